/*
 * Builds an AlphaAnimation that fades from one alpha to another over a duration given in
 * milliseconds.
 */
package album.tasks;

import android.view.animation.AlphaAnimation;

public final class AnimationUtils {
    public static AlphaAnimation createFadeAnimation(float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }
}
