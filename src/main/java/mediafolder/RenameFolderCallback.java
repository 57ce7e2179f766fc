/*
 * Applies the text from the rename dialog to the captured folder. The input is trimmed; a name
 * unchanged after trimming does nothing, a blank one shows a toast, and any other name starts
 * ChangeNameCoroutine with the trimmed name in the fragment's lifecycle scope.
 */
package mediafolder;

import android.widget.Toast;

import app.folder.dao.FolderWithMedia;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RenameFolderCallback extends Lambda

        implements Function1 {
    /**
     * Captured when the dialog opens; both the comparison and the rename use this object.
     */
    public final FolderWithMedia folder;

    public final FolderSettingFragment fragment;

    public RenameFolderCallback(FolderWithMedia folder, FolderSettingFragment fragment) {
        super(1);
        this.folder = folder;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        String newName = (String) value;

        String trim = StringsKt.trim((CharSequence) newName).toString();

        // The comparison runs before the blank check, so input that matches the current name after
        // trimming, such as " Trip " for "Trip", is a silent no-op.
        if (!Objects.equals(trim, this.folder.folder.folderName)) {
            if (StringsKt.isBlank(trim)) {
                Toast.makeText(this.fragment.requireContext(), R.string.folder_name_can_not_be_null, Toast.LENGTH_SHORT).show();
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeNameCoroutine(this.folder, trim, this.fragment, null));
            }
        }
        return Unit.INSTANCE;
    }
}
