package master.app.photo.vault.modules.video;

import android.content.Context;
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

import b4.c_2;

import app.startup.SyncFragmentBase;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import databinding.DialogInputBinding;

import app.livedata.j_2;

import app.vault.image.EncryptedImageLoader;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import l5.n_2;

import logging.AppLogger;

import app.dispatch.b_2;

import m5.a_2;

import master.app.photo.vault.widget.ScaledImageViewContainer;

import app.video.player.BackPressCallback;
import app.video.player.PlayerStateListener;
import app.video.player.ReleasePlayerAction;
import app.video.player.VideoPlayerFragmentArgs;

import t8.f0_2;

import w4.x_2;

import x3.k1_2;
import x3.l0_2;
import x3.m0_2;
import x3.y0_2;

/**
 * Plays one local video from its navigation arguments, with an image preview that shares the list
 * thumbnail's transition name.
 */
public final class VideoPlayerFragment extends SyncFragmentBase {
    public static final int DEFAULT_INDEX = 0;
    public DialogInputBinding binding;
    public x3.s_2 player;
    /**
     * Arguments are parsed lazily from the fragment's bundle on the first getArgs() call; a
     * missing bundle throws there.
     */
    public final NavArgsLazy viewModel$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(VideoPlayerFragmentArgs.class), new FragmentArgumentsLambda(this));

    public final VideoPlayerFragmentArgs getArgs() {
        return (VideoPlayerFragmentArgs) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(master.app.photo.vault.calculator.R.layout.fragment_video_player, viewGroup, false);
        // missingId always holds the ID about to be looked up, so the exception below names the
        // first view the layout lacks.
        int missingId = master.app.photo.vault.calculator.R.id.exo_player_view;
        StyledPlayerView styledPlayerView = (StyledPlayerView) ViewBindings.findChildViewById(inflate, master.app.photo.vault.calculator.R.id.exo_player_view);
        if (styledPlayerView != null) {
            missingId = master.app.photo.vault.calculator.R.id.image_preview;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, master.app.photo.vault.calculator.R.id.image_preview);
            if (appCompatImageView != null) {
                missingId = master.app.photo.vault.calculator.R.id.image_preview_container;
                ScaledImageViewContainer scaledImageViewContainer = (ScaledImageViewContainer) ViewBindings.findChildViewById(inflate, master.app.photo.vault.calculator.R.id.image_preview_container);
                if (scaledImageViewContainer != null) {
                    missingId = master.app.photo.vault.calculator.R.id.progress_view;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, master.app.photo.vault.calculator.R.id.progress_view);
                    if (progressBar != null) {
                        // The binding is created only when all four views were found.
                        this.binding = new DialogInputBinding((ConstraintLayout) inflate, styledPlayerView, appCompatImageView, scaledImageViewContainer, progressBar);
                        Context context = j0();
                        x3.s_2.b_2 builder = new x3.s_2.b_2(context);
                        a_2.d(!builder.r);
                        builder.r = true;
                        this.player = new k1_2(builder);
                        DialogInputBinding playerBinding = this.binding;
                        ((StyledPlayerView) playerBinding.playerView).setPlayer(this.player);
                        DialogInputBinding controllerBinding = this.binding;
                        ((StyledPlayerView) controllerBinding.playerView).setControllerAutoShow(false);
                        AppLogger.e("player", Intrinsics.stringPlus("scale: ", getArgs().media.getRatio()));
                        DialogInputBinding previewBinding = this.binding;
                        ((AppCompatImageView) previewBinding.imagePreview).setTransitionName(getArgs().transitionName);
                        DialogInputBinding containerBinding = this.binding;
                        ((ScaledImageViewContainer) containerBinding.imagePreviewContainer).setRatio(getArgs().media.getRatio());
                        DialogInputBinding imageBinding = this.binding;
                        AppCompatImageView imagePreview = (AppCompatImageView) imageBinding.imagePreview;
                        EncryptedImageLoader.loadMedia(imagePreview, getArgs().media, false, new ReleasePlayerAction(this), 2);
                        f0();
                        DialogInputBinding rootBinding = this.binding;
                        return rootBinding.getRoot();
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Fails at once with the missing view's resource name rather than returning a partial
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Builds a media source for the local video file and hands it to the player.
        final class PreparePlayerBlock extends SuspendLambda implements Function2 {
            @Override
            public Object invoke(Object scope, Object completion) {
                Continuation continuation = (Continuation) completion;
                // Builds a fresh block and runs its body straight away, ignoring the scope
                // argument, then returns Unit.
                PreparePlayerBlock block = new PreparePlayerBlock(continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                VideoPlayerFragment fragment = VideoPlayerFragment.this;
                int defaultIndex = VideoPlayerFragment.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                j_2 dataSourceFactory = j_2.C;
                c4.g_2 extractorsFactory = new c4.g_2();
                b_2 extractorFactory = new b_2(extractorsFactory);
                c_2 drmProvider = new c_2();
                n_2 loadErrorPolicy = new n_2();
                Uri uri = Uri.parse(Intrinsics.stringPlus("file://", fragment.getArgs().media.getLocalPath()));
                x3.i_2.a_2<l0_2> creator = l0_2.u;
                l0_2.d_2.a_2 clippingBuilder = new l0_2.d_2.a_2();
                l0_2.f_2.a_2 drmBuilder = new l0_2.f_2.a_2(null);
                List list = Collections.emptyList();
                t8.n_2<Object> emptyList = f0_2.t;
                l0_2.g_2.a_2 liveBuilder = new l0_2.g_2.a_2();
                a_2.d(drmBuilder.b == null || drmBuilder.a != null);
                l0_2.i_2 localConfiguration;
                if (uri != null) {
                    l0_2.f_2 drmConfiguration = drmBuilder.a != null ? new l0_2.f_2(drmBuilder, null) : null;
                    localConfiguration = new l0_2.i_2(uri, null, drmConfiguration, null, list, null, emptyList, null, null);
                } else {
                    localConfiguration = null;
                }
                l0_2.e_2 clipping = clippingBuilder.a();
                l0_2.g_2 liveConfiguration = new l0_2.g_2(liveBuilder, null);
                m0_2 metadata = m0_2.V;
                l0_2 mediaItem = new l0_2("", clipping, localConfiguration, liveConfiguration, metadata, null);
                // Throws if no local configuration was built, before any source is created.
                Objects.requireNonNull(localConfiguration);
                l0_2.f_2 drm = localConfiguration.c;
                b4.j_2 drmSessionManager;
                if (drm != null && m5.c0_2.a >= 18) {
                    // The lock guards the cached pair: a new result is built only when the
                    // configuration differs from the stored one, otherwise the stored result is
                    // reused.
                    synchronized (drmProvider.a) {
                        if (!m5.c0_2.a(drm, drmProvider.b)) {
                            drmProvider.b = drm;
                            drmProvider.c = drmProvider.a(drm);
                        }
                        drmSessionManager = drmProvider.c;
                        Objects.requireNonNull(drmSessionManager);
                    }
                } else {
                    drmSessionManager = b4.j_2.a;
                }
                x_2 mediaSource = new x_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576, null);
                y0_2 currentPlayer = fragment.player;
                // Each player call re-reads the field and is skipped when it is null, so nothing
                // is prepared if onCreateView has not built a player by the time this runs.
                if (currentPlayer != null) {
                    currentPlayer.i(false);
                }
                x3.s_2 sourcePlayer = fragment.player;
                if (sourcePlayer != null) {
                    sourcePlayer.f(mediaSource);
                }
                y0_2 preparingPlayer = fragment.player;
                if (preparingPlayer != null) {
                    preparingPlayer.b();
                }
                x3.s_2 listeningPlayer = fragment.player;
                if (listeningPlayer != null) {
                    listeningPlayer.N(new PlayerStateListener(fragment));
                }
                return Unit.INSTANCE;
            }

            public PreparePlayerBlock(Continuation<? super PreparePlayerBlock> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new PreparePlayerBlock((Continuation) completion);
            }
        }
        // onCreate runs before onCreateView, so preparation depends on when this scope executes
        // the block relative to the player's creation.
        LifecycleOwnerKt.getLifecycleScope(this).i(new PreparePlayerBlock(null));
        k8.j_2 transition = new k8.j_2();
        transition.Q = 0;
        transition.r_3 = 350L;
        transition.s = new z0.b_2();
        h().o = transition;
        h().l = newRestrictedPolicy();
        h0().v.a(this, new BackPressCallback(this));
    }

    @Override
    public void O() {
        this.R = true;
        // Null when onCreateView never reached the point where the player is built.
        y0_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.a();
        }
    }
}
