/*
 * Container that sorts each single-finger gesture into one of two kinds: a vertical drag, which it
 * takes over, or a horizontal scroll, which it leaves to its children. dispatchTouchEvent flags
 * multi-touch before interception runs. onInterceptTouchEvent compares movement from the DOWN
 * point against touchSlop and latches dragging or horizontalScroll. After it intercepts,
 * onTouchEvent passes each event to dragHandler. Children are measured with the group's own specs
 * and stacked at the top-left corner.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function5;

import logging.AppLogger;

import kotlin.Unit;

public final class DraggableViewGroup extends ViewGroup {
    /**
     * Paging touch slop in pixels; a gesture is classified only after movement on one axis goes
     * past it.
     */
    public final int touchSlop;

    public float downX;
    public float downY;

    public boolean horizontalScroll;
    public boolean dragging;
    public boolean touchStarted;
    public boolean secondPointerDown;

    /**
     * Called with downX, downY, the current x and y, and a flag that is true on the final UP or
     * CANCEL.
     */
    public Function5<? super Float, ? super Float, ? super Float, ? super Float, ? super Boolean, Unit> dragHandler;

    public DraggableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledPagingTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            // This runs before the children and the intercept check see the event, so a second
            // finger marks the rest of the gesture as multi-touch until the next ACTION_DOWN, and
            // interception stops classifying.
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                secondPointerDown = true;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                secondPointerDown = false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onInterceptTouchEvent(null);
        }

        if (secondPointerDown) {
            return super.onInterceptTouchEvent(event);
        }

        // The gesture ended without being intercepted, so clear both latches and let the children
        // finish it.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
            horizontalScroll = false;

            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            horizontalScroll = false;
            touchStarted = true;
            secondPointerDown = false;
        }

        // Both latches hold until the gesture ends: a horizontal scroll keeps the children in
        // charge, and a drag keeps intercepting.
        if (horizontalScroll) {
            return super.onInterceptTouchEvent(event);
        }

        if (dragging) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);

                // The dominant axis decides, and ties count as horizontal. Example with touchSlop
                // 16: dx 5 and dy 20 starts a drag, while dx 20 and dy 20 marks a horizontal
                // scroll.
                if (dx > touchSlop || dy > touchSlop) {
                    if (dx < dy) {
                        dragging = true;
                    } else {
                        horizontalScroll = true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                horizontalScroll = false;
                break;

            case MotionEvent.ACTION_UP:
                horizontalScroll = false;
                break;
        }

        // Nothing has been decided yet, so keep the default result and wait for more movement.
        if (!dragging && !horizontalScroll) {
            return super.onInterceptTouchEvent(event);
        }

        if (horizontalScroll) {
            return false;
        }

        if (dragging) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }

            // Every child gets its measured size at the origin, so children overlap instead of
            // being arranged.
            child.layout(
                    0, 0,
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight()
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (view == null) {
                throw new IndexOutOfBoundsException();
            }

            measureChild(view, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        }

        AppLogger.e("scaled_image", "onTouchEvent --> " + event.getActionMasked());

        // Once the group intercepts, later events come here directly without
        // onInterceptTouchEvent. dragging therefore stays true through the final UP and is cleared
        // only by the next ACTION_DOWN.
        if (horizontalScroll) {
            return false;
        }

        if (dragging) {
            if (!touchStarted) {
                touchStarted = true;
            }

            AppLogger.e("dragging", "onDragging " + event.getAction() + " " + (event.getX() - downX) + " " + (event.getY() - downY));

            if (dragHandler != null) {
                dragHandler.invoke(downX, downY, event.getX(), event.getY(), event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL);
            }

            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        return super.onTouchEvent(event);
    }

    public final Function5<Float, Float, Float, Float, Boolean, Unit> getDragHandler() {
        return (Function5<Float, Float, Float, Float, Boolean, Unit>) dragHandler;
    }

    public final void setDragHandler(Function5<? super Float, ? super Float, ? super Float, ? super Float, ? super Boolean, Unit> value) {
        dragHandler = value;
    }

    public final int getScaledTouchSlop() {
        return touchSlop;
    }
}
