/*
 * Before each test an in-memory provider is installed under the AndroidKeyStore name, and it is
 * removed after, so the fragment's key generation works on the JVM. Each test stores settings,
 * shapes the device through Robolectric's package manager and fingerprint shadow, starts the
 * calculator, and then drives a fingerprint match or the biometric prompt. Success is read as an
 * intent for VaultActivity that the application recorded. DeviceKeyStore keeps its keys in one
 * shared map that tests can inspect.
 */
package app.vault.calculator

import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager.Authenticators
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.startup.PreferenceKeys
import app.startup.VaultApplication
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.press
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowFingerprintManager
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The calculator's two other ways in: the fingerprint (when the setting is on and the device has
 * the hardware) and the hidden recovery (digits 7934606, then a long press on AC) through the
 * system's biometric prompt. The device is Robolectric's: ShadowFingerprintManager and
 * ShadowBiometricPrompt. The JVM has no AndroidKeyStore, so [DeviceKeyStore] stands in for it here.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintUnlockTest {
    /**
     * Null until a test starts the calculator, so tearDown closes it only then.
     */
    private var scenario: ActivityScenario<Activity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<VaultApplication>()
    /**
     * A getter, so each use extracts the shadow of the current application's FingerprintManager.
     */
    private val fingerprints get() = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))

    @Before
    fun setUp() {
        // Runs before the calculator starts, so the key store lookup finds the provider.
        DeviceKeyStore.install()
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Removing the provider keeps it from reaching later tests; install also removes it before
        // adding.
        Security.removeProvider(DeviceKeyStore.NAME)
        TestSupport.resetApp()
    }

    private fun startCalculator(): CalculatorFragment {
        val (started, fragment) = TestSupport.startCalculator()
        scenario = started
        return fragment
    }

    private fun vaultStarted(): Boolean =
        shadowOf(app).nextStartedActivity?.component?.className == VaultActivity::class.java.name

    /** Lets the fragment's start-up coroutines (settings read on IO) finish. */
    private fun settle(fragment: CalculatorFragment) {
        // Waiting for the passcode alone is not enough, so the loop then gives other start-up work
        // half a second of real time, draining the main looper every 20 ms.
        TestSupport.await("passcode loaded") { fragment.unlockPasscode != null }
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun deviceWithFingerprint() {
        // All three are set: the system feature, detected hardware and one enrolled fingerprint.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
    }

    @Test
    fun withFingerprintOnAMatchingFingerOpensTheVaultAndLeavingStopsListening() {
        TestSupport.setPref(PreferenceKeys.PASSWORD, "1234")
        TestSupport.setPref(PreferenceKeys.IS_FINGERPRINT_ENABLE, true)
        deviceWithFingerprint()
        val fragment = startCalculator()

        // A non-null cancellation signal means the helper has started listening.
        TestSupport.await("listening for a finger") { fragment.fingerprintHelper?.cancellationSignal != null }
        val helper = fragment.fingerprintHelper!!
        // default_key is the alias in the KeyGenParameterSpec, since Generator stores each key
        // under its spec's alias.
        assertTrue("the key was made in the device key store", DeviceKeyStore.keys.containsKey("default_key"))
        // Kept before leaving, so its state can be checked after the scenario closes.
        val signal = helper.cancellationSignal as CancellationSignal

        // The shadow reports a match to the listening callback.
        fingerprints.authenticationSucceeds()
        TestSupport.await("vault opened") { vaultStarted() }
        // The fragment may already be detached, so a null activity also counts as left.
        TestSupport.await("calculator left") { fragment.activity == null || fragment.requireActivity().isFinishing }
        scenario!!.close()
        // Closing the scenario cancels the listening.
        assertTrue("leaving the calculator cancels the listening", signal.isCanceled)
    }

    @Test
    fun withoutTheSettingOrWithoutHardwareNothingListens() {
        TestSupport.setPref(PreferenceKeys.PASSWORD, "1234")
        deviceWithFingerprint()
        var fragment = startCalculator()
        // settle gives start-up its full time, so a null helper means listening was never set up,
        // not that it had yet to start.
        settle(fragment)
        assertNull("setting off", fragment.fingerprintHelper)
        scenario!!.close()

        TestSupport.setPref(PreferenceKeys.IS_FINGERPRINT_ENABLE, true)
        // Only the system feature is turned off; detected hardware and the enrolled fingerprint
        // stay as set.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false)
        fragment = startCalculator()
        settle(fragment)
        assertNull("no fingerprint hardware", fragment.fingerprintHelper)
        // Neither start opened the vault.
        assertFalse(vaultStarted())
    }

    @Test
    fun recoveryDigitsAndALongPressOnTheSignKeyShowTheBiometricPromptWhoseSuccessOpensTheVault() {
        TestSupport.setPref(PreferenceKeys.PASSWORD, "1234")
        val fragment = startCalculator()
        settle(fragment)

        // Any other digits: a long press does nothing.
        fragment.press("1234")
        // performLongClick returns false because nothing consumed the long press for these digits.
        assertFalse(fragment.binding!!.signButton.performLongClick())
        TestSupport.await("idle") { true }
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        // Both the system prompt and the androidx.biometric fragment that hosts it are absent.
        assertNull(fragment.childFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))

        fragment.press("C")
        fragment.press("7934606")
        // The recovery digits are shown as a grouped number.
        assertEquals("7,934,606", fragment.binding!!.displayText.text.toString())
        // With these digits, a long press on the sign key is consumed and starts the prompt.
        assertTrue(fragment.binding!!.signButton.performLongClick())
        TestSupport.await("system prompt shown") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
        val prompt = ShadowBiometricPrompt.getCurrentPrompt()!!
        assertEquals("Calculator+ Login", prompt.title.toString())
        assertEquals("Log in using your biometric credential", prompt.subtitle.toString())
        // Either a weak biometric or the device's screen-lock credential is accepted.
        assertEquals(Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL, prompt.allowedAuthenticators)
        assertFalse(vaultStarted())

        // The shadow completes the prompt, and its success opens the vault.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        TestSupport.await("vault opened") { vaultStarted() }
    }

    /**
     * A plain in-memory stand-in for the device's "AndroidKeyStore" provider (tests only): a key
     * store of secret keys and an AES key generator that takes KeyGenParameterSpec and stores the
     * key it makes under the spec's alias, as the device's does.
     */
    object DeviceKeyStore {
        const val NAME = "AndroidKeyStore"
        /**
         * Shared by every Store and Generator instance; it is synchronized so callers on different
         * threads see one consistent map, and install clears it.
         */
        val keys = Collections.synchronizedMap(LinkedHashMap<String, SecretKey>())

        fun install() {
            keys.clear()
            val provider = StandIn()
            // Security.addProvider does nothing when a provider of the same name is present, so
            // any earlier one is removed first.
            Security.removeProvider(NAME)
            // Added at the lowest priority, which is enough because requests name this provider or
            // its KeyStore type.
            Security.addProvider(provider)
        }

        class StandIn : Provider(NAME, "1.0", "test stand-in for the device key store") {
            init {
                // newInstance is overridden to build the class directly rather than through the
                // provider's reflective construction from the class name.
                putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Store()
                })
                // Because the provider offers AES under this name, a key generator asked for AES
                // from AndroidKeyStore is a Generator.
                putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Generator()
                })
            }
        }

        class Generator : KeyGeneratorSpi() {
            private var alias: String? = null
            /**
             * Only the spec form of init is accepted; the plain forms throw.
             */
            override fun engineInit(random: SecureRandom?) = throw IllegalStateException("needs a KeyGenParameterSpec")
            override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("needs a KeyGenParameterSpec")
            override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
                // Any other spec type fails this cast with ClassCastException.
                alias = (params as KeyGenParameterSpec).keystoreAlias
            }
            override fun engineGenerateKey(): SecretKey {
                // 32 random bytes make a 256-bit AES key, stored under the alias from init;
                // generating before init fails on the null alias.
                val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES")
                keys[alias!!] = key
                return key
            }
        }

        class Store : KeyStoreSpi() {
            /**
             * The password is ignored, and an unknown alias gives null.
             */
            override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
            /**
             * Only secret keys are held, so every certificate query answers null or false.
             */
            override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
            override fun engineGetCertificate(alias: String?): Certificate? = null
            override fun engineGetCreationDate(alias: String?): Date? = null
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
                // Only SecretKey entries are accepted; any other key type fails the cast.
                keys[alias] = key as SecretKey
            }
            override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
            /**
             * Enumerates a copy of the aliases, so later changes to the map do not affect the
             * enumeration.
             */
            override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
            override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
            override fun engineSize() = keys.size
            override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
            override fun engineIsCertificateEntry(alias: String?) = false
            override fun engineGetCertificateAlias(cert: Certificate?): String? = null
            override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
            /**
             * Load and store do nothing, so KeyStore.load(null) succeeds and keys live only in the
             * map.
             */
            override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
        }
    }
}
