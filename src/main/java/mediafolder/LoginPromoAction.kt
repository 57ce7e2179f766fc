/*
 * A no-argument function object that acts on the folder fragment passed in.
 */
package mediafolder

import android.view.View

/**
 * The login promo's confirm action: starts Google sign-in through the folder screen's launcher.
 * The result comes back to FolderObserver, which hides the progress bar again.
 */
class LoginPromoAction(private val fragment: MediaBaseFolderFragment) : () -> Unit {
    override fun invoke() {
        // With no view binding, the progress step is skipped, but sign-in still launches.
        fragment.binding?.progressBar?.visibility = View.VISIBLE
        fragment.launcher.launch(fragment.signInHelper.value.getSignInIntent())
    }
}
