package master.app.photo.vault.modules.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.VaultRateDialog
import app.startup.PreferenceKeys
import app.vault.calculator.CalculatorFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.CalculatorActivity
import master.app.photo.vault.calculator.R
import mediafolder.VaultScreens
import mediafolder.VaultScreens.Companion.await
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
import org.robolectric.shadows.ShadowToast

/** Issue 9: the settings tab (account card, rows, fingerprint switch, reset lock, privacy policy) and the rate prompt. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private var screens: VaultScreens? = null
    private var calculator: ActivityScenario<*>? = null

    @After
    fun tearDown() {
        screens?.scenario?.close()
        calculator?.close()
        TestSupport.resetApp()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun unlock(): VaultScreens {
        VaultScreens.startWorkManager()
        val s = VaultScreens(TestSupport.unlockVault())
        screens = s
        await("photo folder list") { s.destination() == R.id.photoFolderFragment && s.listedFolderNames().contains("My Photos") }
        return s
    }

    private fun VaultScreens.openSettings(): SettingsFragment {
        onVault { (it.binding.third as BottomNavigationView).selectedItemId = R.id.settingsFragment }
        await("settings tab") { destination() == R.id.settingsFragment && (current() as? SettingsFragment)?.view != null }
        val settings = current() as SettingsFragment
        await("rows bound") { !settings.binding.hasPendingBindings() }
        return settings
    }

    private fun bottomNavVisible(s: VaultScreens) = s.onVault { (it.binding.third as View).visibility == View.VISIBLE }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger on the view: down, then up, as a tap sends them (the switch then reads as pressed). */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun theSettingsTabShowsTheSignedInAccountAndItsRows() {
        TestSupport.setPref(PreferenceKeys.ACCOUNT, "me@example.com")
        TestSupport.setPref(PreferenceKeys.ACCOUNT_DISPLAY_NAME, "Me")
        val s = unlock()
        val settings = s.openSettings()
        val b = settings.binding
        await("account card") { b.buttonPremium.text.toString() == "Me" && b.cardPremium.visibility == View.VISIBLE }
        assertEquals("me@example.com", b.textDescription.text.toString())
        assertEquals(View.INVISIBLE, b.textHeader.visibility)
        assertEquals(settings.getString(R.string.join_membership), b.labelEnableBackup.text.toString())
        // No fingerprint hardware here: the switch's row is hidden.
        assertEquals(View.GONE, b.layoutContainer.visibility)
        assertEquals(listOf(R.string.reset_lock, R.string.trash_folder, R.string.privacy_policy).map { settings.getString(it) },
            listOf(b.itemReset, b.itemTrash, b.itemPrivacy).map { texts(it.root).single() })

        s.onVault { b.itemTrash.root.performClick() }
        await("recycle bin") { s.destination() == R.id.trashFragment }
        assertFalse(bottomNavVisible(s))
    }

    @Test
    fun getPremiumWithoutAnAccountStartsTheSignIn() {
        val s = unlock()
        val settings = s.openSettings()
        assertEquals(View.VISIBLE, settings.binding.textHeader.visibility)
        assertEquals(View.INVISIBLE, settings.binding.cardPremium.visibility)
        s.onVault { settings.binding.textTitle.performClick() }
        await("sign-in started") { settings.signInPending }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, started?.action)
        assertEquals(View.VISIBLE, settings.binding.progressBar.visibility)
    }

    @Test
    fun aFreeAccountTappingTheFingerprintSwitchGetsThePremiumPromptAndNothingIsSaved() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val s = unlock()
        val settings = s.openSettings()
        val switch = settings.binding.switchFingerprint
        assertEquals(View.VISIBLE, settings.binding.layoutContainer.visibility)
        assertFalse(switch.isChecked)

        s.onVault { tap(switch) }
        await("premium prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(settings.getString(R.string.premium_feature), prompt.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(settings.getString(R.string.join_membership), prompt.findViewById<TextView>(R.id.btn_positive).text.toString())
        assertFalse(switch.isChecked)
        VaultScreens.settle(1_000)
        assertNull(TestSupport.pref(PreferenceKeys.IS_FINGERPRINT_ENABLE))
    }

    @Test
    fun resetLockClearsThePasscodeAndTheCalculatorAsksForANewOne() {
        val s = unlock()
        val settings = s.openSettings()
        s.onVault { settings.binding.itemReset.root.performClick() }
        await("passcode cleared") { TestSupport.pref(PreferenceKeys.PASSWORD) == null }
        await("vault closed") { s.onVault { it.isFinishing } }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CalculatorActivity::class.java.name, next.component?.className)

        s.scenario.close()
        screens = null
        calculator = ActivityScenario.launch<android.app.Activity>(next)
        var fragment: CalculatorFragment? = null
        await("calculator set-up dialog") {
            calculator!!.onActivity { a -> fragment = (a as CalculatorActivity).supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().firstOrNull() }
            ShadowDialog.getLatestDialog()?.isShowing == true && fragment?.awaitingConfirmation == true
        }
        assertEquals(fragment!!.getString(R.string.setup_password),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_title).text.toString())
    }

    @Test
    fun privacyPolicyLoadsItsPageAndHandsMailLinksToAMailApp() {
        val s = unlock()
        val settings = s.openSettings()
        s.onVault { settings.binding.itemPrivacy.root.performClick() }
        await("privacy page") { s.destination() == R.id.privacyPolicyFragment && s.current()?.view != null }
        val page = s.onVault { s.current()!!.requireView().findViewById<WebView>(R.id.web_view) }
        val web = shadowOf(page)
        assertEquals("https://policy.example/privacy", web.lastLoadedUrl)
        assertFalse(bottomNavVisible(s))

        val progress = s.onVault { s.current()!!.requireView().findViewById<View>(R.id.progress_bar) }
        s.onVault { web.webChromeClient.onProgressChanged(page, 40) }
        assertEquals(View.VISIBLE, progress.visibility)
        s.onVault { web.webChromeClient.onProgressChanged(page, 100) }
        assertEquals(View.INVISIBLE, progress.visibility)

        assertTrue(s.onVault { web.webViewClient.shouldOverrideUrlLoading(page, "mailto:privacy@example.com") })
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertEquals(listOf("privacy@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertFalse(s.onVault { web.webViewClient.shouldOverrideUrlLoading(page, "https://policy.example/other") })
    }

    @Test
    fun theRateDialogShowsOnBackWhenItsConditionsHoldAndStoresIsRated() {
        VaultScreens.storePhoto("default_photo_folder")
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis() - 25 * 3_600_000L)
        val s = unlock()
        await("rate prompt armed") { s.folderScreen()?.rateCallback?.isEnabled == true }
        s.onVault { it.onBackPressedDispatcher.onBackPressed() }
        await("rate dialog") { ShadowDialog.getLatestDialog() is VaultRateDialog && ShadowDialog.getLatestDialog().isShowing }
        assertFalse(s.onVault { it.isFinishing })
        await("last shown stored") { TestSupport.pref(PreferenceKeys.LAST_SHOW_RATE_TIMESTAMP) != null }

        val dialog = ShadowDialog.getLatestDialog()
        val stars = dialog.findViewById<RatingBar>(R.id.rating_bar)
        s.onVault { stars.onRatingBarChangeListener.onRatingChanged(stars, 4f, true) }
        await("rated") { TestSupport.pref(PreferenceKeys.IS_RATED) == true && !dialog.isShowing }
        assertEquals(app.getString(R.string.rate_thank_you), ShadowToast.getTextOfLatestToast())

        // Shown once: the next back leaves the vault.
        s.onVault { it.onBackPressedDispatcher.onBackPressed() }
        await("vault left") { s.onVault { it.isFinishing } }
    }

    @Test
    fun noRateDialogOnceRatedOrBeforeTheFirstInterval() {
        VaultScreens.storePhoto("default_photo_folder")
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis() - 25 * 3_600_000L)
        TestSupport.setPref(PreferenceKeys.IS_RATED, true)
        val rated = unlock()
        VaultScreens.settle()
        assertFalse(rated.folderScreen()!!.rateCallback.isEnabled)
        rated.scenario.close()

        TestSupport.setPref(PreferenceKeys.IS_RATED, false)
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis() - 3_600_000L)
        val fresh = unlock()
        VaultScreens.settle()
        assertFalse(fresh.folderScreen()!!.rateCallback.isEnabled)
        fresh.onVault { it.onBackPressedDispatcher.onBackPressed() }
        await("vault left") { fresh.onVault { it.isFinishing } }
        assertFalse(ShadowDialog.getLatestDialog() is VaultRateDialog)
    }
}
