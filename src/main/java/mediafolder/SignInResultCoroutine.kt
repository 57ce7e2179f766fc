/*
 * Handles the result of a sign-in activity. It passes the returned intent to the fragment's
 * sign-in helper, hides bottom navigation, navigates to the membership screen and schedules a
 * storage sync. These steps run in this order on every call; the result code is never checked.
 */
package mediafolder

import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.findNavController
import logging.AppLogger
import master.app.photo.vault.calculator.R
import app.util.AppUtilsKt.scheduleStorageSync
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class SignInResultCoroutine(
    private val fragment: MediaBaseFolderFragment,
    private val result: ActivityResult
) : suspend (CoroutineScope) -> Unit {
    /**
     * The extra continuation argument is ignored; this constructor only forwards the fragment and
     * result to the primary one.
     */
    constructor(fragment: MediaBaseFolderFragment, result: ActivityResult, unused: Continuation<*>?) : this(fragment, result)

    /**
     * Lets the class be launched as a coroutine block; the scope is unused and the call goes to
     * the plain invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        AppLogger.e("MediaBaseFolderFragment", "[onActivityResult] -> onSignInResult")
        // ActivityResult allows data to be null. It is handed to the helper before navigating to
        // the membership screen.
        fragment.signInHelper.value.onSignInResult(result.data)
        fragment.hideBottomNavigation()
        fragment.findNavController().navigate(
            R.id.action_photoFolderFragment_to_membershipFragmentPhoto, null, null, null
        )
        scheduleStorageSync()
    }
}
