package mediafolder;

import app.dispatch.ArgumentBundles;
import app.dialog.DialogHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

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

        // The progress dialog is only built here. It goes to DoDeleteCoroutine together with the
        // fragment.
        DialogHostFragment dialog = new DialogHostFragment();
        // Title and content are passed as fragment arguments under these keys.
        ArgumentBundles.putArguments("title", title, "content", content, dialog);

        kb.d_2.f(d.b_2.c(fragment), null, 0, new DoDeleteCoroutine(dialog, fragment, null), 3, null);
        return Unit.INSTANCE;
    }
}
