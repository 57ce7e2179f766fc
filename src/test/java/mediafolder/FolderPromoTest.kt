package mediafolder

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.LoginPromoDialog
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import app.util.AppUtilsKt
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.MediaFiles
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.time.Duration
import java.util.UUID

/** The folder screen's promotions: the login banner and dialog, the storage banner and the crown (SetupWarnCoroutine, SetupVipPromoInfoCoroutine, SetupUserCoroutine). */
@RunWith(RobolectricTestRunner::class)
class FolderPromoTest {
    private var scenario: ActivityScenario<VaultActivity>? = null
    private val twoDaysAgo = System.currentTimeMillis() - 48 * 3_600_000L

    @After
    fun tearDown() {
        scenario?.close()
        TestSupport.resetApp()
    }

    private fun <T> onVault(block: (VaultActivity) -> T): T {
        var result: T? = null
        scenario!!.onActivity { result = block(it) }
        return result!!
    }

    private fun navHost() = onVault {
        it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun folderFragment() = navHost().childFragmentManager.primaryNavigationFragment as? MediaBaseFolderFragment

    private fun currentDestination() = navHost().navController.currentDestination!!.id

    /** Like TestSupport.await, but the main looper's clock moves on, so the screen's delays run out. */
    private fun awaitTicking(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun banner() = folderFragment()?.binding?.floatingWarnLayout

    private fun storePhoto() {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val id = UUID.randomUUID().toString()
        AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(jpeg), FileOutputStream(MediaFiles.getPhotoFile(id)!!))
        AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(jpeg), FileOutputStream(MediaFiles.getThumbnailFile(id)!!))
        runBlocking {
            VaultDatabaseHolder.instance.mediaDao.insertMedia(Media(
                mediaId = id, mediaName = "IMG_$id.jpg", folderId = "default_photo_folder", mediaSize = jpeg.size.toLong(),
                mediaCategory = Media.MEDIA_TYPE_PHOTO, mediaCreatedTimestamp = System.currentTimeMillis(), md5 = "00",
                bucketName = "Camera", ratio = 1f, mimeType = "image/jpeg", downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN
            ))
        }
    }

    /** The app's start has stored its first-run time; the test then moves it back. */
    private fun firstRunAt(time: Long) {
        TestSupport.await("first run recorded") { TestSupport.pref(PreferenceKeys.FIRST_RUN_TIMESTAMP) != null }
        TestSupport.setPref(PreferenceKeys.FIRST_RUN_TIMESTAMP, time)
    }

    private fun openPhotoFolders() {
        scenario = TestSupport.unlockVault()
        TestSupport.await("photo folders") { currentDestination() == R.id.photoFolderFragment && folderFragment()?.binding != null }
    }

    /** The manifest's start-up provider, which the system creates as the app starts (Robolectric only on first use). */
    private fun startWorkManager() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    }

    @Test
    fun signedOutWithMediaTheLoginPromoLeadsToSignIn() {
        startWorkManager()
        firstRunAt(twoDaysAgo)
        storePhoto()
        openPhotoFolders()
        awaitTicking("login banner") { banner()?.visibility == View.VISIBLE }
        assertTrue(TestSupport.pref(PreferenceKeys.LAST_SHOWN_LOGIN_PROMO_INFO)!! > twoDaysAgo)

        onVault { banner()!!.performClick() }
        awaitTicking("login promo dialog") { ShadowDialog.getLatestDialog() is LoginPromoDialog }
        assertEquals(View.GONE, banner()!!.visibility)
        val dialog = ShadowDialog.getLatestDialog() as LoginPromoDialog
        onVault { dialog.findViewById<View>(R.id.btn_positive).performClick() }
        assertTrue(!dialog.isShowing)

        val activity = onVault { it }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.action)
        assertEquals(View.VISIBLE, folderFragment()!!.binding!!.progressBar.visibility)
        onVault {
            shadowOf(it).receiveResult(signIn.intent, Activity.RESULT_OK,
                Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com"))
        }
        awaitTicking("account stored") { TestSupport.pref(PreferenceKeys.ACCOUNT) == "ann@example.com" }
        awaitTicking("membership shown") { currentDestination() == R.id.membershipFragmentPhoto }
    }

    @Test
    fun theLoginPromoWaitsItsIntervalAfterTheFirstRun() {
        firstRunAt(System.currentTimeMillis() - 3_600_000L)
        storePhoto()
        openPhotoFolders()
        // The user button is there for signing in, but no banner before the interval has passed.
        awaitTicking("user button") { folderFragment()!!.binding!!.userButton.visibility == View.VISIBLE }
        onVault { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        assertNotEquals(View.VISIBLE, banner()!!.visibility)
        assertNull(TestSupport.pref(PreferenceKeys.LAST_SHOWN_LOGIN_PROMO_INFO))
    }

    @Test
    fun signedInPastTheStorageThresholdTheStoragePromoLeadsToMembership() {
        firstRunAt(twoDaysAgo)
        TestSupport.setPref(PreferenceKeys.ACCOUNT, "ann@example.com")
        TestSupport.setPref(PreferenceKeys.MAX_CAPACITY, 1000)
        TestSupport.setPref(PreferenceKeys.USED_CAPACITY, 950)
        openPhotoFolders()
        awaitTicking("storage banner") { banner()?.visibility == View.VISIBLE }
        val text = folderFragment()!!.binding!!.warnInfoText as TextView
        assertEquals(text.context.getString(R.string.your_storage_is_almost_full), text.text.toString())
        assertTrue(TestSupport.pref(PreferenceKeys.LAST_SHOWN_VIP_PROMO_INFO)!! > twoDaysAgo)

        onVault { banner()!!.performClick() }
        awaitTicking("membership shown") { currentDestination() == R.id.membershipFragmentPhoto }
    }

    @Test
    fun belowTheStorageThresholdNoBannerButTheCrownLeadsToMembership() {
        firstRunAt(twoDaysAgo)
        TestSupport.setPref(PreferenceKeys.ACCOUNT, "ann@example.com")
        TestSupport.setPref(PreferenceKeys.MAX_CAPACITY, 1000)
        TestSupport.setPref(PreferenceKeys.USED_CAPACITY, 850)
        openPhotoFolders()
        val crown = folderFragment()!!.binding!!.userButton
        awaitTicking("crown button") { crown.visibility == View.VISIBLE && crown.hasOnClickListeners() }
        onVault { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        assertNotEquals(View.VISIBLE, banner()!!.visibility)
        assertNull(TestSupport.pref(PreferenceKeys.LAST_SHOWN_VIP_PROMO_INFO))

        onVault { crown.performClick() }
        awaitTicking("membership shown") { currentDestination() == R.id.membershipFragmentPhoto }
    }
}
