/*
 * Handles the clicks on the photo folder screen, one type per listener instance, each acting on
 * the MediaBaseFolderFragment it was built with. Type 0 opens the floating action menu with a
 * container transform from the FAB and a cover view that closes the menu when tapped. Types 1, 2,
 * 3 and 6 close the menu through animateToFab, after their own work where they have any. Types 4
 * and 5 dismiss the floating warning, type 7 shows the login promo, and any other type opens the
 * membership screen.
 */
package mediafolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;

import com.google.android.material.transition.MaterialContainerTransform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.ImageFolderScreenBindingBase;
import app.dialog.EditDialog;
import app.dialog.LoginPromoDialog;

import master.app.photo.vault.calculator.R;

import app.startup.VaultFragment;

public final class PhotoFolderClickListener implements View.OnClickListener {
    public final int type;
    public final MediaBaseFolderFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MediaBaseFolderFragment fragment = this.fragment;

                // animate button submenu and obscure background.
                fragment.setTouchLocked(true);
                ImageFolderScreenBindingBase binding = fragment.binding;

                // The cover fades in over the grid, and because it gets a type 6 listener, a tap
                // outside the menu closes it.
                binding.coverView.fadeIn();

                binding.coverView.setOnClickListener(new PhotoFolderClickListener(fragment, 6));
                // Morphs the FAB into the menu root over 350 ms with fast-out-slow-in easing. With
                // a transparent scrim, the only darkening comes from the cover view.
                MaterialContainerTransform menuTransform = new MaterialContainerTransform();

                menuTransform.setStartView(binding.fabButton);

                menuTransform.setEndView(binding.imageFolderMenu.getRoot());
                menuTransform.setScrimColor(Color.TRANSPARENT);
                menuTransform.setDuration(350L);

                FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();

                menuTransform.setInterpolator(interpolator);

                View menu = binding.imageFolderMenu.getRoot();

                menuTransform.addTarget(menu);

                // beginDelayedTransition must come before the visibility changes below, so it
                // captures the state before them and animates to the hidden FAB and the shown
                // menu.
                TransitionManager.beginDelayedTransition(binding.rootCoordinator, menuTransform);

                // INVISIBLE keeps the FAB's bounds in the layout, unlike GONE.
                binding.fabButton.setVisibility(View.INVISIBLE);

                binding.imageFolderMenu.getRoot().setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                MediaBaseFolderFragment fragment = this.fragment;

                // The selection is updated before the menu starts closing.
                fragment.updateSelection();
                fragment.animateToFab();
                break;
            }
            case 2: {
                MediaBaseFolderFragment fragment = this.fragment;

                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.new_album_folder);

                String cancelLabel = fragment.getString(R.string.cancel);

                String confirmLabel = fragment.getString(R.string.confirm);

                // The dialog opens with an empty field; the confirmed text goes to
                // NewAlbumFolderCallback, which rejects blank names.
                NewAlbumFolderCallback callback = new NewAlbumFolderCallback(fragment);
                (new EditDialog(context, title, "", cancelLabel, confirmLabel, null, callback)).show();
                // The menu closes right away while the dialog is still open.
                fragment.animateToFab();
                break;
            }
            case 3: {
                MediaBaseFolderFragment fragment = this.fragment;

                fragment.onFolderReset();
                fragment.animateToFab();
                break;
            }
            case 4: {
                MediaBaseFolderFragment fragment = this.fragment;

                ImageFolderScreenBindingBase binding = fragment.binding;

                // Fade out the warning layout.
                ViewGroup floatingWarnLayout = binding.floatingWarnLayout;

                // Runs from full to zero alpha over 250 ms and is attached before the view is set
                // to GONE.
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);

                animation.setDuration(250L);
                floatingWarnLayout.setAnimation(animation);

                binding.floatingWarnLayout.setVisibility(View.GONE);

                // Type 4 only clears this flag; type 5 clears it too and also runs
                // onShownCallback.
                fragment.folderAdPending = false;
                break;
            }
            case 5: {
                MediaBaseFolderFragment fragment = this.fragment;

                // The flag is cleared before the callback runs, so the callback sees it as false.
                fragment.folderAdPending = false;

                Function0<Unit> onShownCallback = fragment.onShownCallback;

                // A null callback is skipped; the warning layout is hidden either way.
                if (onShownCallback != null) {
                    onShownCallback.invoke();
                }

                ImageFolderScreenBindingBase binding = fragment.binding;

                binding.floatingWarnLayout.setVisibility(View.GONE);
                break;
            }
            case 6: {
                MediaBaseFolderFragment fragment = this.fragment;

                fragment.animateToFab();
                // return here leaves the method just as break would, since nothing follows the
                // switch.
                return;
            }
            case 7: {
                MediaBaseFolderFragment fragment = this.fragment;

                Context context = fragment.requireContext();

                // LoginPromoAction is passed to the dialog as its confirm action.
                LoginPromoAction onConfirm = new LoginPromoAction(fragment);
                (new LoginPromoDialog(context, onConfirm)).show();
                break;
            }
            default: {
                // Type 8 and any unknown type land here. The fragment is used as a VaultFragment
                // to hide the bottom navigation before navigating.
                VaultFragment vaultFragment = this.fragment;

                vaultFragment.hideBottomNavigation();

                // Launch the membership fragment
                NavController controller = NavHostFragment.findNavController(vaultFragment);

                // Navigates by action id with no arguments, no options and no extras.
                controller.navigate(
                        R.id.action_photoFolderFragment_to_membershipFragmentPhoto, null,
                        null,
                        null);
                break;
            }
        }
    }

    public PhotoFolderClickListener(MediaBaseFolderFragment fragment, int type) {
        this.type = type;
        // Every listener type keeps the same fragment.
        switch (type) {
            case 1:
                this.fragment = fragment;
                return;
            case 2:
                this.fragment = fragment;
                return;
            case 3:
                this.fragment = fragment;
                return;
            case 4:
                this.fragment = fragment;
                return;
            case 5:
                this.fragment = fragment;
                return;
            case 6:
                this.fragment = fragment;
                return;
            case 7:
                this.fragment = fragment;
                return;
            case 8:
                this.fragment = fragment;
                return;
            default:
                this.fragment = fragment;
                return;
        }
    }
}
