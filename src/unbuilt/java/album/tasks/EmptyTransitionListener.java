package album.tasks;

import m1.i_2;
import m1.l_2;
import w2.Intrinsics;

/**
 * Listener with no behaviour beyond the null check on the transition.
 */
public final class EmptyTransitionListener extends l_2 {
    @Override
    public void e(i_2 transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }
}
