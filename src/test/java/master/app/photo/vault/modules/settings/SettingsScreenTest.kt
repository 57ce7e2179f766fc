/*
 * Exercises the settings tab and the rate prompt under Robolectric, one scenario per test.
 * Preferences are set before openVault to choose the case under test: a signed-in account, no
 * account, fingerprint hardware present, or a rate-prompt history. Each test then drives clicks or
 * raw touch events and checks destinations, views, dialogs, started intents and the preferences
 * left behind. The reset-lock test closes the vault itself and launches the calculator it started
 * in a second scenario; tearDown closes both before resetting the app.
 */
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
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.awaitTicking
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.CalculatorActivity
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.cloud.CloudTestSupport.answerSignIn
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings tab (account card, rows, fingerprint switch, reset lock, privacy policy) and the rate prompt. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null
    /**
     * Only the reset-lock test launches this, from the intent the vault started.
     */
    private var calculator: ActivityScenario<*>? = null

    @Before
    fun setUp() = TestSupport.startWorkManager()

    @After
    fun tearDown() {
        scenario?.close()
        calculator?.close()
        TestSupport.resetApp()
    }

    /**
     * The application context; it is used for the package-manager shadow, the queue of started
     * activities and string lookups.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Reads the visibility of binding.third inside onVault, where `it` is the vault activity.
     */
    private fun bottomNavVisible() = onVault { (it.binding.third as View).visibility == View.VISIBLE }

    /**
     * Collects the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing. Each settings row must yield exactly one string.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger on the view: down, then up, as a tap sends them (the switch then reads as pressed). */
    private fun tap(view: View) {
        // Both events carry the same down time t, and the up comes 50 ms later at the same point
        // (5, 5). They therefore form one gesture rather than two separate touches.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun theSettingsTabShowsTheSignedInAccountAndItsRows() {
        // The account and display name are preset, so Settings shows the signed-in card without
        // any sign-in.
        TestSupport.setPref(PreferenceKeys.ACCOUNT, "me@example.com")
        TestSupport.setPref(PreferenceKeys.ACCOUNT_DISPLAY_NAME, "Me")
        openVault()
        val settings = openSettingsTab()
        val b = settings.binding
        // The card counts as ready only when the button shows the display name and the card is
        // visible. The email goes in the description, and the header is hidden.
        awaitTicking("account card") { b.buttonPremium.text.toString() == "Me" && b.cardPremium.visibility == View.VISIBLE }
        assertEquals("me@example.com", b.textDescription.text.toString())
        assertEquals(View.INVISIBLE, b.textHeader.visibility)
        assertEquals(settings.getString(R.string.join_membership), b.labelEnableBackup.text.toString())
        // No fingerprint hardware here: the switch's row is hidden.
        assertEquals(View.GONE, b.layoutContainer.visibility)
        // The rows must appear in the order reset, trash, privacy, each with a single text that
        // matches its string resource.
        assertEquals(listOf(R.string.reset_lock, R.string.trash_folder, R.string.privacy_policy).map { settings.getString(it) },
            listOf(b.itemReset, b.itemTrash, b.itemPrivacy).map { texts(it.root).single() })

        onVault { b.itemTrash.root.performClick() }
        awaitTicking("recycle bin") { destination() == R.id.trashFragment }
        // The recycle bin is shown with binding.third hidden.
        assertFalse(bottomNavVisible())
    }

    @Test
    fun getPremiumWithoutAnAccountStartsTheSignIn() {
        openVault()
        val settings = openSettingsTab()
        // With no account, the header shows and the premium card is invisible, the opposite of the
        // signed-in case above.
        assertEquals(View.VISIBLE, settings.binding.textHeader.visibility)
        assertEquals(View.INVISIBLE, settings.binding.cardPremium.visibility)
        onVault { settings.binding.textTitle.performClick() }
        awaitTicking("sign-in started") { settings.signInPending }
        // nextStartedActivity takes the oldest started intent off the queue. This one must be the
        // Google sign-in request.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, started?.action)
        assertEquals(View.VISIBLE, settings.binding.progressBar.visibility)

        // A sign-in that fails stays on Settings; the next one, which signs in, goes on to Membership.
        answerSignIn("")
        // Settling gives any navigation time to run before checking that the failed sign-in left
        // the screen on Settings and cleared signInPending.
        TestSupport.settle(1_000)
        assertEquals(R.id.settingsFragment, destination())
        assertFalse(settings.signInPending)
        onVault { settings.binding.textTitle.performClick() }
        awaitTicking("sign-in again") { settings.signInPending }
        answerSignIn("me@example.com")
        // A successful answer goes on to the settings graph's own membership destination.
        awaitTicking("membership") { destination() == R.id.membershipFragmentForSettings }
        assertFalse(settings.signInPending)
    }

    @Test
    fun aFreeAccountTappingTheFingerprintSwitchGetsThePremiumPromptAndNothingIsSaved() {
        // With fingerprint hardware present, layoutContainer is visible; in the first test it was
        // GONE.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        openVault()
        val settings = openSettingsTab()
        val switch = settings.binding.switchFingerprint
        assertEquals(View.VISIBLE, settings.binding.layoutContainer.visibility)
        assertFalse(switch.isChecked)

        onVault { tap(switch) }
        awaitTicking("premium prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog()
        // The prompt's title and positive button come from string resources, and the switch stays
        // unchecked.
        assertEquals(settings.getString(R.string.premium_feature), prompt.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(settings.getString(R.string.join_membership), prompt.findViewById<TextView>(R.id.btn_positive).text.toString())
        assertFalse(switch.isChecked)
        // After settling, the preference must be absent (null, not false), so nothing was written.
        TestSupport.settle(1_000)
        assertNull(TestSupport.pref(PreferenceKeys.IS_FINGERPRINT_ENABLE))
    }

    @Test
    fun resetLockClearsThePasscodeAndTheCalculatorAsksForANewOne() {
        openVault()
        val settings = openSettingsTab()
        onVault { settings.binding.itemReset.root.performClick() }
        // Reset first clears PASSWORD, then finishes the vault and starts the calculator.
        awaitTicking("passcode cleared") { TestSupport.pref(PreferenceKeys.PASSWORD) == null }
        awaitTicking("vault closed") { onVault { it.isFinishing } }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CalculatorActivity::class.java.name, next.component?.className)

        // The scenario is set to null so tearDown's scenario?.close() skips the already closed
        // vault.
        scenario!!.close()
        scenario = null
        // The calculator is launched from the exact intent the vault started.
        calculator = ActivityScenario.launch<android.app.Activity>(next)
        var fragment: CalculatorFragment? = null
        awaitTicking("calculator set-up dialog") {
            // The fragment is looked up again on every tick, because it may not exist until the
            // activity has started.
            calculator!!.onActivity { a -> fragment = (a as CalculatorActivity).supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().firstOrNull() }
            // The wait needs both a showing dialog and awaitingConfirmation, so a dialog from
            // another screen cannot satisfy it.
            ShadowDialog.getLatestDialog()?.isShowing == true && fragment?.awaitingConfirmation == true
        }
        assertEquals(fragment!!.getString(R.string.setup_password),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_title).text.toString())
    }

    @Test
    fun privacyPolicyLoadsItsPageAndHandsMailLinksToAMailApp() {
        openVault()
        val settings = openSettingsTab()
        onVault { settings.binding.itemPrivacy.root.performClick() }
        // The view must exist before the WebView and progress bar can be found inside it.
        awaitTicking("privacy page") { destination() == R.id.privacyPolicyFragment && currentFragment()?.view != null }
        val page = onVault { currentFragment()!!.requireView().findViewById<WebView>(R.id.web_view) }
        val web = shadowOf(page)
        assertEquals("https://policy.example/privacy", web.lastLoadedUrl)
        assertFalse(bottomNavVisible())

        val progress = onVault { currentFragment()!!.requireView().findViewById<View>(R.id.progress_bar) }
        // Progress 40 keeps the bar visible; progress 100 hides it (INVISIBLE, not GONE).
        onVault { web.webChromeClient.onProgressChanged(page, 40) }
        assertEquals(View.VISIBLE, progress.visibility)
        onVault { web.webChromeClient.onProgressChanged(page, 100) }
        assertEquals(View.INVISIBLE, progress.visibility)

        // A mailto link is handled by the app (true) and becomes an ACTION_SEND intent of type
        // message/rfc822. The address, without its scheme, goes in EXTRA_EMAIL.
        assertTrue(onVault { web.webViewClient.shouldOverrideUrlLoading(page, "mailto:privacy@example.com") })
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertEquals(listOf("privacy@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // An ordinary https link returns false, so the WebView loads it itself.
        assertFalse(onVault { web.webViewClient.shouldOverrideUrlLoading(page, "https://policy.example/other") })
    }

    @Test
    fun theRateDialogShowsOnBackWhenItsConditionsHoldAndStoresIsRated() {
        TestSupport.storePhoto("default_photo_folder")
        // First run is set 25 hours ago (25 × 3,600,000 ms). With a stored photo, this arms the
        // prompt; the next test shows that 1 hour is not enough.
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis() - 25 * 3_600_000L)
        openVault()
        // rateCallback being enabled means the next back press is handled by the rate prompt
        // rather than leaving the vault.
        awaitTicking("rate prompt armed") { folderScreen()?.rateCallback?.isEnabled == true }
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("rate dialog") { ShadowDialog.getLatestDialog() is VaultRateDialog && ShadowDialog.getLatestDialog().isShowing }
        // The back press was taken by the dialog, so the activity is not finishing.
        assertFalse(onVault { it.isFinishing })
        awaitTicking("last shown stored") { TestSupport.pref(PreferenceKeys.LAST_SHOW_RATE_TIMESTAMP) != null }

        val dialog = ShadowDialog.getLatestDialog()
        val stars = dialog.findViewById<RatingBar>(R.id.rating_bar)
        // Four stars with fromUser true stands for a user's rating. It stores IS_RATED, closes the
        // dialog and shows the thank-you toast.
        onVault { stars.onRatingBarChangeListener.onRatingChanged(stars, 4f, true) }
        awaitTicking("rated") { TestSupport.pref(PreferenceKeys.IS_RATED) == true && !dialog.isShowing }
        assertEquals(app.getString(R.string.rate_thank_you), ShadowToast.getTextOfLatestToast())

        // Shown once: the next back leaves the vault.
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("vault left") { onVault { it.isFinishing } }
    }

    @Test
    fun noRateDialogOnceRatedOrBeforeTheFirstInterval() {
        TestSupport.storePhoto("default_photo_folder")
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis() - 25 * 3_600_000L)
        // Already rated: the callback must stay disabled even though the 25-hour condition holds.
        TestSupport.setPref(PreferenceKeys.IS_RATED, true)
        openVault()
        TestSupport.settle()
        assertFalse(folderScreen()!!.rateCallback.isEnabled)
        // The first vault is closed so it can be reopened with the other preferences.
        scenario!!.close()

        TestSupport.setPref(PreferenceKeys.IS_RATED, false)
        // Not rated, but the first run was only 1 hour ago: still too early, so back leaves
        // without a rate dialog.
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis() - 3_600_000L)
        openVault()
        TestSupport.settle()
        assertFalse(folderScreen()!!.rateCallback.isEnabled)
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("vault left") { onVault { it.isFinishing } }
        assertFalse(ShadowDialog.getLatestDialog() is VaultRateDialog)
    }
}
