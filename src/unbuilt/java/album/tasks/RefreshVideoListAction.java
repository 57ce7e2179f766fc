package album.tasks;

import master.app.photo.vault.modules.video.VideoListFragment;

/**
 * Runs when a video thumbnail loads. It acts only for the item whose transition name the video
 * list is holding.
 */
public final class RefreshVideoListAction extends cb.j_2 implements bb.a_2 {
    public final MediaAlbumAdapter adapter;
    public final String transitionName;

    public RefreshVideoListAction(MediaAlbumAdapter adapter, String transitionName) {
        super(0);
        this.adapter = adapter;
        this.transitionName = transitionName;
    }

    @Override
    public Object d() {
        String transitionName = this.transitionName;
        androidx.fragment.app.n_2 fragment = this.adapter.fragment;
        // Nothing happens when the fragment is absent, is not a VideoListFragment, or has no
        // pending name.
        if (fragment != null && (fragment instanceof VideoListFragment)) {
            String pendingName = ((VideoListFragment) fragment).transitionName;
            if (pendingName != null && w2.e_2.d(transitionName, pendingName)) {
                fragment.v0();
            }
        }
        return qa.m_2.a;
    }
}
