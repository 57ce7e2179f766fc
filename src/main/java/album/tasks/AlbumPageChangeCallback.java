/*
 * Keeps the album screen in step with the pager. When a page is selected, the callback shows that
 * item in the animated image view, stores its position as the fragment's current index and moves
 * the hidden grid cell to it. The item is read from the grid adapter's list at the pager position,
 * which relies on both adapters holding the same list.
 */
package album.tasks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentViewerBinding;
import logging.AppLogger;
import app.vault.image.EncryptedImageLoader;
import master.app.photo.vault.database.Media;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ViewableMediaAlbumBaseFragment fragment;

    public AlbumPageChangeCallback(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        this.fragment = albumBaseFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The log line holds the position and the pager's item count; for example, position 2 of 7
        // items logs "[onPageSelected]<2>  7".
        StringBuilder builder = new StringBuilder("[onPageSelected]<").append(position).append(">  ");
        ViewableMediaAlbumBaseFragment albumBaseFragment = this.fragment;
        builder.append(albumBaseFragment.getPagerAdapter().getItemCount());
        AppLogger.e("ViewableMediaAlbumBaseFragment", builder.toString());
        // Only the combination of position 0 and an empty pager skips the work; a non-zero
        // position or a non-empty pager goes on to index the grid list.
        if (position != 0 || this.fragment.getPagerAdapter().getItemCount() != 0) {
            MediaAlbumAdapter mediaAlbumAdapter = this.fragment.photoAlbumAdapter;
            if (mediaAlbumAdapter != null) {
                Object item = mediaAlbumAdapter.mediaList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "mediaList[position]");
                Media media = (Media) item;
                FragmentViewerBinding ratioBinding = this.fragment.binding;
                Intrinsics.checkNotNull(ratioBinding);
                ratioBinding.animatedImageContainer.setRatio(media.getRatio());
                FragmentViewerBinding imageBinding = this.fragment.binding;
                Intrinsics.checkNotNull(imageBinding);
                ImageView imageView = imageBinding.animatedImageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.animatedImageView");
                // The container ratio is set before the load, so the image view is sized for this
                // media when it is drawn.
                EncryptedImageLoader.loadEncryptedMediaDefault(imageView, media, false, false, null, 12);
                // currentIndex is updated before the grid lookup below reads it.
                this.fragment.setCurrentIndex(position);
                // The cell swap runs only when some cell is already hidden; if none is, no cell
                // gets hidden here.
                if (this.fragment.hiddenItemView != null) {
                    FragmentViewerBinding gridBinding = this.fragment.binding;
                    Intrinsics.checkNotNull(gridBinding);
                    RecyclerView.LayoutManager layoutManager = gridBinding.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // findViewByPosition returns null when the cell at currentIndex is not
                        // laid out, and in that case the previously hidden cell stays hidden.
                        View itemView = layoutManager.findViewByPosition(this.fragment.getCurrentIndex());
                        if (itemView != null) {
                            // With completelyVisible false and end points accepted, this is true
                            // when the cell overlaps the grid or touches its edges, and the grid
                            // then scrolls to that position.
                            if (layoutManager.isViewPartiallyVisible(itemView, false, true)) {
                                layoutManager.scrollToPosition(this.fragment.getCurrentIndex());
                            }
                            // The old cell is made visible before the new one is hidden, so at
                            // most one cell is invisible at a time.
                            View previousItemView = this.fragment.hiddenItemView;
                            if (previousItemView != null) {
                                previousItemView.setVisibility(View.VISIBLE);
                            }
                            this.fragment.hiddenItemView = itemView;
                            itemView.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
            throw null;
        }
        AppLogger.e("ViewableMediaAlbumBaseFragment", "onPageSelected -> return");
    }
}
