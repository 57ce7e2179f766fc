/*
 * A second transition listener with the same empty behavior: on end it only throws if the
 * transition is null.
 */
package album.tasks;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyTransitionListenerAlt extends TransitionListenerAdapter {
    @Override
    public void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }
}
