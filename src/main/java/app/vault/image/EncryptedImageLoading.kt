/*
 * Both forms forward to EncryptedImageLoader; with no extra arguments, ratio is 0f and onLoaded is
 * null, exactly what the two-argument form passes.
 */
package app.vault.image

import android.widget.ImageView

// The Kotlin call forms of EncryptedImageLoader.loadEncryptedFile: an ImageView extension with its
// defaults, and the plain two-argument call.

fun ImageView.loadEncryptedFile(path: String?, ratio: Float = 0f, onLoaded: (() -> Unit)? = null) =
    EncryptedImageLoader.loadEncryptedFile(this, path, ratio, onLoaded)

fun loadEncryptedFile(view: ImageView, path: String?) = EncryptedImageLoader.loadEncryptedFile(view, path, 0f, null)
