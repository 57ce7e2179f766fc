package mediafolder

import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.findNavController
import logging.AppLogger
import master.app.photo.vault.calculator.R
import sync.scheduleStorageSync

internal class SignInResultCoroutine(
    private val fragment: MediaBaseFolderFragment,
    private val result: ActivityResult
) {
    suspend fun invoke() {
        AppLogger.e("MediaBaseFolderFragment", "[onActivityResult] -> onSignInResult")
        // ActivityResult allows data to be null. It is handed to the adapter before navigating to
        // the membership screen.
        fragment.adapterProvider.value.onSignInResult(result.data)
        fragment.hideBottomNavigation()
        fragment.findNavController().navigate(
            R.id.action_photoFolderFragment_to_membershipFragmentPhoto, null, null, null
        )
        // The sync is scheduled only after navigation has been requested.
        scheduleStorageSync()
    }
}
