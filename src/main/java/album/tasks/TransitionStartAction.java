package album.tasks;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.binding.FragmentViewerBinding;

/**
 * Starts the shared-element move from a grid item to the full-screen image view.
 */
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
        // The tapped position is recorded before anything animates.
        fragment.setCurrentIndex(this.position);
        ViewGroup itemRoot = (ViewGroup)(holder.binding.getRoot());
        w2.e_2.h(itemRoot, "holder.binding.root");
        FragmentViewerBinding binding = fragment.binding;
        w2.e_2.f(binding);
        ImageView animatedImageView = (ImageView)(binding.animatedImageView);
        w2.e_2.h(animatedImageView, "binding.animatedImageView");

        // The transform runs for 350 ms, matching the fade-in below so both finish together.
        com.google.android.material.transition.MaterialContainerTransform transform = new com.google.android.material.transition.MaterialContainerTransform();
        transform.setStartView(itemRoot);
        transform.setEndView(animatedImageView);
        transform.setPathMotion(new com.google.android.material.transition.MaterialArcMotion());
        transform.setScrimColor(0);
        transform.setDuration(350L);
        transform.setInterpolator(new z0.b_2());
        transform.addTarget(animatedImageView);
        transform.addListener(new AlbumTransitionListener(fragment));

        // The fade-in overlay appears over the same 350 ms as the transform.
        AlphaAnimation fadeIn = AnimationUtils.createFadeAnimation(0.0f, 1.0f, 350L);
        FragmentViewerBinding viewerBinding = fragment.binding;
        w2.e_2.f(viewerBinding);
        ((viewerBinding.viewerBgView)).setAnimation(fadeIn);
        viewerBinding = fragment.binding;
        w2.e_2.f(viewerBinding);
        ((viewerBinding.viewerBgView)).setVisibility(0);
        viewerBinding = fragment.binding;
        w2.e_2.f(viewerBinding);
        m1.m_2.a(viewerBinding.root, transform);
        // The item and overlay swap visibility only after the transform is handed to the root.
        itemRoot.setVisibility(4);
        animatedImageView.setVisibility(0);
        // The hidden item is kept on the fragment, since it stays INVISIBLE until something shows
        // it again.
        fragment.hiddenItemView = itemRoot;
        return qa.m_2.a;
    }
}
