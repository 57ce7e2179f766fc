/*
 * Player listener that logs every playback state. Once the player reports it is ready while the
 * player view is still hidden, it hands off to ShowVideoViewCoroutine, which swaps the preview for
 * the player view and starts playback.
 */
package app.video.player;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import logging.AppLogger;

import com.google.android.exoplayer2.Player;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import master.app.photo.vault.modules.video.VideoPlayerFragment;

public final class PlayerStateListener implements Player.Listener {
    public final VideoPlayerFragment fragment;

    public PlayerStateListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        AppLogger.logDebug("player", "onPlaybackStateChanged " + state);
        switch (state) {
            case Player.STATE_BUFFERING:
                AppLogger.logDebug("player", "STATE_BUFFERING");
                break;
            case Player.STATE_ENDED:
                AppLogger.logDebug("player", "STATE_ENDED");
                break;
            case Player.STATE_IDLE:
                AppLogger.logDebug("player", "STATE_IDLE");
                break;
            case Player.STATE_READY:
                AppLogger.logDebug("player", "STATE_READY");
                // The visibility check stops later READY reports, such as after buffering during a
                // seek, from launching the coroutine again once the player view is already
                // showing.
                if (fragment.binding.playerView.getVisibility() != View.VISIBLE) {
                    // Launching in the fragment's lifecycle scope ties the coroutine to the
                    // fragment, so it is cancelled if the fragment is destroyed first.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ShowVideoViewCoroutine(fragment, null));
                }
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        AppLogger.logDebug("player", "isPlaying " + isPlaying);
    }
}
