/*
 * Drives the membership screen under Robolectric against one local VaultServer shared by the whole
 * class. Each test unlocks the vault and reaches the screen from Settings or from the cloud tab,
 * then checks the server's prices, the marked plan, and what a purchase leaves in the billing
 * hooks, the order table and the server. The billing hooks are reset before every test, so a
 * purchase succeeds only where a test first calls approveNextPurchaseForTest. assertGatesHold then
 * confirms that the account is still free and the fingerprint switch is refused.
 */
package master.app.photo.vault.modules.membership

import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.test.core.app.ActivityScenario
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import com.android.billingclient.api.BillingTestHooks
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.modules.cloud.CloudFragment
import master.app.photo.vault.modules.cloud.CloudTestSupport
import master.app.photo.vault.modules.cloud.CloudTestSupport.answerSignIn
import master.app.photo.vault.modules.cloud.CloudTestSupport.openCloudTab
import master.app.photo.vault.modules.main.VaultActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.VaultServer

/** The membership screen, the billing stand-in, orders, and the premium gates. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest : VaultScreens {
    /**
     * Required by VaultScreens. It is set by unlockVault and closed in tearDown before the app is
     * reset.
     */
    override var scenario: ActivityScenario<VaultActivity>? = null

    companion object {
        /**
         * The title colour of the plan that is currently marked. The tests compare
         * currentTextColor with it to tell which plan is chosen.
         */
        private const val SELECTED = 0xffdb9e39.toInt()
        /**
         * This server is shared by every test, so each test makes its own account with newAccount
         * and asks server.orders only for that account.
         */
        lateinit var server: VaultServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started before any test, so the app's sign-in, sync and membership requests have a
            // server to reach.
            server = CloudTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() {
        CloudTestSupport.startWorkManager()
        // Clears approvals, tokens and the acknowledged and consumed flags left by an earlier
        // test, so tokensForTest starts empty and purchases fail unless approved.
        BillingTestHooks.resetForTest()
        // With the fingerprint feature present, Settings shows the switch's row; assertGatesHold
        // needs that row to tap the switch.
        shadowOf(CloudTestSupport.context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    }

    @After
    fun tearDown() {
        // The activity is closed before TestSupport.resetApp, so the app state is only reset once
        // no screen is running.
        scenario?.close()
        TestSupport.resetApp()
    }

    /** Signs in from the cloud tab (backup on), so the server has registered the user; returns the tab. */
    private fun signedInVault(account: String): CloudFragment {
        CloudTestSupport.setWifi(true)
        // This is the baseline count of sync runs. Signing in with backup on is expected to add
        // two, so the wait below is for runs + 2 rather than a fixed total, whatever earlier steps
        // ran.
        val runs = CloudTestSupport.syncRunsSoFar()
        scenario = TestSupport.unlockVault()
        val cloud = openCloudTab()
        onVault { CloudTestSupport.tap(cloud.binding.backupBinding.switchEnableBackup) }
        // The visible progress bar is taken as the sign-in request being out; answerSignIn is only
        // called after that.
        TestSupport.await("sign-in started") { cloud.binding.progressBar.visibility == View.VISIBLE }
        answerSignIn(account)
        CloudTestSupport.awaitSyncs(runs + 2)
        // A stored TOKEN means the server has registered the user. Membership lookups and order
        // uploads later in the test use this account and token.
        TestSupport.await("registered") { TestSupport.pref(PreferenceKeys.TOKEN) != null }
        return cloud
    }

    private fun awaitMembership(): MembershipFragment {
        // Assigned inside the await lambda, so the fragment that met the condition is the one
        // returned.
        var screen: MembershipFragment? = null
        // Waits up to 20 s. The yearly title reading $9.99 is taken as the sign that the server's
        // prices have reached the screen.
        TestSupport.await("membership with the server's prices", 20_000) {
            screen = currentFragment() as? MembershipFragment
            screen?.binding?.skuYearly?.titleView?.text?.toString() == "$9.99"
        }
        // This cannot be null here, because the condition only passes once screen is a
        // MembershipFragment.
        return screen!!
    }

    private fun openMembershipFromTheCloudTab(cloud: CloudFragment): MembershipFragment {
        onVault { cloud.binding.accountBinding.btnGetMoreSpace.performClick() }
        return awaitMembership()
    }

    private fun buy(screen: MembershipFragment) {
        // Clicking the header starts the purchase flow for whichever plan is marked; the third
        // test marks yearly first and the stored order's sku is vip_yearly.
        onVault { screen.binding!!.headerBinding.root.performClick() }
    }

    /** The gates a free account meets: the premium switch is refused, nothing marks premium. */
    private fun assertGatesHold() {
        assertEquals("FREE", TestSupport.pref(PreferenceKeys.ACCOUNT_TYPE))
        // isSetupDone must stay false for a free account.
        assertFalse(VaultDataStores.isSetupDone)
        // Back leaves the membership screen so the settings tab can be opened.
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        val fingerprint = openSettingsTab().binding.switchFingerprint
        onVault { CloudTestSupport.tap(fingerprint) }
        TestSupport.await("premium dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(fingerprint.isChecked)
        // assertNotEquals(true) passes whether the preference is absent or false, so this only
        // rules out a saved "on".
        assertNotEquals(true, TestSupport.pref(PreferenceKeys.IS_FINGERPRINT_ENABLE))
    }

    @Test
    fun membershipFromSettingsAndFromTheCloudTabShowsTheServersPricesAndMarksTheChosenPlan() {
        // An account is set directly, without signing in. With no account, Settings starts a
        // sign-in instead of opening membership.
        TestSupport.setPref(PreferenceKeys.ACCOUNT, CloudTestSupport.newAccount())
        scenario = TestSupport.unlockVault()
        val settings = openSettingsTab()
        onVault { settings.binding.textTitle.performClick() }
        val screen = awaitMembership()
        val b = screen.binding!!
        // The order is monthly, yearly, lifetime. It matches selectedPosition 0, 1 and 2 as
        // checked below.
        assertEquals(listOf("$1.99", "$9.99", "$19.99"),
            listOf(b.skuMonthly, b.skuYearly, b.skuLifetime).map { it.titleView.text.toString() })
        // The lifetime plan's extra text is a Spanned "$39.99" carrying exactly one
        // StrikethroughSpan, which is a crossed-out price.
        val fake = b.skuLifetime.extraView.text as Spanned
        assertEquals("$39.99", fake.toString())
        assertEquals(1, fake.getSpans(0, fake.length, StrikethroughSpan::class.java).size)
        assertEquals(View.VISIBLE, (b.headerBinding.buyLayout as View).visibility)

        onVault { b.skuYearly.root.performClick() }
        TestSupport.await("yearly marked") { b.skuYearly.titleView.currentTextColor == SELECTED }
        assertEquals(1, screen.viewModel.selectedPosition.value)
        // Marking lifetime after yearly must take the mark off yearly and monthly, so only one
        // plan is marked at a time.
        onVault { b.skuLifetime.root.performClick() }
        TestSupport.await("lifetime marked") { b.skuLifetime.titleView.currentTextColor == SELECTED }
        assertNotEquals(SELECTED, b.skuYearly.titleView.currentTextColor)
        assertNotEquals(SELECTED, b.skuMonthly.titleView.currentTextColor)
        assertEquals(2, screen.viewModel.selectedPosition.value)

        onVault { it.onBackPressedDispatcher.onBackPressed() }
        val cloud = openCloudTab()
        // Leaving and reopening by the cloud tab's button must reach the same screen with the
        // server's prices.
        val fromCloud = openMembershipFromTheCloudTab(cloud)
        assertEquals("$1.99", fromCloud.binding!!.skuMonthly.titleView.text.toString())
    }

    @Test
    fun buyingWithTheUnpaidStandInEndsWithoutAPurchaseAndTheAccountStaysFree() {
        val account = CloudTestSupport.newAccount()
        val cloud = signedInVault(account)
        val screen = openMembershipFromTheCloudTab(cloud)
        // These tokens are recorded before buying, so the check after the failed purchase can show
        // that the order table is unchanged.
        val ordersBefore = runBlocking { VaultDatabaseHolder.instance.orderDao.getAllOrders() }.map { it.purchaseToken }
        // approveNextPurchaseForTest was not called, so this purchase is refused and the failure
        // dialog appears.
        buy(screen)
        TestSupport.await("purchase failed dialog") {
            screen.childFragmentManager.findFragmentByTag(DoPurchaseFlowFailedDialog.TAG) != null
        }
        // The buy button is enabled again after the failure, so the flow can be retried.
        TestSupport.await("buy button back") { (screen.binding!!.headerBinding.buyButton as View).isEnabled }
        assertTrue(BillingTestHooks.tokensForTest().isEmpty())
        assertEquals(ordersBefore, runBlocking { VaultDatabaseHolder.instance.orderDao.getAllOrders() }.map { it.purchaseToken })
        // The server's orders for this account must all already be in the local list from before,
        // so the failed purchase uploaded nothing.
        assertTrue(ordersBefore.containsAll(server.orders(account).map { it.purchaseToken }))
        assertGatesHold()
    }

    @Test
    fun aPurchaseIsStoredAcknowledgedAndUploadedButOnlyTheServerCouldMakeItPremium() {
        val account = CloudTestSupport.newAccount()
        val cloud = signedInVault(account)
        val screen = openMembershipFromTheCloudTab(cloud)
        onVault { screen.binding!!.skuYearly.root.performClick() }
        // The test waits until position 1 is selected before buying, so the purchase is made for
        // the yearly plan.
        TestSupport.await("yearly chosen") { screen.viewModel.selectedPosition.value == 1 }

        // Only the next purchase is approved; single() below then checks that exactly one token
        // was issued.
        BillingTestHooks.approveNextPurchaseForTest()
        buy(screen)
        TestSupport.await("purchase made") { BillingTestHooks.tokensForTest().isNotEmpty() }
        val token = BillingTestHooks.tokensForTest().single()
        // A local function re-reads the order table on each call, so the await below sees the row
        // change as it is acknowledged and synced.
        fun order() = runBlocking { VaultDatabaseHolder.instance.orderDao.getAllOrders() }.firstOrNull { it.purchaseToken == token }
        // isSynced is the last state reached, so once it holds the row has been stored,
        // acknowledged and uploaded.
        TestSupport.await("order stored, acknowledged and uploaded", 20_000) { order()?.isSynced == true }
        val order = order()!!
        assertEquals("vip_yearly", order.sku)
        assertEquals("subs", order.orderType)
        assertTrue(order.isAcknowledged)
        assertTrue(BillingTestHooks.isAcknowledgedForTest(token))
        // "subs" is the billing library's subscription type. A subscription is acknowledged but
        // must not be consumed.
        assertFalse("a subscription is not consumed", BillingTestHooks.isConsumedForTest(token))
        val uploaded = server.orders(account).single { it.purchaseToken == token }
        assertEquals("vip_yearly", uploaded.productId)
        assertEquals(CloudTestSupport.context.packageName, uploaded.packageName)
        // The server has the uploaded order but has not verified it.
        assertFalse(uploaded.verified)

        // the server still answers FREE: the app asked it again after the upload
        val reply = OkHttpClient().newCall(Request.Builder()
            .url("${server.baseUrl()}/user/get_membership/$account/${TestSupport.pref(PreferenceKeys.TOKEN)}").build())
            .execute().body!!.string()
        // reply is passed as the failure message, so a failing run shows the server's whole
        // answer.
        assertTrue(reply, reply.contains("\"account_type\":\"FREE\""))
        assertGatesHold()
    }
}
