/*
 * Circular download indicator. Each draw strokes a full white circle outline, then fills a white
 * pie wedge that starts at 12 o'clock, runs clockwise and spans progress times 360°. Both passes
 * share one Paint and one Path, so each pass resets them first; setProgress stores the value and
 * invalidates so the view redraws.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.fingerprint.UtilsKt;

public final class DownloadProgressView extends View {
    public final Path path = new Path();
    public final Paint paint = new Paint();

    /**
     * Fraction of a full turn, starting at 0.3, so a 108° wedge shows before any update. Example:
     * 0.25 sweeps 90°, from 12 to 3 o'clock.
     */
    public float progress = 0.3f;

    public DownloadProgressView(Context context, AttributeSet attrs) {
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

        float strokeWidth = UtilsKt.dpToPx(1);

        {
            paint.reset();

            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);

            path.reset();
            // The stroke straddles the path, so insetting the oval by the full stroke width keeps
            // the outline inside the view bounds.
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

            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // useCenter true closes the arc through the center, which gives a filled pie slice
            // instead of a curved band.
            canvas.drawArc(
                    strokeWidth, strokeWidth,
                    getWidth() - strokeWidth,
                    getHeight() - strokeWidth,
                    -90f,
                    progress * 360f,
                    true,
                    paint
            );
        }
    }


    public final void setProgress(float value) {
        this.progress = value;
        invalidate();
    }
}
