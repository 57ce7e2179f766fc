package album.tasks;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FragmentViewerBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transition.MaterialArcMotion;
import com.google.android.material.transition.MaterialContainerTransform;
import androidx.transition.TransitionManager;
import master.app.photo.vault.database.Media;
import kotlin.jvm.internal.Intrinsics;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Bound reference to onItemLongClick. The returned Boolean says whether the long press was
 * consumed.
 */
public final class OnItemLongClickFunction extends FunctionReferenceImpl implements Function3 {
    public OnItemLongClickFunction(Object obj) {
        super(3, obj, ViewableMediaAlbumBaseFragment.class, "onItemLongClick", "onItemLongClick(Lmaster/app/photo/vault/modules/media/album/PhotoItemViewHolder;ILmaster/app/photo/vault/database/Media;)Z", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Boolean.valueOf(invoke((MediaViewHolder) obj, ((Number) obj2).intValue(), (Media) obj3));
    }

    public boolean invoke(MediaViewHolder p0, int i, Media p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ViewableMediaAlbumBaseFragment albumFragment = (ViewableMediaAlbumBaseFragment) this.receiver;
        // If selection mode is already on, returns false so the press is not consumed and nothing
        // is toggled.
        if (albumFragment.selectionMode) {
            return false;
        }
        // The fragment and adapter flags are set, and the adapter refreshed, before the first
        // toggle. This lets every cell redraw in selection state.
        albumFragment.selectionMode = true;
        MediaAlbumAdapter photoAlbumAdapter = albumFragment.photoAlbumAdapter;
        if (photoAlbumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
            throw null;
        }
        photoAlbumAdapter.selectionMode = true;
        photoAlbumAdapter.notifyDataSetChanged();
        photoAlbumAdapter.toggleSelection(i);
        FragmentViewerBinding fragmentViewerBinding = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding);
        ConstraintLayout constraintLayout = fragmentViewerBinding.viewGroupOperators;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.viewGroupOperators");
        FragmentViewerBinding fragmentViewerBinding2 = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding2);
        FloatingActionButton floatingActionButton = fragmentViewerBinding2.fab;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fab");
        FragmentViewerBinding fragmentViewerBinding3 = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding3);
        ViewGroup operationRoot = fragmentViewerBinding3.rootMediaOperation.getRoot();
        Intrinsics.checkNotNullExpressionValue(operationRoot, "binding.rootMediaOperation.root");
        // Configured with the fab, the operation root and 450 ms before beginDelayedTransition receives it with the
        // operator group. The visibility switch follows that call.
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(floatingActionButton);
        transform.setEndView(operationRoot);
        transform.setPathMotion(new MaterialArcMotion());
        transform.setScrimColor(0);
        transform.setDuration(450L);
        transform.setInterpolator(new FastOutSlowInInterpolator());
        transform.addTarget(operationRoot);
        transform.addListener(new EmptyTransitionListener());

        TransitionManager.beginDelayedTransition(constraintLayout, transform);
        // 8 is View.GONE, so the fab gives up its space. The operation root becomes VISIBLE.
        floatingActionButton.setVisibility(8);
        operationRoot.setVisibility(0);
        FragmentViewerBinding fragmentViewerBinding4 = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding4);
        
        // The header fades from 1 to 0 and the selection bar from 0 to 1, both over the same 450
        // ms as the change above.
        AlphaAnimation alphaAnimation = AnimationUtils.createFadeAnimation(1.0f, 0.0f, 450L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        fragmentViewerBinding4.toolbarImage.setAnimation(alphaAnimation);
        FragmentViewerBinding fragmentViewerBinding5 = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding5);
        fragmentViewerBinding5.toolbarImage.setVisibility(4);
        FragmentViewerBinding fragmentViewerBinding6 = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding6);
        
        AlphaAnimation alphaAnimationNew = AnimationUtils.createFadeAnimation(0.0f, 1.0f, 450L);
        alphaAnimationNew.setInterpolator(new LinearInterpolator());
        fragmentViewerBinding6.defaultHeader.setAnimation(alphaAnimationNew);
        FragmentViewerBinding fragmentViewerBinding7 = albumFragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding7);
        fragmentViewerBinding7.defaultHeader.setVisibility(0);
        // Runs last so the selection state includes the item just toggled.
        albumFragment.updateSelectionTitle();
        return true;
    }
}
