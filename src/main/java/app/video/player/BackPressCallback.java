/*
 * Back-press handler for the video player fragment that restores the preview image before leaving.
 * This way the preview, not the player surface, is on screen when the navigation back runs.
 */
package app.video.player;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;

import master.app.photo.vault.modules.video.VideoPlayerFragment;

public final class BackPressCallback extends OnBackPressedCallback {
        public final VideoPlayerFragment fragment;

        public BackPressCallback(VideoPlayerFragment fragment) {
            // Passing true registers the callback enabled, so it intercepts back presses as soon
            // as it is added.
            super(true);
            this.fragment = fragment;
        }

        @Override
        public void handleOnBackPressed() {
            if (fragment.binding.imagePreview.getVisibility() != View.VISIBLE) {
                fragment.binding.imagePreview.setVisibility(View.VISIBLE);
                fragment.binding.playerView.setVisibility(View.INVISIBLE);
            }

            NavHostFragment.findNavController(fragment).navigateUp();
        }
    }
