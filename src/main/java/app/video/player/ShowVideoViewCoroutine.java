/*
 * Coroutine body that reveals the video: it shows the player view, hides the preview image and
 * progress bar, and starts the fragment's player if one exists. create builds a fresh instance for
 * the same fragment with the given completion. invoke runs that copy's invokeSuspend, which has no
 * suspension points and finishes in one step.
 */
package app.video.player;

import android.view.View;

import com.google.android.exoplayer2.Player;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import master.app.photo.vault.modules.video.VideoPlayerFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(f = "VideoPlayerFragment.kt", l = {}, i = {}, s = {}, n = {}, m = "invokeSuspend", c = "master.app.photo.vault.modules.video.VideoPlayerFragment$playVideo$1$onPlaybackStateChanged$1")
public final class ShowVideoViewCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayerFragment fragment;

    public ShowVideoViewCoroutine(VideoPlayerFragment fragment, Continuation<? super ShowVideoViewCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowVideoViewCoroutine(fragment, (Continuation) completion);
    }

    public Object invoke(Object scope, Object continuation) {
        return ((ShowVideoViewCoroutine) (Continuation) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        fragment.binding.playerView.setVisibility(View.VISIBLE);
        fragment.binding.imagePreview.setVisibility(View.INVISIBLE);
        fragment.binding.progressBar.setVisibility(View.INVISIBLE);
        Player player = fragment.player;
        // With no player the views still change, but nothing starts playing.
        if (player != null) {
            player.play();
        }

        return Unit.INSTANCE;
    }
}
