/*
 * Routes clicks from the album screen's buttons to the fragment, with kind choosing the action.
 * Kind 0 opens the add menu, or goes straight to adding media for a video folder; kinds 3 and 4
 * add media or launch the camera and then close that menu; kind 10, like any other unlisted kind,
 * only closes the menu. Kind 1 leaves selection mode, 2 and 5 navigate up, 6 and 8 ask for
 * confirmation before deleting or exporting, 7 starts a move, and 9 shares the selected media. The
 * longer jobs run in coroutines on the fragment's lifecycle scope.
 */
package album.tasks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.FragmentViewerBinding;
import app.dialog.AlertDialog;
import app.dialog.DialogHostFragment;
import logging.AppLogger;
import java.util.List;
import com.google.android.material.transition.MaterialContainerTransform;
import androidx.transition.TransitionManager;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.Media;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewableAlbumClickListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick: the values 0 to 9 have their own cases, and every other value
     * closes the add menu.
     */
    public final int kind;
    public final ViewableMediaAlbumBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppLogger.e("ViewableMediaAlbumBaseFragment", Intrinsics.stringPlus("folder category: ", fragment.getArgs().folderCategory));
                // Only the exact category "video" skips the menu; a folder with category "photo"
                // gets the menu, while a "video" folder goes straight to onAddMediaClicked.
                if (Intrinsics.areEqual(fragment.getArgs().folderCategory, "video")) {
                    fragment.onAddMediaClicked();
                    return;
                }
                FragmentViewerBinding coverBinding = fragment.binding;
                Intrinsics.checkNotNull(coverBinding);
                // The cover fades in over the screen, and a click on it closes the menu through
                // kind 10, which lands in the default branch.
                coverBinding.coverView.fadeIn();
                FragmentViewerBinding scrimBinding = fragment.binding;
                Intrinsics.checkNotNull(scrimBinding);
                scrimBinding.coverView.setOnClickListener(new ViewableAlbumClickListener(fragment, 10));
                // This object is fully configured before beginDelayedTransition receives it with the root layout.
                // The fab and menu visibility changes come after that call.
                MaterialContainerTransform transform = new MaterialContainerTransform();
                FragmentViewerBinding startBinding = fragment.binding;
                Intrinsics.checkNotNull(startBinding);
                transform.setStartView(startBinding.fab);
                FragmentViewerBinding endBinding = fragment.binding;
                Intrinsics.checkNotNull(endBinding);
                transform.setEndView(endBinding.popMenuPhoto.menuCard);
                transform.setScrimColor(Color.TRANSPARENT);
                // The duration is 350 ms, shorter than the 450 ms used when a long press turns the
                // fab into the operations bar.
                transform.setDuration(350L);
                transform.setInterpolator(new FastOutSlowInInterpolator());
                FragmentViewerBinding targetBinding = fragment.binding;
                Intrinsics.checkNotNull(targetBinding);
                // Only the menu card is added as a target, so this transform animates only that
                // card and leaves other changes under the root layout out of the transition.
                transform.addTarget(targetBinding.popMenuPhoto.menuCard);
                FragmentViewerBinding rootBinding = fragment.binding;
                Intrinsics.checkNotNull(rootBinding);
                TransitionManager.beginDelayedTransition(rootBinding.rootLayout, transform);
                FragmentViewerBinding fabBinding = fragment.binding;
                Intrinsics.checkNotNull(fabBinding);
                // INVISIBLE is chosen, so the fab keeps its layout space while hidden. After it the
                // menu card shows.
                fabBinding.fab.setVisibility(View.INVISIBLE);
                FragmentViewerBinding menuBinding = fragment.binding;
                Intrinsics.checkNotNull(menuBinding);
                menuBinding.popMenuPhoto.menuCard.setVisibility(View.VISIBLE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This has the same effect as the two reload actions: exitSelectionMode and
                // nothing else.
                fragment.exitSelectionMode();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController controller = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                // Kinds 2 and 5 both move up one level in the navigation graph.
                controller.navigateUp();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The add-media action runs before the menu is closed; kind 4 follows the same
                // order with the camera.
                fragment.onAddMediaClicked();
                fragment.closeAddMenu();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.launchCamera();
                fragment.closeAddMenu();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                navController.navigateUp();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                context = fragment.requireContext();
                String deleteTitle = fragment.getString(R.string.confirm_deletion);
                Intrinsics.checkNotNullExpressionValue(deleteTitle, "getString(R.string.confirm_deletion)");
                String deleteContent = fragment.getString(R.string.confirm_deletion_content);
                Intrinsics.checkNotNullExpressionValue(deleteContent, "getString(R.string.confirm_deletion_content)");
                ConfirmDeleteFunction confirmDeleteFunction = new ConfirmDeleteFunction(fragment);
                // ConfirmDeleteFunction is the action handed to the dialog, and the deletion
                // starts only when that action is invoked.
                new AlertDialog(context, deleteTitle, deleteContent, false, null, null, null, confirmDeleteFunction, 120).show();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The move starts in the lifecycle scope with no confirmation, and selection mode
                // is not exited at this point.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveToFolderCoroutine(fragment, null));
                return;
            case 8:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                context = fragment.requireContext();
                String exportTitle = fragment.getString(R.string.export_files_title);
                Intrinsics.checkNotNullExpressionValue(exportTitle, "getString(R.string.export_files_title)");
                String exportContent = fragment.getString(R.string.export_files_title_desc);
                Intrinsics.checkNotNullExpressionValue(exportContent, "getString(R.string.export_files_title_desc)");
                PermissionRequestAction permissionRequestAction = new PermissionRequestAction(fragment);
                // The export dialog is handed PermissionRequestAction in the same way the deletion
                // dialog is handed ConfirmDeleteFunction.
                new AlertDialog(context, exportTitle, exportContent, false, null, null, null, permissionRequestAction, 112).show();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MediaAlbumAdapter mediaAlbumAdapter = fragment.photoAlbumAdapter;
                if (mediaAlbumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                    throw null;
                }
                // The selection count picks the share path: 0 returns at once and keeps selection
                // mode, 1 shares a single item, and 2 or more share the whole list.
                int size = mediaAlbumAdapter.getSelectedMedia().size();
                if (size == 0) {
                    return;
                }
                if (size == 1) {
                    MediaAlbumAdapter adapter = fragment.photoAlbumAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                        throw null;
                    }
                    // first() cannot meet an empty list here, because the selection size was just
                    // checked to be 1.
                    Media media = CollectionsKt.first(adapter.getSelectedMedia());
                    String progressTitle = fragment.getString(R.string.prepare);
                    Intrinsics.checkNotNullExpressionValue(progressTitle, "getString(R.string.prepare)");
                    String progressContent = fragment.getString(R.string.please_wait);
                    Intrinsics.checkNotNullExpressionValue(progressContent, "getString(R.string.please_wait)");
                    DialogHostFragment dialogHostFragment = new DialogHostFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", progressTitle);
                    bundle.putString("content", progressContent);
                    dialogHostFragment.setArguments(bundle);
                    // The progress dialog is shown before the share job starts, and it is passed
                    // to the coroutine along with the media and the fragment.
                    dialogHostFragment.show(fragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareMediaCoroutine(media, dialogHostFragment, fragment, null));
                } else {
                    MediaAlbumAdapter adapter = fragment.photoAlbumAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                        throw null;
                    }
                    // The selected list is read before exitSelectionMode runs below.
                    List<Media> mediaList = adapter.getSelectedMedia();
                    String progressTitle = fragment.getString(R.string.prepare);
                    Intrinsics.checkNotNullExpressionValue(progressTitle, "getString(R.string.prepare)");
                    String progressContent = fragment.getString(R.string.please_wait);
                    Intrinsics.checkNotNullExpressionValue(progressContent, "getString(R.string.please_wait)");
                    DialogHostFragment dialogHostFragment = new DialogHostFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", progressTitle);
                    bundle.putString("content", progressContent);
                    dialogHostFragment.setArguments(bundle);
                    dialogHostFragment.show(fragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareMediaListCoroutine(mediaList, dialogHostFragment, fragment, null));
                }
                // On both the single-item and the list path, selection mode ends right after the
                // job is launched, without waiting for the sharing to finish.
                fragment.exitSelectionMode();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeAddMenu();
                return;
        }
    }

    /**
     * The switch has only a default arm, so every kind stores the fragment in the same way.
     */
    public ViewableAlbumClickListener(ViewableMediaAlbumBaseFragment album, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = album;
                return;
        }
    }
}
