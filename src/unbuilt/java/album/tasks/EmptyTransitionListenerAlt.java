package album.tasks;

import m1.i_2;
import m1.l_2;
import w2.Intrinsics;

/**
 * Same as EmptyTransitionListener: only the null check.
 */
public final class EmptyTransitionListenerAlt extends l_2 {
    @Override
    public void e(i_2 transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }
}
