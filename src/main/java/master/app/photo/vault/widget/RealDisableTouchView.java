/*
 * Extends DisableTouchView only to swallow touches: every event that reaches this view is reported
 * as handled.
 */
package master.app.photo.vault.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The vault screen's touch lock: fadeIn shows it and, while shown, it takes every touch so the
 * views beneath (the bottom navigation) cannot be used; fadeOut hides it again.
 */
public final class RealDisableTouchView extends DisableTouchView {
    public RealDisableTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking the down event makes this view the target of the whole gesture, so the views
        // beneath never receive it.
        return true;
    }
}
