/*
 * Sizes the grid cells: when the grid adapter shows an ad header, position 0 spans 3 columns, and
 * every other position spans 1.
 */
package album.tasks;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ViewableMediaAlbumBaseFragment fragment;

    public AlbumSpanSizeLookup(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        this.fragment = albumBaseFragment;
    }

    @Override
    public int getSpanSize(int position) {
        ViewableMediaAlbumBaseFragment albumBaseFragment = this.fragment;
        // Throws if the grid adapter has not been assigned yet, so the grid must not query this
        // lookup before photoAlbumAdapter is set.
        MediaAlbumAdapter mediaAlbumAdapter = albumBaseFragment.photoAlbumAdapter;
        if (mediaAlbumAdapter != null) {
            return (mediaAlbumAdapter.showAdHeader && position == 0) ? 3 : 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
        throw null;
    }
}
