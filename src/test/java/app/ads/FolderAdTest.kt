/*
 * Checks that the photo folder list shows a native ad row at its top only while the library holds
 * media. The test turns the remote flag on, opens the vault, and polls the photo_count stored in
 * AdStorage to know when the list has counted media. It switches tabs so the photo screen is built
 * again, then recycles the photo and cycles the activity through STARTED and RESUMED so the row is
 * dropped. tearDown resets the ad source and the app.
 */
package app.ads

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.folder.dao.updateMedia
import app.startup.VaultDataStores
import com.google.android.gms.ads.StandInAdSource
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.AdStorage

/** The native ad row at the top of the folder list (AdImpressionManager, NativeAdDispatcher, FolderAdapter). */
@RunWith(RobolectricTestRunner::class)
class FolderAdTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        StandInAdSource.resetForTest()
        TestSupport.resetApp()
    }

    /** The headline of the ad row shown at the top of the folder list, or null when there is none. */
    private fun shownAdHeadline(): String? = onVault {
        // Scans every laid-out child for an ad_headline view and returns the first text found; a
        // missing list or no ad row gives null.
        val list = folderScreen()?.binding?.recyclerView
        list?.let { (0 until it.childCount).firstNotNullOfOrNull { i ->
            it.getChildAt(i).findViewById<TextView?>(R.id.ad_headline)?.text?.toString()
        } }
    }

    /**
     * Read with a default of -1, so before any count is stored the waits for 0 or 1 cannot match;
     * it goes through Number because the store returns an untyped value.
     */
    private fun photoCount() = (AdStorage.get(VaultDataStores.appContext!!, "photo_count", -1) as Number).toInt()

    @Test
    fun theFolderListShowsANativeAdOnlyWhileThereIsMedia() {
        // The remote flag is off in the app's defaults; Remote Config switches it on.
        VaultDataStores.firebaseRemoteConfig.setValueForTest("AD_FOLDER_ENABLE", "true")
        openVault()
        // Waiting for 0 rather than the default -1 ensures the empty library was counted before
        // the header check.
        TestSupport.await("empty library counted") { photoCount() == 0 }
        assertFalse("no ad row without media", folderScreen()!!.adapter.hasHeader)
        assertNull(shownAdHeadline())

        // A photo arrives: the list counts it, and the screen built next shows the ad row.
        val photo = TestSupport.storePhoto("default_photo_folder")
        TestSupport.await("photo counted") { photoCount() == 1 }
        // The video tab has no videos, so it shows no ad even though a photo is counted.
        openFolderTab(R.id.videoFolderFragment)
        assertNull("no videos, no ad on the video tab", shownAdHeadline())
        openFolderTab(R.id.photoFolderFragment)
        TestSupport.await("ad row with the ad's headline") { shownAdHeadline() == "Stand-in ad" }
        // The ad row is adapter position 0, above the folder rows.
        val adRow = onVault { folderScreen()!!.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(View.VISIBLE, adRow.findViewById<View>(R.id.ad_call_to_action).visibility)
        assertEquals("Open", adRow.findViewById<TextView>(R.id.ad_call_to_action).text.toString())

        // The photo goes to the trash: at the next resume the ad row goes too.
        photo.deletedStatus = Media.DELETE_STATUS_RECYCLE
        // updateMedia saves the recycle status, which is what drops the count back to 0.
        runBlocking { updateMedia(photo) }
        TestSupport.await("no photo counted") { photoCount() == 0 }
        // Going from RESUMED to STARTED pauses the activity, and RESUMED then resumes it.
        scenario!!.moveToState(Lifecycle.State.STARTED)
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        TestSupport.await("ad row gone, a folder first") {
            onVault {
                val fragment = folderScreen()!!
                val first = fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                // Done only when the adapter has no header and position 0 is a folder row,
                // recognised by its text_primary view.
                !fragment.adapter.hasHeader && first?.findViewById<TextView?>(R.id.text_primary) != null
            }
        }
    }
}
