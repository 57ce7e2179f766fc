/*
 * Enters selection mode on a long press of a grid cell and animates the screen into its selection
 * layout. A press while already selecting returns false and changes nothing. Otherwise, both the
 * fragment and the grid adapter switch to selection mode and the pressed item is toggled. The fab
 * then morphs into the operations bar, the toolbar image fades out while the default header fades
 * in, and the selection title is refreshed.
 */
package album.tasks;

import android.graphics.Color;
import android.view.View;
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

public final class OnItemLongClickFunction extends FunctionReferenceImpl implements Function3 {
    public OnItemLongClickFunction(Object obj) {
        super(3, obj, ViewableMediaAlbumBaseFragment.class, "onItemLongClick", "onItemLongClick(Lmaster/app/photo/vault/modules/media/album/PhotoItemViewHolder;ILmaster/app/photo/vault/database/Media;)Z", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Boolean.valueOf(invoke((MediaViewHolder) obj, ((Number) obj2).intValue(), (Media) obj3));
    }

    public boolean invoke(MediaViewHolder holder, int position, Media media) {
        Intrinsics.checkNotNullParameter(holder, "p0");
        ViewableMediaAlbumBaseFragment albumFragment = (ViewableMediaAlbumBaseFragment) this.receiver;
        // Returning false here leaves the selection, the adapter and all views untouched.
        if (albumFragment.selectionMode) {
            return false;
        }
        // The fragment's flag and the adapter's flag are both set; the tap handler and the folder
        // observer check the fragment's flag, not the adapter's.
        albumFragment.selectionMode = true;
        MediaAlbumAdapter photoAlbumAdapter = albumFragment.photoAlbumAdapter;
        if (photoAlbumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
            throw null;
        }
        photoAlbumAdapter.selectionMode = true;
        // All cells are rebound after the adapter flag changes, and then toggleSelection is
        // applied to the pressed position.
        photoAlbumAdapter.notifyDataSetChanged();
        photoAlbumAdapter.toggleSelection(position);
        FragmentViewerBinding operatorsBinding = albumFragment.binding;
        Intrinsics.checkNotNull(operatorsBinding);
        ConstraintLayout operatorGroup = operatorsBinding.viewGroupOperators;
        Intrinsics.checkNotNullExpressionValue(operatorGroup, "binding.viewGroupOperators");
        FragmentViewerBinding fabBinding = albumFragment.binding;
        Intrinsics.checkNotNull(fabBinding);
        FloatingActionButton fab = fabBinding.fab;
        Intrinsics.checkNotNullExpressionValue(fab, "binding.fab");
        FragmentViewerBinding operationBinding = albumFragment.binding;
        Intrinsics.checkNotNull(operationBinding);
        ViewGroup operationRoot = operationBinding.rootMediaOperation.getRoot();
        Intrinsics.checkNotNullExpressionValue(operationRoot, "binding.rootMediaOperation.root");
        // Configured with the fab, the operation root and 450 ms before beginDelayedTransition receives it with the
        // operator group. The visibility switch follows that call.
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(fab);
        transform.setEndView(operationRoot);
        transform.setPathMotion(new MaterialArcMotion());
        transform.setScrimColor(Color.TRANSPARENT);
        transform.setDuration(450L);
        transform.setInterpolator(new FastOutSlowInInterpolator());
        transform.addTarget(operationRoot);
        transform.addListener(new EmptyTransitionListener());

        TransitionManager.beginDelayedTransition(operatorGroup, transform);
        // GONE is chosen, so the fab gives up its space and the bar shows.
        fab.setVisibility(View.GONE);
        operationRoot.setVisibility(View.VISIBLE);
        FragmentViewerBinding imageFadeBinding = albumFragment.binding;
        Intrinsics.checkNotNull(imageFadeBinding);
        
        // The toolbar image fades from alpha 1 to alpha 0 over 450 ms, the same length as the
        // container transform, and is then made INVISIBLE.
        AlphaAnimation imageFadeOut = AnimationUtils.createFadeAnimation(1.0f, 0.0f, 450L);
        imageFadeOut.setInterpolator(new LinearInterpolator());
        imageFadeBinding.toolbarImage.setAnimation(imageFadeOut);
        FragmentViewerBinding imageHideBinding = albumFragment.binding;
        Intrinsics.checkNotNull(imageHideBinding);
        imageHideBinding.toolbarImage.setVisibility(View.INVISIBLE);
        FragmentViewerBinding headerFadeBinding = albumFragment.binding;
        Intrinsics.checkNotNull(headerFadeBinding);
        
        // The default header fades from alpha 0 to alpha 1 over the same 450 ms and is then made
        // VISIBLE, so the two fades cross in step.
        AlphaAnimation headerFadeIn = AnimationUtils.createFadeAnimation(0.0f, 1.0f, 450L);
        headerFadeIn.setInterpolator(new LinearInterpolator());
        headerFadeBinding.defaultHeader.setAnimation(headerFadeIn);
        FragmentViewerBinding headerShowBinding = albumFragment.binding;
        Intrinsics.checkNotNull(headerShowBinding);
        headerShowBinding.defaultHeader.setVisibility(View.VISIBLE);
        // The title is refreshed last, after the pressed item was toggled, so it reflects that
        // toggle.
        albumFragment.updateSelectionTitle();
        return true;
    }
}
