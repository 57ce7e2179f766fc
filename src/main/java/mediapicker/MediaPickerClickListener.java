/*
 * Click listener for the media picker fragment; the action code given at construction picks what a
 * click does. Code 0 pops the navigation back stack. Any other code shows a progress dialog titled
 * for video or photo import, then launches an import job in the fragment's lifecycle scope.
 */
package mediapicker;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dialog.DialogHostFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;
    public final int action;

    public MediaPickerClickListener(MediaPickerFragment mediaPickerFragment, int action) {
        this.action = action;
        this.fragment = mediaPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every value other than 0 falls to the import branch, not just 1.
        switch (action) {
            case 0: {
                MediaPickerFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController controller = NavHostFragment.findNavController(fragment);
                Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
                controller.popBackStack();
                return;
            }
            default: {
                MediaPickerFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The title depends only on the first item of the argument data, so an empty data
                // array throws here before any dialog appears.
                String title = fragment.getString(fragment.getArgs().getData()[0].isVideo() ? R.string.importing_videos : R.string.importing_photos);
                Intrinsics.checkNotNullExpressionValue(title, "if (!isVideo) getString(….string.importing_videos)");
                String content = fragment.getString(R.string.please_wait);
                Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.please_wait)");
                DialogHostFragment progressDialog = new DialogHostFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                progressDialog.setArguments(bundle);
                // The dialog is shown before the job starts so it is visible during the import.
                // The job launched below runs in the fragment's lifecycle scope and is cancelled
                // when that lifecycle is destroyed.
                progressDialog.show(fragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                // The import target is read once here and stays fixed for this job.
                String folderId = fragment.getArgs().getPhotoId();
                // The job receives the dialog shown above, together with the folder.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaImportJob(fragment, folderId, progressDialog, null));
                return;
            }
        }
    }
}
