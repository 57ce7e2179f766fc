/*
 * Runs the vault under Robolectric with OnePhotoMediaStore registered as the MediaStore provider.
 * It checks the import interstitial across three imports: the first shows it, the second is held
 * back by the interval, and the third shows a new one. openPicker and importFirstPhoto drive the
 * screens, and the assertions read InterstitialState.
 */
package ads.interstitial

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.AlertDialog
import app.startup.VaultDataStores
import com.google.android.gms.ads.interstitial.InterstitialAd
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
import master.app.photo.vault.modules.media.picker.MediaPickerFragment
import mediafolder.MediaBaseFolderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The device's media for the picker: one JPEG in the "Camera" bucket. */
class OnePhotoMediaStore : ContentProvider() {
    /**
     * Written once, on first use: the 16×16 JPEG that every openFile call returns.
     */
    private val photo: File by lazy {
        File(context!!.cacheDir, "device_photo.jpg").apply {
            val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // A null projection gets a cursor with only the _ID column.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
        val cursor = MatrixCursor(columns)
        // Only the images URI gets a row. Any other URI, video included, gets an empty cursor with
        // the requested columns.
        if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
            // Each requested column gets a fixed value, and the same row comes back every time, so
            // each import finds the same photo with id 11 in bucket 42.
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> 11L
                    MediaStore.MediaColumns.DISPLAY_NAME -> "IMG_0011.jpg"
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> "Camera"
                    MediaStore.MediaColumns.BUCKET_ID -> 42
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT -> 16
                    MediaStore.MediaColumns.MIME_TYPE -> "image/jpeg"
                    else -> 0
                }
            })
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes are refused: insert gives null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The interstitial around an import: loaded when the picker opens, shown when the import ends, then held off for its interval. */
@RunWith(RobolectricTestRunner::class)
class ImportInterstitialTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null

    @After
    fun tearDown() {
        // The scenario is closed before the app state is reset.
        scenario?.close()
        TestSupport.resetApp()
    }

    private fun RecyclerView.clickRow(position: Int) {
        // Only laid-out rows have a holder, and the callers wait for the row before clicking.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Folder list → add menu → picker → the "Camera" bucket, ready to import. */
    private fun openPicker() {
        // Waits until the current fragment is the folder fragment with a binding, since the clicks
        // below go through that binding.
        TestSupport.await("photo folders") { (currentFragment() as? MediaBaseFolderFragment)?.binding != null }
        val folders = currentFragment() as MediaBaseFolderFragment
        onVault { folders.binding!!.fabButton.performClick() }
        TestSupport.await("add menu") { folders.binding!!.imageFolderMenu.root.visibility == View.VISIBLE }
        onVault { folders.binding!!.imageFolderMenu.videoItem.root.performClick() }
        // Row 0 appears once the bucket list holds the Camera bucket from OnePhotoMediaStore.
        TestSupport.await("bucket listed") {
            onVault { (currentFragment() as? MediaPickerBucketFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.findViewHolderForAdapterPosition(0) != null }
        }
        onVault { (currentFragment() as MediaPickerBucketFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view).clickRow(0) }
        // Row 0 of the picker is the provider's only photo.
        TestSupport.await("bucket's photos") {
            onVault { (currentFragment() as? MediaPickerFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.findViewHolderForAdapterPosition(0) != null }
        }
    }

    /** Picks the first photo, imports it, waits for the "delete the originals?" question and keeps them. */
    private fun importFirstPhoto() {
        val picker = currentFragment() as MediaPickerFragment
        onVault { picker.requireView().findViewById<RecyclerView>(R.id.recycler_view).clickRow(0) }
        onVault { picker.requireView().findViewById<View>(R.id.btn_import).performClick() }
        TestSupport.awaitTicking("import finished") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        onVault { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_negative).performClick() }
        // Each import ends at the folder list, so the next openPicker starts from there.
        TestSupport.await("back at the folders") { currentFragment() is MediaBaseFolderFragment }
    }

    @Test
    fun anImportShowsTheInterstitialAndNotAgainWithinItsInterval() {
        TestSupport.startWorkManager()
        // Six hours, as Remote Config may set it: under Robolectric the clock here leaps ahead by
        // about 8000 s across some screen changes, so the default 120 s would pass unseen.
        VaultDataStores.firebaseRemoteConfig.setValueForTest("INTERSTITIAL_AD_INTERVAL_SEC", "21600")
        // Queries of MediaStore URIs now reach OnePhotoMediaStore.
        Robolectric.setupContentProvider(OnePhotoMediaStore::class.java, MediaStore.AUTHORITY)
        // The storage permission is granted up front, so the app sees reads of device media as
        // allowed.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Kept in scenario so that tearDown closes it.
        scenario = TestSupport.unlockVault()

        // The picker loads an ad; the import's end shows it once.
        openPicker()
        TestSupport.await("interstitial loaded") { InterstitialState.loadedAd != null }
        // Declared non-null: the wait above makes sure the ad is there, and a null would fail at
        // this line.
        val first: InterstitialAd = InterstitialState.loadedAd
        // A finished load clears the loading flag.
        assertFalse(InterstitialState.loading)
        importFirstPhoto()
        // Checked on the very ad object loaded above, so the ad that loaded is the one that was
        // shown.
        assertTrue("the ad was shown", first.isShownForTest)
        // The shown ad is dropped, so it cannot be shown a second time.
        assertNull(InterstitialState.loadedAd)
        val shownAt = InterstitialState.lastShowTimeMs
        // A positive timestamp marks the recorded show.
        assertTrue(shownAt > 0)

        // A minute later, within the interval: no ad is loaded, none is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        openPicker()
        assertTrue(InterstitialState.INSTANCE.isFrequencyLimited())
        // Within the interval, the picker neither holds nor requests an ad.
        assertNull(InterstitialState.loadedAd)
        assertFalse(InterstitialState.loading)
        importFirstPhoto()
        // An unchanged show time proves this import showed nothing.
        assertEquals(shownAt, InterstitialState.lastShowTimeMs)

        // Once the interval has passed, the next import shows a new ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21600))
        openPicker()
        TestSupport.await("second interstitial loaded") { InterstitialState.loadedAd != null }
        val second: InterstitialAd = InterstitialState.loadedAd
        assertNotNull(second)
        importFirstPhoto()
        // The ad loaded after the interval is shown, and the show time moves forward.
        assertTrue(second.isShownForTest)
        assertTrue(InterstitialState.lastShowTimeMs > shownAt)
    }
}
