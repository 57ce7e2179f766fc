// Stand-in for com.github.chrisbanes:PhotoView (served from JitPack only, not Maven Central): an ImageView under the same name, no zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float scale = 1f;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public float getScale() { return scale; }

    /**
     * Only stores the value; unlike PhotoView, the shown image is not zoomed.
     */
    public void setScale(float scale) { this.scale = scale; }
}
