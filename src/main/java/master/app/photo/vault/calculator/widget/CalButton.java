/*
 * Draws a calculator key as a text view that switches its background to a pressed color on touch
 * down. On release or cancel it starts a 270 ms ARGB animation from the pressed color back to the
 * normal color, and the animation's updates go to a ColorUpdateListener given this view. Both
 * colors come from layout attributes read once in the constructor, and the background is set to
 * the normal color on attach. One animator field holds the running animation so a new press or a
 * detach can cancel it. If strokeEnabled is set, a release also sets strokeVisible, and onDraw
 * then outlines the view in black.
 */
package master.app.photo.vault.calculator.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.ui.click.ColorUpdateListener;
import app.fingerprint.UtilsKt;
import master.app.photo.vault.calculator.R;

public class CalButton extends TextView {

    /**
     * Zero serves three roles: no default style attribute, no default style resource, and the
     * fallback color.
     */
    public static final int DEFAULT_STATE = 0;

    public final int normalColor;
    public final int pressedColor;
    public final Paint borderPaint;
    public ValueAnimator colorAnimator;
    public boolean strokeEnabled;
    public boolean strokeVisible;

    public CalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalButton, DEFAULT_STATE, DEFAULT_STATE);
        // Indices 0 and 1 follow the order of R.styleable.CalButton. A missing attribute
        // gives color 0, which is fully transparent.
        normalColor = ta.getColor(R.styleable.CalButton_normalColor, DEFAULT_STATE);
        pressedColor = ta.getColor(R.styleable.CalButton_pressedColor, DEFAULT_STATE);
        ta.recycle();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setBackgroundColor(normalColor);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator from updating a view that has left the window.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeEnabled && strokeVisible) {
            borderPaint.setStyle(Paint.Style.STROKE);
            // A stroke is centered on the rectangle's edges, so roughly half of the 2 dp width
            // falls outside the view bounds.
            borderPaint.setStrokeWidth(UtilsKt.dpToPx(2.0F));
            if (canvas != null) {
                canvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), borderPaint);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Starts from the pressed color, not the current background, so a release
                    // always animates the full pressed-to-normal range.
                    colorAnimator = ValueAnimator.ofArgb(pressedColor, normalColor);
                    colorAnimator.addUpdateListener(new ColorUpdateListener(this));
                    colorAnimator.setDuration(270);
                    colorAnimator.setInterpolator(new LinearInterpolator());
                    colorAnimator.start();
                    if (strokeEnabled) {
                        strokeVisible = true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Cancels any release animation still running so it cannot overwrite the
                    // pressed color set next.
                    if (colorAnimator != null) colorAnimator.cancel();
                    colorAnimator = null;
                    setBackgroundColor(pressedColor);
                    break;
                default:
                    break;
            }
        }
        // Returning the superclass result keeps the normal click and press handling of the text
        // view.
        return super.onTouchEvent(event);
    }
}
