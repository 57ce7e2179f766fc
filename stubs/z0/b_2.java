// Stand-in under the name the decompiled code uses: androidx.interpolator FastOutSlowInInterpolator.
package z0;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class b_2 extends FastOutSlowInInterpolator {
}
