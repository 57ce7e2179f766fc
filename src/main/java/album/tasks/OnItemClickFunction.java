/*
 * Handles a tap on a grid cell for the fragment bound as the receiver. In selection mode, the tap
 * toggles that item and refreshes the selection title. Otherwise, for media whose original file is
 * downloaded, a video goes to openVideo, and an image is shown by moving the pager and loading it
 * into the animated image view.
 */
package album.tasks;

import android.widget.ImageView;

import app.binding.FragmentViewerBinding;
import app.folder.dao.MediaTypes;
import app.vault.image.EncryptedImageLoader;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import master.app.photo.vault.database.Media;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OnItemClickFunction extends FunctionReferenceImpl implements Function3 {
    public OnItemClickFunction(Object obj) {
        super(3, obj, ViewableMediaAlbumBaseFragment.class, "onItemClick", "onItemClick(Lmaster/app/photo/vault/modules/media/album/PhotoItemViewHolder;ILmaster/app/photo/vault/database/Media;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the generic arguments; the position arrives as a Number and is narrowed to an
        // int.
        invoke((MediaViewHolder) obj, ((Number) obj2).intValue(), (Media) obj3);
        return Unit.INSTANCE;
    }

    public void invoke(MediaViewHolder holder, int position, Media media) {
        Intrinsics.checkNotNullParameter(holder, "p0");
        ViewableMediaAlbumBaseFragment albumFragment = (ViewableMediaAlbumBaseFragment) this.receiver;
        if (albumFragment.selectionMode) {
            MediaAlbumAdapter photoAlbumAdapter = albumFragment.photoAlbumAdapter;
            if (photoAlbumAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                throw null;
            }
            photoAlbumAdapter.toggleSelection(position);
            albumFragment.updateSelectionTitle();
        } else if (media.isOriginFileDownloaded()) {
            if (MediaTypes.isVideo(media)) {
                albumFragment.openVideo(holder, position, media);
                return;
            }
            
            FragmentViewerBinding ratioBinding = albumFragment.binding;
            Intrinsics.checkNotNull(ratioBinding);
            ratioBinding.animatedImageContainer.setRatio(media.getRatio());
            FragmentViewerBinding pagerBinding = albumFragment.binding;
            Intrinsics.checkNotNull(pagerBinding);
            // smoothScroll is false, so the pager jumps straight to the tapped item without
            // scrolling through the pages in between.
            pagerBinding.viewPager.setCurrentItem(position, false);
            FragmentViewerBinding imageBinding = albumFragment.binding;
            Intrinsics.checkNotNull(imageBinding);
            ImageView imageView = imageBinding.animatedImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.animatedImageView");
            // Unlike the load on page change, this call passes a TransitionStartAction built from
            // the fragment, the tapped holder and its position.
            EncryptedImageLoader.loadEncryptedMediaDefault(imageView, media, false, false, new TransitionStartAction(albumFragment, holder, position), 4);
        }
    }
}
