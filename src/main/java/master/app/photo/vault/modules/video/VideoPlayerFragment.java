/*
 * Plays one local video, starting from a preview image that animates in from the list thumbnail.
 * onCreateView binds the layout, builds the player, and loads the preview, passing the loader a
 * StartPostponedTransitionAction, and then postpones the enter transition. onCreate sets up the
 * container transform and a back handler, and schedules a coroutine that waits until the fragment
 * is started. That coroutine attaches a media source for the video file, read through
 * ByteShiftedDataSourceFactory, and prepares it without starting playback. The player field is
 * written in onCreateView, read in the coroutine and released in onDestroy, and each of those
 * reads checks it for null.
 */
package master.app.photo.vault.modules.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.startup.SyncFragmentBase;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import databinding.DialogInputBinding;

import app.video.player.ByteShiftedDataSourceFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.material.transition.MaterialContainerTransform;

import app.vault.image.EncryptedImageLoader;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import logging.AppLogger;



import master.app.photo.vault.widget.ScaledImageViewContainer;

import app.video.player.BackPressCallback;
import app.video.player.PlayerStateListener;
import app.video.player.StartPostponedTransitionAction;
import app.video.player.VideoPlayerFragmentArgs;




public final class VideoPlayerFragment extends SyncFragmentBase {
    public static final int DEFAULT_INDEX = 0;
    public DialogInputBinding binding;
    public ExoPlayer player;
    /**
     * NavArgsLazy builds the args from the bundle that FragmentArgumentsLambda supplies, on the
     * first getArgs call, and caches them. A fragment without a bundle therefore throws
     * IllegalStateException at that first call, not when the fragment is constructed.
     */
    public final NavArgsLazy argsDelegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(VideoPlayerFragmentArgs.class), new FragmentArgumentsLambda(this));

    public final VideoPlayerFragmentArgs getArgs() {
        return (VideoPlayerFragmentArgs) this.argsDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // missingId always holds the id being looked up, so the error below names the first absent
        // view. For example, if image_preview is missing, the message names image_preview and not
        // progress_view.
        View view = layoutInflater.inflate(master.app.photo.vault.calculator.R.layout.fragment_video_player, viewGroup, false);
        int missingId = master.app.photo.vault.calculator.R.id.exo_player_view;
        StyledPlayerView styledPlayerView = (StyledPlayerView) ViewBindings.findChildViewById(view, master.app.photo.vault.calculator.R.id.exo_player_view);
        if (styledPlayerView != null) {
            missingId = master.app.photo.vault.calculator.R.id.image_preview;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, master.app.photo.vault.calculator.R.id.image_preview);
            if (appCompatImageView != null) {
                missingId = master.app.photo.vault.calculator.R.id.image_preview_container;
                ScaledImageViewContainer scaledImageViewContainer = (ScaledImageViewContainer) ViewBindings.findChildViewById(view, master.app.photo.vault.calculator.R.id.image_preview_container);
                if (scaledImageViewContainer != null) {
                    missingId = master.app.photo.vault.calculator.R.id.progress_view;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, master.app.photo.vault.calculator.R.id.progress_view);
                    if (progressBar != null) {
                        // Reached only when all four children were found; the root view is cast to
                        // ConstraintLayout.
                        this.binding = new DialogInputBinding((ConstraintLayout) view, styledPlayerView, appCompatImageView, scaledImageViewContainer, progressBar);
                        Context context = requireContext();
                        // The player is created here, when the view is first built, and the
                        // coroutine started in onCreate relies on it existing by the time the
                        // fragment is started.
                        this.player = new ExoPlayer.Builder(context).build();
                        DialogInputBinding playerBinding = this.binding;
                        playerBinding.playerView.setPlayer(this.player);
                        DialogInputBinding controllerBinding = this.binding;
                        // With auto-show off, the controller does not appear on its own when
                        // playback state changes.
                        controllerBinding.playerView.setControllerAutoShow(false);
                        AppLogger.e("player", Intrinsics.stringPlus("scale: ", getArgs().videoMedia.getRatio()));
                        DialogInputBinding previewBinding = this.binding;
                        // Uses the name sent by the list screen, so this preview matches the
                        // tapped thumbnail for the shared-element animation.
                        previewBinding.imagePreview.setTransitionName(getArgs().transitionName);
                        DialogInputBinding containerBinding = this.binding;
                        // The container gets the same ratio value that was logged on the line
                        // above.
                        containerBinding.imagePreviewContainer.setRatio(getArgs().videoMedia.getRatio());
                        DialogInputBinding imageBinding = this.binding;
                        AppCompatImageView imagePreview = imageBinding.imagePreview;
                        // The loader receives an action that holds this fragment;
                        // postponeEnterTransition is called right after it, still inside
                        // onCreateView.
                        EncryptedImageLoader.loadEncryptedVideoDefault(imagePreview, getArgs().videoMedia, false, new StartPostponedTransitionAction(this), 2);
                        postponeEnterTransition();
                        DialogInputBinding rootBinding = this.binding;
                        return rootBinding.getRoot();
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; getResourceName turns missingId into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Builds a media source for the local video file and hands it to the player.
        final class PreparePlayerBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scope, Object completion) {
                // Makes a fresh block with the given continuation and runs its body once,
                // synchronously, returning Unit.
                Continuation continuation = (Continuation) completion;
                PreparePlayerBlock block = new PreparePlayerBlock(continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure, before any player work is
                // done.
                ResultKt.throwOnFailure(result);
                VideoPlayerFragment fragment = VideoPlayerFragment.this;
                Objects.requireNonNull(fragment);
                ByteShiftedDataSourceFactory dataSourceFactory = ByteShiftedDataSourceFactory.INSTANCE;
                Uri uri = Uri.parse(Intrinsics.stringPlus("file://", fragment.getArgs().videoMedia.getLocalPath()));
                // The progressive source reads the file through data sources made by
                // ByteShiftedDataSourceFactory rather than the default file reader.
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                Player currentPlayer = fragment.player;
                if (currentPlayer != null) {
                    // Set before prepare, so preparing the source does not start playback by
                    // itself.
                    currentPlayer.setPlayWhenReady(false);
                }
                ExoPlayer sourcePlayer = fragment.player;
                if (sourcePlayer != null) {
                    sourcePlayer.setMediaSource(mediaSource);
                }
                Player preparingPlayer = fragment.player;
                if (preparingPlayer != null) {
                    preparingPlayer.prepare();
                }
                ExoPlayer listeningPlayer = fragment.player;
                if (listeningPlayer != null) {
                    // A new PlayerStateListener bound to this fragment is attached after the
                    // source has been prepared.
                    listeningPlayer.addListener(new PlayerStateListener(fragment));
                }
                return Unit.INSTANCE;
            }

            public PreparePlayerBlock(Continuation<? super PreparePlayerBlock> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // The value is ignored and only the completion is wrapped, because the block takes
                // no input.
                return (Continuation<Unit>) (Continuation) new PreparePlayerBlock((Continuation) completion);
            }
        }
        // launchWhenStarted holds the block until the lifecycle reaches STARTED. That comes after
        // onCreateView has assigned the player, so the null checks inside normally pass.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PreparePlayerBlock(null));
        MaterialContainerTransform transition = new MaterialContainerTransform();
        // A transparent scrim, a 350 ms duration and FastOutSlowIn easing shape the morph from the
        // list thumbnail.
        transition.setScrimColor(Color.TRANSPARENT);
        transition.setDuration(350L);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        setSharedElementEnterTransition(transition);
        // Leaving the screen uses the base fragment's backward transition, not the container
        // transform.
        setReturnTransition(newBackwardTransition());
        // Because this fragment is registered as the lifecycle owner, the callback is removed
        // automatically when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView had built a player.
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }
}
