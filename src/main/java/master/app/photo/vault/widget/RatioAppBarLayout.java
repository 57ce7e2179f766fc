/*
 * App bar whose height is always half the width it is offered, whatever height its parent allows.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public final class RatioAppBarLayout extends AppBarLayout {
    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 1080 gives an exact height of 540; the incoming height spec is never
        // read.
        int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
