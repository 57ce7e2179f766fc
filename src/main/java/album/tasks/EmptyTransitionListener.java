/*
 * A transition listener whose end callback does nothing beyond rejecting a null transition; the
 * long-press transform attaches it.
 */
package album.tasks;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyTransitionListener extends TransitionListenerAdapter {
    @Override
    public void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }
}
