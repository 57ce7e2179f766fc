/*
 * Draws a rounded track across the whole view, then a fill over it whose width is progress times
 * the view width. Each new progress value redraws the view.
 */
package master.app.photo.vault.modules.cloud

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Horizontal bar of the cloud storage used: a grey track filled from the left by progress (0..1). */
class CapacityProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var progress: Float = 0f
        set(value) {
            // Out-of-range values are clamped, so 1.3 draws as full and -0.2 as empty.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as corner radius turns the bar's ends into semicircles.
        val radius = height / 2f
        paint.color = Color.parseColor("#33888888")
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (progress > 0f) {
            // A full bar switches to a different fill color.
            paint.color = if (progress >= 1f) Color.parseColor("#FFE53935") else Color.parseColor("#FF2196F3")
            // Example: width 300 px and progress 0.25 fill from x 0 to 75.
            rect.set(0f, 0f, width * progress, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
