/*
 * Dispatches clicks on the folder settings screen by the type fixed at construction. The delete
 * and rename paths only open dialogs, passing DeleteFolderAction or RenameFolderCallback as the
 * follow-up, so no folder data changes until the user confirms in the dialog.
 */
package mediafolder;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dialog.AlertDialog;
import app.dialog.EditDialog;
import app.folder.dao.FolderWithMedia;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

public final class FolderSettingClickListener implements View.OnClickListener {
    public final int type;
    public final FolderSettingFragment fragment;

    // 0: back, 1: delete the folder, otherwise: rename the folder
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                FolderSettingFragment fragment = this.fragment;

                NavController controller = NavHostFragment.findNavController(fragment);

                // navigateUp returns to the previous destination on the back stack.
                controller.navigateUp();
                break;
            }
            case 1: {
                FolderSettingFragment fragment = this.fragment;

                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.confirm_deletion);

                String content = fragment.getString(R.string.delete_folder_content);

                // The action runs only from the dialog's confirm. The false, the nulls and the
                // trailing int are passed to AlertDialog as they are.
                DeleteFolderAction deleteAction = new DeleteFolderAction(fragment);
                (new AlertDialog(context, title, content, false, null, null, null, deleteAction, 120)).show();
                break;
            }
            default: {
                FolderSettingFragment fragment = this.fragment;

                FolderWithMedia folderInfo = fragment.folderInfo;

                // Before folderInfo is loaded the click does nothing, since there is no current
                // name to prefill.
                if (folderInfo != null) {
                    Context context = fragment.requireContext();
                    String title = fragment.getString(R.string.change_folder_name);

                    String folderName = folderInfo.folder.folderName;
                    String cancelLabel = fragment.getString(R.string.cancel);

                    String confirmLabel = fragment.getString(R.string.confirm);

                    // The callback captures this folderInfo object, so if the fragment's
                    // folderInfo is replaced later, the rename still targets the folder shown when
                    // the dialog opened.
                    RenameFolderCallback callback = new RenameFolderCallback(folderInfo, fragment);
                    (new EditDialog(context, title, folderName, cancelLabel, confirmLabel, null, callback)).show();
                }
                break;
            }
        }
    }

    public FolderSettingClickListener(FolderSettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
