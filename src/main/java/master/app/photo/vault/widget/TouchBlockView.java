/*
 * View that returns true for every touch event it receives, so touches in its bounds stop here and
 * trigger no click handling.
 */
package master.app.photo.vault.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockView extends View {
    public TouchBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
