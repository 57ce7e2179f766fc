/*
 * Holds one child, fits it to a width-to-height ratio inside the container, then lays it out at a
 * zoom and position. onMeasure sizes the child to the ratio. onLayout scales that size by scale
 * and places it so the image point under focusX/focusY lands at offsetX/offsetY. Nothing is
 * measured or laid out until setRatio gives a positive ratio, and changes to scale, focus or
 * offsets show only on the next layout pass.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class ScaledImageViewContainer extends ViewGroup {
    public float offsetX;
    public float offsetY;
    public float scale;
    public float focusX;
    public float focusY;

    /**
     * Width divided by height; while it is -1 or any other value not above zero, the child is
     * neither measured nor laid out.
     */
    public float ratio = -1f;

    public ScaledImageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.scale = 1f;
    }

    public final float getRatio() {
        return this.ratio;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.getChildCount() > 0 && this.ratio > 0f) {
            View child = this.getChildAt(0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The child fills the container exactly when the ratio matches the container's aspect,
            // so it is placed unscaled and scale and offsets are ignored.
            if (childWidth == this.getMeasuredWidth() && childHeight == this.getMeasuredHeight()) {
                child.layout(
                        0, 0,
                        childWidth,
                        childHeight
                );

                return;
            }

            int measuredWidth = (int) (scale * childWidth);
            int measuredHeight = (int) (scale * childHeight);
            // A child narrower than the container was fitted to the full height. With both offsets
            // at 0, the scaled child is centered horizontally and pinned to the top.
            if (childWidth < this.getMeasuredWidth()) {
                if (offsetX == 0f && offsetY == 0f) {
                    // don't move horizontally or vertically
                    child.layout(
                            (this.getMeasuredWidth() - measuredWidth) / 2,
                            0,
                            (this.getMeasuredWidth() + measuredWidth) / 2,
                            measuredHeight
                    );
                } else {
                    int deltaY = (int) (offsetY - measuredHeight * (focusY / getMeasuredHeight()));

                    {
                        // The unscaled child sits awayX from the left edge, so the focus becomes a
                        // fraction of the image width. Example: a 1080x1920 container with a
                        // 960x1920 child, scale 2, and focus and offset both at (540, 960). Then
                        // awayX is 60, the fraction is 0.5, deltaX is -420 and deltaY is -960, so
                        // the 1920x3840 child keeps its center at (540, 960).
                        int awayX = (this.getMeasuredWidth() - childWidth) / 2;
                        float realFocusX = focusX - awayX;
                        float focusFractionX = realFocusX / (childWidth * 1.0f);  // 焦点X坐标在图片上的百分比
                        int deltaX = (int) (offsetX - measuredWidth * focusFractionX);
                        child.layout(deltaX, deltaY, deltaX + measuredWidth, deltaY + measuredHeight);
                    }
                }
            } else if (childHeight < this.getMeasuredHeight()) {
                // A child shorter than the container was fitted to the full width. This branch
                // mirrors the one above, centering vertically and pinning to the left edge.
                if (offsetX == 0f && offsetY == 0f) {
                    // don't move horizontally or vertically
                    child.layout(
                            0,
                            (this.getMeasuredHeight() - measuredHeight) / 2,
                            measuredWidth,
                            (this.getMeasuredHeight() + measuredHeight) / 2
                    );
                } else {
                    // 以焦点作为缩放的中心点，按照图片在原ViewGroup中的位置来偏移
                    int deltaX = (int) (offsetX - measuredWidth * (focusX / this.getMeasuredWidth()));

                    {
                        int awayY = (this.getMeasuredHeight() - childHeight) / 2;
                        float realFocusY = focusY - awayY;
                        float focusFractionY = realFocusY / (childHeight * 1.0f);  // 焦点Y坐标在图片上的百分比
                        int deltaY = (int) (offsetY - measuredHeight * focusFractionY);
                        child.layout(deltaX, deltaY, deltaX + measuredWidth, deltaY + measuredHeight);
                    }
                }
            } else {
                // Any other pair of sizes throws, reporting both the child and the container
                // dimensions.
                throw new IllegalArgumentException("child[" + childWidth + "-" + childHeight + "] parent[" + this.getMeasuredWidth() + "-" + getMeasuredHeight() + "]");
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.getChildCount() > 0 && this.ratio > 0f) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

            int toMeasureWidth;
            int toMeasureHeight;

            // An image wider than the container's aspect fills the width; otherwise it fills the
            // height. Example for a 1080x1920 parent (aspect 0.5625): ratio 1.5 gives 1080x720,
            // and ratio 0.5 gives 960x1920.
            if (ratio > (1f * parentWidth) / parentHeight) {
                toMeasureWidth = parentWidth;
                toMeasureHeight = (int) (toMeasureWidth / ratio);
            } else {
                toMeasureHeight = parentHeight;
                toMeasureWidth = (int) (toMeasureHeight * ratio);
            }

            View child = getChildAt(0);
            child.measure(
                    MeasureSpec.makeMeasureSpec(toMeasureWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(toMeasureHeight, MeasureSpec.EXACTLY)
            );
        }
    }

    public final void setRatio(float value) {
        this.ratio = value;

        // Reruns measure and layout so the child is refitted to the new ratio.
        this.requestLayout();
    }
}
