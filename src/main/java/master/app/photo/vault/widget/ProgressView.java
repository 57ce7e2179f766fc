/*
 * Ring progress indicator. Each draw strokes a full circle in the track color, then strokes the
 * progress color along the same circle, clockwise from 12 o'clock, for progress times 360°. Both
 * passes share one Paint and Path, so each resets them; setProgress invalidates so the next frame
 * shows the new value.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.fingerprint.UtilsKt;

public final class ProgressView extends View {
    public final Path path = new Path();
    public final Paint paint = new Paint();

    /**
     * Starts at 0, which shows only the track. A value of 0.5 draws a half ring down the right
     * side, from 12 to 6 o'clock.
     */
    public float progress = 0f;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public final float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        float strokeWidth = UtilsKt.dpToPx(4);

        {
            paint.reset();

            paint.setColor(0xFFD8D8D8);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);

            path.reset();
            // The oval is inset by the whole stroke width, and the stroke reaches half its width
            // outside the path. Example: an 8 px stroke on a 100 px view covers 4 to 96 px.
            path.addArc(
                    strokeWidth, strokeWidth,
                    getWidth() - strokeWidth,
                    getHeight() - strokeWidth,
                    0f,
                    360f
            );

            canvas.drawPath(path, paint);
        }

        {
            paint.reset();

            paint.setColor(0xFF5479F7);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);

            path.reset();
            path.addArc(
                    strokeWidth, strokeWidth,
                    getWidth() - strokeWidth,
                    getHeight() - strokeWidth,
                    -90f,
                    getProgress() * 360f
            );

            canvas.drawPath(path, paint);
        }
    }


    public final void setProgress(float value) {
        this.progress = value;
        invalidate();
    }
}
