package album.tasks;

import logging.AppLogger;

/**
 * Runs the fragment's v0 once per wait for a folder transition.
 */
public final class FolderStartTransitionAction extends cb.j_2 implements bb.a_2 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public FolderStartTransitionAction(ViewableMediaAlbumBaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object d() {
        ViewableMediaAlbumBaseFragment fragment = this.fragment;
        // The flag is cleared after the call, so repeat invocations do nothing until it is set
        // again.
        if (fragment.waitingForTransition) {
            fragment.v0();
            AppLogger.e("player", "folder start transition");
            this.fragment.waitingForTransition = false;
        }
        return qa.m_2.a;
    }
}
