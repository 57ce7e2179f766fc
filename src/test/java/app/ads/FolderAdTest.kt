package app.ads

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.folder.dao.VaultDatabaseHolder
import app.folder.dao.updateMedia
import app.startup.VaultDataStores
import app.util.AppUtilsKt
import com.google.android.gms.ads.StandInAdSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import mediafolder.MediaBaseFolderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.AdStorage
import storage.MediaFiles
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.UUID

/** The native ad row at the top of the folder list (AdImpressionManager, NativeAdDispatcher, FolderAdapter). */
@RunWith(RobolectricTestRunner::class)
class FolderAdTest {
    private var scenario: ActivityScenario<VaultActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        StandInAdSource.resetForTest()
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

    /** The headline of the ad row shown at the top of the folder list, or null when there is none. */
    private fun shownAdHeadline(): String? = onVault {
        val list = folderFragment()?.binding?.recyclerView
        val headline = list?.let { (0 until it.childCount).firstNotNullOfOrNull { i ->
            it.getChildAt(i).findViewById<TextView?>(R.id.ad_headline)?.text?.toString()
        } }
        headline ?: ""
    }.ifEmpty { null }

    private fun photoCount() = (AdStorage.get(VaultDataStores.appContext!!, "photo_count", -1) as Number).toInt()

    /** A photo stored as the importer stores one: encrypted original and thumbnail, then its row. */
    private fun storePhoto(folderId: String): Media {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val id = UUID.randomUUID().toString()
        AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(jpeg), FileOutputStream(MediaFiles.getPhotoFile(id)!!))
        AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(jpeg), FileOutputStream(MediaFiles.getThumbnailFile(id)!!))
        val media = Media(
            mediaId = id, mediaName = "IMG_$id.jpg", folderId = folderId, mediaSize = jpeg.size.toLong(),
            mediaCategory = Media.MEDIA_TYPE_PHOTO, mediaCreatedTimestamp = System.currentTimeMillis(), md5 = "00",
            bucketName = "Camera", ratio = 1f, mimeType = "image/jpeg", downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN
        )
        runBlocking { VaultDatabaseHolder.instance.mediaDao.insertMedia(media) }
        return media
    }

    private fun switchTab(tab: Int) {
        onVault { (it.binding.third as BottomNavigationView).selectedItemId = tab }
        TestSupport.await("tab $tab shown") { currentDestination() == tab && folderFragment()?.binding != null }
    }

    @Test
    fun theFolderListShowsANativeAdOnlyWhileThereIsMedia() {
        // The remote flag is off in the app's defaults; Remote Config switches it on.
        VaultDataStores.firebaseRemoteConfig.setValueForTest("AD_FOLDER_ENABLE", "true")
        scenario = TestSupport.unlockVault()
        TestSupport.await("empty library counted") {
            currentDestination() == R.id.photoFolderFragment && folderFragment()?.binding != null && photoCount() == 0
        }
        assertFalse("no ad row without media", folderFragment()!!.adapter.hasHeader)
        assertNull(shownAdHeadline())

        // A photo arrives: the list counts it, and the screen built next shows the ad row.
        val photo = storePhoto("default_photo_folder")
        TestSupport.await("photo counted") { photoCount() == 1 }
        switchTab(R.id.videoFolderFragment)
        assertNull("no videos, no ad on the video tab", shownAdHeadline())
        switchTab(R.id.photoFolderFragment)
        TestSupport.await("ad row with the ad's headline") { shownAdHeadline() == "Stand-in ad" }
        val adRow = onVault { folderFragment()!!.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(View.VISIBLE, adRow.findViewById<View>(R.id.ad_call_to_action).visibility)
        assertEquals("Open", adRow.findViewById<TextView>(R.id.ad_call_to_action).text.toString())

        // The photo goes to the trash: at the next resume the ad row goes too.
        photo.deletedStatus = Media.DELETE_STATUS_RECYCLE
        runBlocking { updateMedia(photo) }
        TestSupport.await("no photo counted") { photoCount() == 0 }
        scenario!!.moveToState(Lifecycle.State.STARTED)
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        TestSupport.await("ad row gone, a folder first") {
            onVault {
                val fragment = folderFragment()!!
                val first = fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                !fragment.adapter.hasHeader && first?.findViewById<TextView?>(R.id.text_primary) != null
            }
        }
    }
}
