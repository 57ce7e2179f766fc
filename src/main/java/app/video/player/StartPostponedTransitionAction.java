/*
 * A no-argument Kotlin function object: super(0) sets its arity, and invoke resumes the fragment's
 * postponed enter transition, then returns Unit as Kotlin callers expect.
 */
package app.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import master.app.photo.vault.modules.video.VideoPlayerFragment;

public final class StartPostponedTransitionAction extends Lambda implements Function0 {

        public final VideoPlayerFragment fragment;

    public StartPostponedTransitionAction(VideoPlayerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
            fragment.startPostponedEnterTransition();
            return Unit.INSTANCE;
        }

    }
