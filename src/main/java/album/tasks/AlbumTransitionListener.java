/*
 * When a transition ends, this listener hands the display over from the animated image view to the
 * viewer view by hiding the image view and showing the viewer.
 */
package album.tasks;

import android.view.View;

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
        Intrinsics.checkNotNullParameter(transition, "transition");
        FragmentViewerBinding imageBinding = this.fragment.binding;
        Intrinsics.checkNotNull(imageBinding);
        // INVISIBLE keeps the image view's layout space, so the container does not reflow at the
        // moment the viewer becomes visible.
        imageBinding.animatedImageView.setVisibility(View.INVISIBLE);
        FragmentViewerBinding viewerBinding = this.fragment.binding;
        Intrinsics.checkNotNull(viewerBinding);
        viewerBinding.fragmentViewerView.setVisibility(View.VISIBLE);
    }
}
