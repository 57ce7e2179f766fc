/*
 * Opens the viewer for a tapped grid item with an animation. It first records the item's index as
 * the fragment's current index. It then morphs the item's root view into the fragment's
 * animatedImageView with a MaterialContainerTransform while the viewer background fades in. The
 * fragment's binding must be non-null when this runs, or the null checks throw.
 * AlbumTransitionListener receives the transform's callbacks, and the hidden grid item is kept in
 * hiddenItemView.
 */
package album.tasks;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.binding.FragmentViewerBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;

public final class TransitionStartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;
    public final MediaViewHolder holder;
    public final int position;

    public TransitionStartAction(ViewableMediaAlbumBaseFragment fragment, MediaViewHolder holder, int position) {
        super(0);
        this.fragment = fragment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ViewableMediaAlbumBaseFragment fragment = this.fragment;
        MediaViewHolder holder = this.holder;
        fragment.setCurrentIndex(this.position);
        ViewGroup itemRoot = holder.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(itemRoot, "holder.binding.root");
        FragmentViewerBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        ImageView animatedImageView = binding.animatedImageView;
        Intrinsics.checkNotNullExpressionValue(animatedImageView, "binding.animatedImageView");

        com.google.android.material.transition.MaterialContainerTransform transform = new com.google.android.material.transition.MaterialContainerTransform();
        transform.setStartView(itemRoot);
        transform.setEndView(animatedImageView);
        transform.setPathMotion(new com.google.android.material.transition.MaterialArcMotion());
        // A transparent scrim keeps the grid visible behind the moving image.
        transform.setScrimColor(Color.TRANSPARENT);
        // The transform and the background fade both last 350 ms, so the background becomes fully
        // opaque as the image arrives.
        transform.setDuration(350L);
        transform.setInterpolator(new FastOutSlowInInterpolator());
        // Only animatedImageView is targeted, so other views under the viewer root are not
        // animated by this transform.
        transform.addTarget(animatedImageView);
        transform.addListener(new AlbumTransitionListener(fragment));

        AlphaAnimation fadeIn = AnimationUtils.createFadeAnimation(0.0f, 1.0f, 350L);
        FragmentViewerBinding viewerBinding = fragment.binding;
        Intrinsics.checkNotNull(viewerBinding);
        viewerBinding.viewerBgView.setAnimation(fadeIn);
        viewerBinding = fragment.binding;
        Intrinsics.checkNotNull(viewerBinding);
        viewerBinding.viewerBgView.setVisibility(View.VISIBLE);
        viewerBinding = fragment.binding;
        Intrinsics.checkNotNull(viewerBinding);
        // beginDelayedTransition must run before the visibility changes below: it captures the
        // current state and then animates the changes made after it.
        TransitionManager.beginDelayedTransition(viewerBinding.root, transform);
        itemRoot.setVisibility(View.INVISIBLE);
        animatedImageView.setVisibility(View.VISIBLE);
        fragment.hiddenItemView = itemRoot;
        return Unit.INSTANCE;
    }
}
