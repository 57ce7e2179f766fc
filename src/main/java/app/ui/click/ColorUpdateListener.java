/*
 * One listener serves both animations and chooses what to set by the view's class.
 */
package app.ui.click;

import android.animation.ValueAnimator;
import android.view.View;

import master.app.photo.vault.widget.VaultProgressBar;

/**
 * Applies each animated value to its view: a colour to a key's background, an angle to the
 * progress bar's arc.
 */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ColorUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (view instanceof VaultProgressBar) {
            ((VaultProgressBar) view).startAngle = (Float) value;
            view.invalidate();
        } else {
            view.setBackgroundColor((Integer) value);
        }
    }
}
