/*
 * Starts fingerprint unlock for the calculator screen from a coroutine;
 * DetectFingerprintContinuation wraps the private extension so it can run as a suspend block. The
 * extension checks the enable flag and the hardware feature. It then builds a
 * FingerprintAuthHelper, stores it in fingerprintHelper, and passes the helper's cipher and
 * callback to FingerprintManager.authenticate together with a fresh CancellationSignal. That
 * signal is kept on the helper so the listening can be cancelled later, and a matching finger
 * calls openVaultScreen.
 */
package app.vault.calculator

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import app.fingerprint.FingerprintAuthHelper
import app.fingerprint.boolPrefs
import logging.AppLogger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import javax.crypto.Cipher

/**
 * Starts fingerprint authentication when it is enabled in the preferences and the
 * device has fingerprint hardware (Android 6.0+ only).
 *
 * - **Success:** Opens the vault screen (`openVaultScreen`).
 * - **Error or Failure:** Logs a message.
 * - **Unsupported or disabled:** Logs a message.
 */
private suspend fun CalculatorFragment.detectFingerprint() {
    val isEnabled = boolPrefs(PreferenceKeys.IS_FINGERPRINT_ENABLE, false)
    // Either check failing returns before any helper is built, so fingerprintHelper keeps whatever
    // value it had.
    if (!isEnabled ||
        !VaultDataStores.appContext!!.packageManager
            .hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
    ) {
        AppLogger.e("fingerprint_helper", "fingerprint not supported.")
        return
    }
    // FingerprintManager exists only from API 23, so on older releases nothing starts and nothing
    // is logged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        fingerprintHelper =
            FingerprintAuthHelper(
                VaultDataStores.appContext!!,
                    object : FingerprintManager.AuthenticationCallback() {
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence?,
                        ) {
                            super.onAuthenticationError(errorCode, errString)
                            AppLogger.e("fingerprint_helper", "onAuthenticationError [$errorCode] [$errString]")
                        }

                        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                            // Only a match acts; a failed attempt leaves the sensor listening and
                            // an error ends the session, and both are just logged.
                            openVaultScreen()
                        }

                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            AppLogger.e("fingerprint_helper", "onAuthenticationFailed")
                        }
                    },
            )
        // Read back from the field so the rest of the block works with a non-null local.
        val helper = fingerprintHelper!!
        // Start listening for a fingerprint with the helper's cipher and callback
        try {
            // host, authLauncher and callback are cast to the framework types authenticate needs,
            // and a wrong type throws ClassCastException, which is caught below.
            val manager = (helper.host as Context).getSystemService(FingerprintManager::class.java) as FingerprintManager
            val cryptoObject = FingerprintManager.CryptoObject(helper.authLauncher as Cipher)
            val signal = CancellationSignal()
            // A new signal is made on every call and replaces the one stored before.
            helper.cancellationSignal = signal
            // The 0 is the flags argument; listening lasts until a match, an error or cancellation
            // through the signal.
            manager.authenticate(cryptoObject, signal, 0, helper.callback as FingerprintManager.AuthenticationCallback, null)
            AppLogger.e("fingerprint_helper", "startListening")
        } catch (e: Exception) {
            // Any exception while starting is only logged, and the function returns normally.
            AppLogger.logException("fingerprint_helper", "[startListening]", e)
        }
    }
}

/**
 * Adapts the private extension into a suspend (CoroutineScope) -> Unit that a coroutine builder
 * can take; the scope argument is ignored.
 */
class DetectFingerprintContinuation(private val fragment: CalculatorFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.detectFingerprint()
}
