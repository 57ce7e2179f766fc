/*
 * Runs once deleting a folder is confirmed. It builds a progress dialog with a deleting title and
 * a please-wait message, then starts the delete coroutine in the fragment's lifecycle scope and
 * hands it that dialog.
 */
package mediafolder;

import app.dispatch.ArgumentBundles;
import app.dialog.DialogHostFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteFolderAction extends Lambda

        implements Function0 {
    public final FolderSettingFragment fragment;

    public DeleteFolderAction(FolderSettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        FolderSettingFragment fragment = this.fragment;

        String title = fragment.getString(R.string.deleting);

        String content = fragment.getString(R.string.please_wait);

        DialogHostFragment dialog = new DialogHostFragment();
        // The dialog only gets its arguments here and no show call is made on it; it is passed on
        // to DoDeleteCoroutine as is.
        ArgumentBundles.putArguments("title", title, "content", content, dialog);

        // Launched in the lifecycle scope, so the work is cancelled along with it when the
        // fragment's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DoDeleteCoroutine(dialog, fragment, null));
        return Unit.INSTANCE;
    }
}
