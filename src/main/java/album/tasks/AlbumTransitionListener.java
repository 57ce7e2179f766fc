package album.tasks;

import app.binding.FragmentViewerBinding;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumTransitionListener extends TransitionListenerAdapter {
    public final ViewableMediaAlbumBaseFragment fragment;

    public AlbumTransitionListener(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        this.fragment = albumBaseFragment;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Hands the display from the overlay image to the viewer layout: the image goes INVISIBLE
        // and the viewer becomes VISIBLE.
        Intrinsics.checkNotNullParameter(transition, "transition");
        FragmentViewerBinding fragmentViewerBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding);
        fragmentViewerBinding.animatedImageView.setVisibility(4);
        FragmentViewerBinding fragmentViewerBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentViewerBinding2);
        fragmentViewerBinding2.fragmentViewerView.setVisibility(0);
    }
}
