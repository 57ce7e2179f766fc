/*
 * Plain view that fades itself out to INVISIBLE or back in to VISIBLE, each through a linear
 * AlphaAnimation built by AnimationUtils.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import album.tasks.AnimationUtils;

public class DisableTouchView extends View {
    public DisableTouchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void fadeOut() {
        AlphaAnimation fadeAnimation = AnimationUtils.createFadeAnimation(1.0f, 0.0f, 350L);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        // The animation is attached before visibility changes, and a parent keeps drawing a child
        // that has an animation set, so the fade-out still plays after the view is INVISIBLE.
        this.setAnimation(fadeAnimation);
        this.setVisibility(View.INVISIBLE);
    }

    public final void fadeIn() {
        AlphaAnimation fadeAnimation = AnimationUtils.createFadeAnimation(0.0f, 1.0f, 350L);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        this.setAnimation(fadeAnimation);
        this.setVisibility(View.VISIBLE);
    }
}
