/*
 * Forwards each frame of a float animation to an owner of class n_2, with the type code choosing
 * how the value is applied. Types 2 and 3 both set the value as alpha on up to three of the
 * owner's views, skipping any that are null. Type 1 and every other code pass it to the owner's
 * method b. The animator must produce Float values, since each branch casts getAnimatedValue to
 * Float.
 */
package app.ui.click;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final n_2 owner;
    public final int type;

    public AlphaAnimationListener(n_2 helper, int type) {
        this.owner = helper;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 3:
                n_2 manager = this.owner;
                // Throws NullPointerException on the first frame if the listener was built with a
                // null owner.
                Objects.requireNonNull(manager);
                // Read once per frame so all three views share one alpha, e.g. 0.5f makes b, c and
                // e half transparent together.
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                View view = manager.b;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                ViewGroup viewGroup = manager.c;
                if (viewGroup != null) {
                    viewGroup.setAlpha(floatValue);
                }
                ViewGroup viewGroup2 = manager.e;
                if (viewGroup2 != null) {
                    viewGroup2.setAlpha(floatValue);
                    return;
                }
                return;
            case 2:
                n_2 manager2 = this.owner;
                Objects.requireNonNull(manager2);
                float floatValue2 = ((Float) animation.getAnimatedValue()).floatValue();
                View view2 = manager2.b;
                if (view2 != null) {
                    view2.setAlpha(floatValue2);
                }
                ViewGroup viewGroup3 = manager2.c;
                if (viewGroup3 != null) {
                    viewGroup3.setAlpha(floatValue2);
                }
                ViewGroup viewGroup4 = manager2.e;
                if (viewGroup4 != null) {
                    viewGroup4.setAlpha(floatValue2);
                    return;
                }
                return;
            case 1:
                n_2 manager3 = this.owner;
                Objects.requireNonNull(manager3);
                manager3.b(((Float) animation.getAnimatedValue()).floatValue());
                return;
            default:
                n_2 manager4 = this.owner;
                Objects.requireNonNull(manager4);
                manager4.b(((Float) animation.getAnimatedValue()).floatValue());
                return;
        }
    }
}
