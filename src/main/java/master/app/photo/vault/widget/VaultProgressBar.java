/*
 * Spinner view. onAttachedToWindow builds and starts a linear ValueAnimator over 0 to 360 with an
 * 800 ms period, whose update listener is a ColorUpdateListener given this view. onDraw rebuilds
 * the arc path from startAngle on every draw. onDetachedFromWindow cancels the animator before
 * clearing it, so a detached view gets no more updates, and each reattach starts a fresh one.
 */
package master.app.photo.vault.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.click.ColorUpdateListener;

import app.fingerprint.UtilsKt;

/**
 * Spinner drawing a 300° blue arc that starts at startAngle. The animator exists only while
 * attached.
 */
public final class VaultProgressBar extends View {
    public final Paint paint;
    public final Path path;
    public float startAngle;

    public ValueAnimator animator;

    public VaultProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.path = new Path();
        // The paint is set up once here and never reset, because onDraw uses this single style.
        this.paint = new Paint();
        this.paint.setColor(0xFF5479F7);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(UtilsKt.dpToPx(4f));
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setAntiAlias(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.animator = ValueAnimator.ofFloat(0f, 360f);
        this.animator.setDuration(800);
        this.animator.setInterpolator(new LinearInterpolator());
        // 10,000 repeats after the first run means 10,001 × 0.8 s, about 2 h 13 min, before the
        // animation ends by itself.
        this.animator.setRepeatCount(10000);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.addUpdateListener(new ColorUpdateListener(this));
        this.animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The 3 dp inset is larger than half of the 4 dp stroke, which leaves about 1 dp between
        // the stroke and the view edges.
        float inset = UtilsKt.dpToPx(3f);
        path.reset();
        path.addArc(inset, inset, getWidth() - inset, getHeight() - inset, startAngle, 300f);
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }
}
