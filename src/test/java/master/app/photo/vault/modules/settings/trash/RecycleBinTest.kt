/*
 * Tests the recycle bin reached from Settings under Robolectric. Photos are put into the bin
 * either through the album's delete flow or by writing deleted rows straight to the database. The
 * tests then check what restore and empty do to rows, files and folders. deleted() and activeIn()
 * read the database directly, while shownIds() and tapInBin() read the TrashFragment's adapter
 * through the RecyclerView. Assertions therefore compare the data layer with what is on screen.
 */
package master.app.photo.vault.modules.settings.trash

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import album.tasks.MediaViewHolder
import app.folder.dao.VaultDatabaseHolder
import app.folder.dao.updateMedia
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.awaitTicking
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.UUID

/** The recycle bin, reached from Settings. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null

    @Before
    fun setUp() = TestSupport.startWorkManager()

    @After
    fun tearDown() {
        scenario?.close()
        TestSupport.resetApp()
    }

    /**
     * The wait needs both the trash destination and the fragment's view, because the bin's binding
     * and adapter are read right after.
     */
    private fun openRecycleBin(): TrashFragment {
        val settings = openSettingsTab()
        onVault { settings.binding.itemTrash.root.performClick() }
        awaitTicking("recycle bin") { destination() == R.id.trashFragment && (currentFragment() as? TrashFragment)?.view != null }
        return currentFragment() as TrashFragment
    }

    /**
     * The mediaIds of every row getDeletedMedia returns, across all folders.
     */
    private fun deleted() = runBlocking { VaultDatabaseHolder.instance.mediaDao.getDeletedMedia() }.map { it.mediaId }

    /**
     * The folder's active media. The !! fails the test if the folder row is missing.
     */
    private fun activeIn(folderId: String) =
        runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(folderId) }!!.activeMedia

    /**
     * Only children currently attached to the list are mapped, through their adapter positions,
     * into mediaList. An item that has not been laid out is not counted as shown.
     */
    private fun TrashFragment.shownIds(): List<String> = binding.recyclerView.let { list ->
        (0 until list.childCount).map { adapter.mediaList[list.getChildAdapterPosition(list.getChildAt(it))].mediaId }
    }

    /**
     * The item must be laid out for findViewHolderForAdapterPosition to return a holder; otherwise
     * the !! fails.
     */
    private fun tapInBin(trash: TrashFragment, mediaId: String) = onVault {
        val list = trash.binding.recyclerView
        val position = trash.adapter.mediaList.indexOfFirst { it.mediaId == mediaId }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * True only when both the original and the thumbnail file exist.
     */
    private fun Media.filesExist() = File(localPath!!).exists() && File(thumbnailPath!!).exists()

    @Test
    fun deleteTwoPhotosThenRestoreOneAndEmptyTheBin() {
        // A random six-character suffix keeps the folder name unique, because openFolder finds the
        // folder by name.
        val folder = TestSupport.newFolder("Bin ${UUID.randomUUID().toString().take(6)}")
        val photos = List(3) { TestSupport.storePhoto(folder.folderId, "photo$it.jpg") }
        openVault()

        // In the album: long-press one photo, tap another, delete and confirm.
        openFolder(folder.folderName)
        // This returns the MediaViewHolders of the album's attached children, or an empty list
        // while the album's RecyclerView is not there.
        val cells = {
            onVault {
                val list = currentFragment()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                list?.let { (0 until it.childCount).map { i -> it.getChildViewHolder(it.getChildAt(i)) }.filterIsInstance<MediaViewHolder>() }
                    ?: emptyList()
            }
        }
        awaitTicking("album shows the photos") { destination() == R.id.viewablePhotoAlbumFragment && cells().size == 3 }
        // A long press starts selection with the first photo, and a tap adds the second, so the
        // delete applies to two of the three.
        onVault { cells()[0].itemView.performLongClick() }
        onVault { cells()[1].itemView.performClick() }
        onVault { currentFragment()!!.requireView().findViewById<View>(R.id.root_media_operation).findViewById<View>(R.id.btn_delete).performClick() }
        val confirm = ShadowDialog.getLatestDialog()
        onVault { confirm.findViewById<View>(R.id.btn_positive).performClick() }
        awaitTicking("two photos deleted") { photos.count { deleted().contains(it.mediaId) } == 2 }
        // Which two were deleted is read back from the database rather than assumed.
        val (gone, kept) = photos.partition { deleted().contains(it.mediaId) }
        assertEquals(listOf(kept.single().mediaId), activeIn(folder.folderId).map { it.mediaId })

        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("folder list") { destination() == R.id.photoFolderFragment }
        val trash = openRecycleBin()
        awaitTicking("both shown") { trash.shownIds().containsAll(gone.map { it.mediaId }) }
        // With nothing selected, imageEmpty is visible. After one item is tapped it is GONE, so
        // emptying is only offered with no selection.
        assertEquals(View.VISIBLE, trash.binding.imageEmpty.visibility)

        // Restore one: it goes back into its folder, as a new row with copies of its files.
        val restored = gone[0]
        tapInBin(trash, restored.mediaId)
        assertEquals(View.GONE, trash.binding.imageEmpty.visibility)
        onVault { trash.binding.imageRestore.performClick() }
        awaitTicking("restored") { !deleted().contains(restored.mediaId) && !trash.shownIds().contains(restored.mediaId) }
        // The original row is not removed. It stays marked DELETE_STATUS_REMOVED and dirty, and
        // drops out of getDeletedMedia.
        assertEquals(Media.DELETE_STATUS_REMOVED, TestSupport.mediaRow(restored.mediaId)!!.deletedStatus)
        assertTrue(TestSupport.mediaRow(restored.mediaId)!!.dirty)
        // The restored photo is a new row with a different id, found by name in the original
        // folder. Its files exist and its bytes match the original's.
        val back = activeIn(folder.folderId).single { it.mediaName == restored.mediaName }
        assertTrue(back.mediaId != restored.mediaId)
        assertTrue(back.filesExist())
        assertEquals(File(restored.localPath!!).readBytes().toList(), File(back.localPath!!).readBytes().toList())
        assertTrue(trash.shownIds().contains(gone[1].mediaId))

        // Empty: the other row and its files are gone.
        val other = gone[1]
        // Both files exist before emptying, so their absence afterwards is due to emptying.
        assertTrue(other.filesExist())
        onVault { trash.binding.imageEmpty.performClick() }
        val emptyConfirm = ShadowDialog.getLatestDialog()
        assertEquals(trash.getString(R.string.empty_trash), emptyConfirm.findViewById<TextView>(R.id.text_title).text.toString())
        onVault { emptyConfirm.findViewById<View>(R.id.btn_positive).performClick() }
        // Emptying deletes the row itself, not just marks it, and returns to Settings.
        awaitTicking("bin emptied and left") { TestSupport.mediaRow(other.mediaId) == null && destination() == R.id.settingsFragment }
        assertFalse(File(other.localPath!!).exists())
        assertFalse(File(other.thumbnailPath!!).exists())
        assertTrue(deleted().isEmpty())
        // Emptying leaves the restored copy's files in place.
        assertTrue(back.filesExist())
    }

    @Test
    fun mediaOfADeletedFolderIsRestoredIntoANewRecycleFolder() {
        val folder = TestSupport.newFolder("Gone ${UUID.randomUUID().toString().take(6)}")
        val photo = TestSupport.storePhoto(folder.folderId)
        val noThumbnail = TestSupport.storePhoto(folder.folderId)
        // This one is marked as holding only its thumbnail, and its original file is deleted, so
        // only the thumbnail is on disk.
        val cloudOnly = TestSupport.storePhoto(folder.folderId).apply { downloadStatus = Media.FILE_DOWNLOAD_STATUS_THUMBNAIL }
        File(cloudOnly.localPath!!).delete()
        runBlocking {
            // All three are marked DELETE_STATUS_RECYCLE and their folder is marked deleted, as if
            // the folder had been deleted with its media.
            for (m in listOf(photo, noThumbnail, cloudOnly)) { m.deletedStatus = Media.DELETE_STATUS_RECYCLE; updateMedia(m) }
            VaultDatabaseHolder.instance.folderDao.updateFolders(folder.apply { deleted = true })
        }
        // Deleting this thumbnail after setup leaves a bin row that has no thumbnail to show.
        File(noThumbnail.thumbnailPath!!).delete()
        openVault()
        val trash = openRecycleBin()
        awaitTicking("listed") { trash.shownIds().contains(photo.mediaId) }
        // A row without a thumbnail file is left out of the bin's list even though it is in the
        // bin.
        assertFalse("no thumbnail, not listed", trash.shownIds().contains(noThumbnail.mediaId))

        // Nothing selected: a hint, no restore.
        onVault { trash.binding.imageRestore.performClick() }
        // Restore with nothing selected changes nothing in the database.
        assertTrue(deleted().contains(photo.mediaId))

        tapInBin(trash, photo.mediaId)
        onVault { trash.binding.imageRestore.performClick() }
        val recycleName = trash.getString(R.string.recycle_photo_folder)
        // This is the single photo-category folder with the recycle name, or null if there is none
        // or more than one.
        val recycle = {
            runBlocking { VaultDatabaseHolder.instance.folderDao.getFoldersWithMediaByCategory("photo") }
                .singleOrNull { it.folder.folderName == recycleName }
        }
        awaitTicking("restored into the recycle folder") { !deleted().contains(photo.mediaId) && recycle()?.activeMedia?.isNotEmpty() == true }
        assertEquals(listOf(photo.mediaName), recycle()!!.activeMedia.map { it.mediaName })
        // The original folder is deleted, so the photo went into the new recycle folder, and the
        // old folder gains nothing.
        assertTrue(activeIn(folder.folderId).isEmpty())

        // One whose original is only in the cloud cannot be copied back: it stays in the bin.
        tapInBin(trash, cloudOnly.mediaId)
        // The tap must have selected the row, so that the emptied selection below shows the
        // restore ran to its end.
        assertTrue(trash.adapter.selectedPositions.isNotEmpty())
        onVault { trash.binding.imageRestore.performClick() }
        awaitTicking("restore ended") { trash.adapter.selectedPositions.isEmpty() }
        // The cloud-only photo is still deleted and still listed, because its original file could
        // not be copied.
        assertTrue(deleted().contains(cloudOnly.mediaId) && trash.shownIds().contains(cloudOnly.mediaId))

        onVault { trash.binding.imageBack.performClick() }
        awaitTicking("settings again") { destination() == R.id.settingsFragment }
        openTab(R.id.photoFolderFragment)
        // The photo folder list must show the recycle folder and leave out the deleted one.
        awaitTicking("recycle folder listed") { destination() == R.id.photoFolderFragment && shows(recycleName) }
        assertNull(folderNamesInList().firstOrNull { it == folder.folderName })
    }
}
