/*
 * MediaAlbumAdapter hands this callback to the video thumbnail loader. When invoked, it starts the
 * owning VideoListFragment's postponed enter transition, but only if that fragment's pending
 * transitionName equals this row's name, such as photo_3. With no fragment set, a fragment of
 * another type or a null pending name, it does nothing.
 */
package album.tasks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.modules.video.VideoListFragment;

public final class RefreshVideoListAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MediaAlbumAdapter adapter;
    public final String transitionName;

    public RefreshVideoListAction(MediaAlbumAdapter adapter, String transitionName) {
        super(0);
        this.adapter = adapter;
        this.transitionName = transitionName;
    }

    @Override
    public Object invoke() {
        String transitionName = this.transitionName;
        androidx.fragment.app.Fragment fragment = this.adapter.fragment;
        if (fragment != null && (fragment instanceof VideoListFragment)) {
            String pendingName = ((VideoListFragment) fragment).transitionName;
            if (pendingName != null && Intrinsics.areEqual(transitionName, pendingName)) {
                fragment.startPostponedEnterTransition();
            }
        }
        return Unit.INSTANCE;
    }
}
