/*
 * Loads a remote image into an ImageView through Glide, and exposes one shared loader to Java as a
 * static field.
 */
package app.ads

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows a house ad's icon or picture from its URL (a missing URL clears the view).
 */
class ImageLoader {
    fun display(url: String?, imageView: ImageView) {
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        Glide.with(imageView).load(url).into(imageView)
    }
}

object ImageLoaderHolder {
    @JvmField
    val imageLoader = ImageLoader()
}
