/*
 * Robolectric tests for when the folder screen shows its promotions and where each one leads. Each
 * test waits for the app's start to record a first-run time and then rewrites it, so the promo
 * interval counts as passed or not yet passed. It then seeds preferences such as the account and
 * the used and maximum capacity, and opens the vault. Results are read from the banner's
 * visibility, the latest dialog, the stored last-shown times and the navigation destination.
 * tearDown closes the activity and resets the app, so preferences and rows do not carry over into
 * the next test.
 */
package mediafolder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.dialog.LoginPromoDialog
import app.startup.PreferenceKeys
import com.google.android.gms.auth.api.signin.GoogleSignIn
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The folder screen's promotions: the login banner and dialog, the storage banner and the crown (SetupWarnCoroutine, SetupVipPromoInfoCoroutine, SetupUserCoroutine). */
@RunWith(RobolectricTestRunner::class)
class FolderPromoTest : VaultScreens {
    /**
     * Overridden from VaultScreens, whose helpers such as onVault and folderScreen work through
     * it; tearDown closes it.
     */
    override var scenario: ActivityScenario<VaultActivity>? = null
    /**
     * 48 × 3,600,000 ms = 172,800,000 ms before the test object is built. The tests show that a
     * first run this old lets the login and storage banners appear, while a first run one hour old
     * does not.
     */
    private val twoDaysAgo = System.currentTimeMillis() - 48 * 3_600_000L

    @After
    fun tearDown() {
        // Safe call because the field starts null.
        scenario?.close()
        TestSupport.resetApp()
    }

    /**
     * Null while the folder screen or its binding is absent, so the waits use ?. and the checks
     * after a wait use !!.
     */
    private fun banner() = folderScreen()?.binding?.floatingWarnLayout

    /** The app's start has stored its first-run time; the test then moves it back. */
    private fun firstRunAt(time: Long) {
        // Waiting until the key exists makes the test's write the last one to that key.
        TestSupport.await("first run recorded") { TestSupport.pref(PreferenceKeys.FIRST_RUN_TIMESTAMP) != null }
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, time)
    }

    @Test
    fun signedOutWithMediaTheLoginPromoLeadsToSignIn() {
        TestSupport.startWorkManager()
        firstRunAt(twoDaysAgo)
        TestSupport.storePhoto("default_photo_folder")
        openVault()
        // Showing the banner also stamps LAST_SHOWN_LOGIN_PROMO_INFO with the current time, which
        // is later than the rewritten first run.
        TestSupport.awaitTicking("login banner") { banner()?.visibility == View.VISIBLE }
        assertTrue(TestSupport.pref(PreferenceKeys.LAST_SHOWN_LOGIN_PROMO_INFO)!! > twoDaysAgo)

        // Clicking the banner hides it (GONE) and opens a LoginPromoDialog.
        onVault { banner()!!.performClick() }
        TestSupport.awaitTicking("login promo dialog") { ShadowDialog.getLatestDialog() is LoginPromoDialog }
        assertEquals(View.GONE, banner()!!.visibility)
        val dialog = ShadowDialog.getLatestDialog() as LoginPromoDialog
        // The dialog's positive button dismisses it and starts Google sign-in for a result, with
        // the folder screen's progress bar shown while it waits.
        onVault { dialog.findViewById<View>(R.id.btn_positive).performClick() }
        assertTrue(!dialog.isShowing)

        val activity = onVault { it }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.action)
        assertEquals(View.VISIBLE, folderScreen()!!.binding!!.progressBar.visibility)
        // A RESULT_OK carrying an email extra is stored as ACCOUNT, and the app then moves to the
        // membership screen.
        onVault {
            shadowOf(it).receiveResult(signIn.intent, Activity.RESULT_OK,
                Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com"))
        }
        TestSupport.awaitTicking("account stored") { TestSupport.pref(PreferenceKeys.ACCOUNT) == "ann@example.com" }
        TestSupport.awaitTicking("membership shown") { destination() == R.id.membershipFragmentPhoto }
    }

    @Test
    fun theLoginPromoWaitsItsIntervalAfterTheFirstRun() {
        // A first run one hour ago is within the login promo's interval, so only the user button
        // appears.
        firstRunAt(System.currentTimeMillis() - 3_600_000L)
        TestSupport.storePhoto("default_photo_folder")
        openVault()
        // The user button is there for signing in, but no banner before the interval has passed.
        TestSupport.awaitTicking("user button") { folderScreen()!!.binding!!.userButton.visibility == View.VISIBLE }
        // Idling the main looper for 3 s lets any delayed banner post run; the banner stays hidden
        // and its last-shown key remains unset.
        onVault { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        assertNotEquals(View.VISIBLE, banner()!!.visibility)
        assertNull(TestSupport.pref(PreferenceKeys.LAST_SHOWN_LOGIN_PROMO_INFO))
    }

    @Test
    fun signedInPastTheStorageThresholdTheStoragePromoLeadsToMembership() {
        firstRunAt(twoDaysAgo)
        TestSupport.setPref(PreferenceKeys.ACCOUNT, "ann@example.com")
        TestSupport.setPref(PreferenceKeys.MAX_CAPACITY, 1000)
        // 950 of 1,000 used shows the storage banner with your_storage_is_almost_full. The next
        // test uses 850 and gets no banner, so the threshold lies between the two values.
        TestSupport.setPref(PreferenceKeys.USED_CAPACITY, 950)
        openVault()
        TestSupport.awaitTicking("storage banner") { banner()?.visibility == View.VISIBLE }
        val text = folderScreen()!!.binding!!.warnInfoText as TextView
        assertEquals(text.context.getString(R.string.your_storage_is_almost_full), text.text.toString())
        assertTrue(TestSupport.pref(PreferenceKeys.LAST_SHOWN_VIP_PROMO_INFO)!! > twoDaysAgo)

        onVault { banner()!!.performClick() }
        TestSupport.awaitTicking("membership shown") { destination() == R.id.membershipFragmentPhoto }
    }

    @Test
    fun belowTheStorageThresholdNoBannerButTheCrownLeadsToMembership() {
        firstRunAt(twoDaysAgo)
        TestSupport.setPref(PreferenceKeys.ACCOUNT, "ann@example.com")
        TestSupport.setPref(PreferenceKeys.MAX_CAPACITY, 1000)
        // 850 of 1,000 is below the storage banner's threshold.
        TestSupport.setPref(PreferenceKeys.USED_CAPACITY, 850)
        openVault()
        val crown = folderScreen()!!.binding!!.userButton
        // The wait also checks for a click listener, because performClick on a view without a
        // listener does nothing.
        TestSupport.awaitTicking("crown button") { crown.visibility == View.VISIBLE && crown.hasOnClickListeners() }
        onVault { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        assertNotEquals(View.VISIBLE, banner()!!.visibility)
        // No banner was shown, so LAST_SHOWN_VIP_PROMO_INFO is never written.
        assertNull(TestSupport.pref(PreferenceKeys.LAST_SHOWN_VIP_PROMO_INFO))

        onVault { crown.performClick() }
        TestSupport.awaitTicking("membership shown") { destination() == R.id.membershipFragmentPhoto }
    }
}
