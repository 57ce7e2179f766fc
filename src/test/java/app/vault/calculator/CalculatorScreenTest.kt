/*
 * Starts the launcher activity's calculator and presses its keys to check the display arithmetic,
 * first-run passcode setup, unlocking with a stored passcode and what app start stores. start
 * keeps the scenario so tearDown can close it, and display reads the shown text. startedVault
 * consumes the application's next started intent to tell whether the vault was opened. Keys go
 * through TestSupport.press, so each character is one click.
 */
package app.vault.calculator

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.startup.PreferenceKeys
import app.startup.VaultApplication
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.press
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.main.VaultActivity
import numeric.decimal.DecimalNumber
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CalculatorScreenTest {
    private lateinit var scenario: ActivityScenario<Activity>

    @After
    fun tearDown() {
        // The scenario is set only once start has run, so it is closed only when initialized.
        if (::scenario.isInitialized) scenario.close()
        TestSupport.resetApp()
    }

    private fun start(): CalculatorFragment {
        val (started, fragment) = TestSupport.startCalculator()
        scenario = started
        return fragment
    }

    private fun CalculatorFragment.display() = binding!!.displayText.text.toString()

    private fun startedVault(): Boolean {
        val started = shadowOf(ApplicationProvider.getApplicationContext<VaultApplication>()).nextStartedActivity
        // nextStartedActivity consumes the intent, so a later call sees only a later start.
        return started?.component?.className == VaultActivity::class.java.name
    }

    @Test
    fun appStartStoresDeviceIdOnceAndShowsTheCalculator() {
        // Both values are written in the background at app start, so the test polls for them.
        TestSupport.await("device id and first run stored") {
            TestSupport.pref(PreferenceKeys.DEVICE_ID) != null && TestSupport.pref(PreferenceKeys.FIRST_RUN_TIMESTAMP) != null
        }
        val deviceId = TestSupport.pref(PreferenceKeys.DEVICE_ID)!!
        // Parsing the id and printing it back must give the same text, so the stored id is a
        // canonical UUID string.
        assertEquals(deviceId, UUID.fromString(deviceId).toString())
        assertTrue(com.google.android.gms.internal.ads.MobileAdsSettingManager.getInstance().initialized)
        assertTrue(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("SYNC_AFTER_LOGIN"))

        val fragment = start()
        // What the first screen shows: the calculator's display and keys.
        val texts = mutableListOf<String>()
        // Walks the view tree depth first and collects the text of every visible TextView, the
        // keys included.
        fun collect(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(fragment.binding!!.root)
        println("First screen (${fragment.requireActivity().javaClass.simpleName}): " + texts.joinToString(" | "))
        assertEquals("0", fragment.display())
        assertTrue(texts.containsAll(listOf("7", "8", "9", "+", "=")))

        // A second start keeps the stored id.
        ApplicationProvider.getApplicationContext<VaultApplication>().onCreate()
        // Calling onCreate again runs the start-up code a second time; the sleep gives its
        // background writes real time, and the await then drains the main looper once.
        Thread.sleep(200)
        TestSupport.await("second start settled") { true }
        // The id from the first start is kept, not replaced.
        assertEquals(deviceId, TestSupport.pref(PreferenceKeys.DEVICE_ID))
    }

    @Test
    fun keysComputeLeftToRight() {
        // A stored passcode skips the first-run setup, so the keys only compute.
        TestSupport.setPref(PreferenceKeys.PASSWORD, "4321")
        val f = start()
        f.press("12")
        assertEquals("12", f.display())
        // While a number is being entered the clear key reads C; after = it reads AC.
        assertEquals("C", f.binding!!.clearButton.text.toString())
        f.press("+7=")
        assertEquals("19", f.display())
        assertEquals("AC", f.binding!!.clearButton.text.toString())
        assertEquals("±", f.binding!!.signButton.text.toString())
        f.press("C9/4=")
        assertEquals("2.25", f.display())
        // Operators apply in the order pressed, with no precedence: 2 + 3 = 5, then 5 × 4 = 20.
        f.press("C2+3*4=")
        assertEquals("20", f.display())
        f.press("C5~")
        assertEquals("-5", f.display())
        // % divides the entry by 100, so 50 becomes 0.5.
        f.press("C50%")
        assertEquals("0.5", f.display())
        f.press("C1234567")
        // Whole numbers are shown with comma grouping.
        assertEquals("1,234,567", f.display())
        f.press("C1.5-0.25=")
        assertEquals("1.25", f.display())
        f.press("C45/25=")
        assertEquals("1.8", f.display())
        // A leading . after 0- enters 0.05, so 0 − 0.05 = −0.05.
        f.press("C0-.05=")
        assertEquals("-0.05", f.display())
        // a number read from text keeps its inner zeros
        assertEquals("105 E0", DecimalNumber("105").toString())
    }

    @Test
    fun firstRunSetsUpThePasscode() {
        val f = start()
        // With no stored passcode, the setup dialog opens on start.
        TestSupport.await("setup dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val setup = ShadowDialog.getLatestDialog()
        val title = setup.findViewById<TextView>(R.id.text_title)
        assertEquals(f.getString(R.string.setup_password), title.text.toString())
        assertTrue(title.width > f.resources.displayMetrics.widthPixels / 2)
        assertEquals(View.VISIBLE, f.binding!!.hintText.visibility)

        // A first entry ends with %: it brings a new dialog that repeats the digits, and the
        // display returns to 0.
        f.press("2468%")
        val important = ShadowDialog.getLatestDialog()
        assertTrue(important !== setup)
        assertTrue(important.findViewById<TextView>(R.id.text_content).text.toString().contains("2468"))
        assertEquals("0", f.display())

        // A different second entry resets and asks again.
        f.press("1357%")
        assertTrue(ShadowDialog.getLatestDialog() !== important)
        // A mismatched entry saves nothing.
        assertNull(TestSupport.pref(PreferenceKeys.PASSWORD))

        f.press("2468%")
        // After 2468 is entered again, the passcode is saved and the calculator finishes as it
        // starts the vault.
        TestSupport.await("passcode saved and vault opened") { TestSupport.pref(PreferenceKeys.PASSWORD) == "2468" && f.requireActivity().isFinishing }
        assertTrue(startedVault())
    }

    @Test
    fun storedPasscodeUnlocksAndOtherDigitsComputeAPercent() {
        TestSupport.setPref(PreferenceKeys.PASSWORD, "1234")
        val f = start()
        // The stored passcode is read in the background, so the test waits for it before pressing
        // keys.
        TestSupport.await("passcode loaded") { f.unlockPasscode == "1234" }
        assertFalse(f.awaitingConfirmation)

        f.press("5678%")
        // Digits that are not the passcode are only a percent: 5678 becomes 56.78, and the vault
        // is not started.
        assertEquals("56.78", f.display())
        assertFalse(f.requireActivity().isFinishing)
        assertFalse(startedVault())

        f.press("C1234%")
        // The passcode followed by % finishes the calculator and starts the vault.
        assertTrue(f.requireActivity().isFinishing)
        assertTrue(startedVault())
        assertNotNull(f)
    }
}
