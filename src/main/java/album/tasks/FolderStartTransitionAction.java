/*
 * Starts the fragment's postponed enter transition, but only if the fragment is still waiting for
 * one, and logs that start.
 */
package album.tasks;

import logging.AppLogger;
import kotlin.Unit;

/**
 * Runs the fragment's startPostponedEnterTransition once per wait for a folder transition.
 */
public final class FolderStartTransitionAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ViewableMediaAlbumBaseFragment fragment;

    public FolderStartTransitionAction(ViewableMediaAlbumBaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        ViewableMediaAlbumBaseFragment fragment = this.fragment;
        if (fragment.waitingForTransition) {
            fragment.startPostponedEnterTransition();
            AppLogger.e("player", "folder start transition");
            // Clearing the flag after the start makes later invocations do nothing until the
            // fragment sets waitingForTransition again.
            this.fragment.waitingForTransition = false;
        }
        return Unit.INSTANCE;
    }
}
