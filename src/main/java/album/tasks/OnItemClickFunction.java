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

/**
 * Bound reference to the fragment's onItemClick(holder, position, media). The receiver must be a
 * ViewableMediaAlbumBaseFragment.
 */
public final class OnItemClickFunction extends FunctionReferenceImpl implements Function3 {
    public OnItemClickFunction(Object obj) {
        super(3, obj, ViewableMediaAlbumBaseFragment.class, "onItemClick", "onItemClick(Lmaster/app/photo/vault/modules/media/album/PhotoItemViewHolder;ILmaster/app/photo/vault/database/Media;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((MediaViewHolder) obj, ((Number) obj2).intValue(), (Media) obj3);
        return Unit.INSTANCE;
    }

    public void invoke(MediaViewHolder p0, int i, Media p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ViewableMediaAlbumBaseFragment albumFragment = (ViewableMediaAlbumBaseFragment) this.receiver;
        // In selection mode a tap toggles the item instead of opening it.
        if (albumFragment.selectionMode) {
            MediaAlbumAdapter photoAlbumAdapter = albumFragment.photoAlbumAdapter;
            if (photoAlbumAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                throw null;
            }
            photoAlbumAdapter.toggleSelection(i);
            albumFragment.updateSelectionTitle();
        } else if (p2.isOriginFileDownloaded()) {
            if (MediaTypes.isVideo(p2)) {
                albumFragment.openVideo(p0, i, p2);
                return;
            }
            
            // The ratio and pager position are set before the image loads, so the transition
            // action starts from the tapped position.
            FragmentViewerBinding fragmentViewerBinding = albumFragment.binding;
            Intrinsics.checkNotNull(fragmentViewerBinding);
            fragmentViewerBinding.animatedImageContainer.setRatio(p2.getRatio());
            FragmentViewerBinding fragmentViewerBinding2 = albumFragment.binding;
            Intrinsics.checkNotNull(fragmentViewerBinding2);
            fragmentViewerBinding2.viewPager.setCurrentItem(i, false);
            FragmentViewerBinding fragmentViewerBinding3 = albumFragment.binding;
            Intrinsics.checkNotNull(fragmentViewerBinding3);
            ImageView imageView = fragmentViewerBinding3.animatedImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.animatedImageView");
            EncryptedImageLoader.load(imageView, p2, false, false, new TransitionStartAction(albumFragment, p0, i), 4);
        }
    }
}
