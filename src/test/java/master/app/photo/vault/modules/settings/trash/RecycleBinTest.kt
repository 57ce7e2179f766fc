package master.app.photo.vault.modules.settings.trash

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import album.tasks.MediaViewHolder
import app.folder.dao.VaultDatabaseHolder
import app.folder.dao.updateMedia
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.settings.SettingsFragment
import mediafolder.VaultScreens
import mediafolder.VaultScreens.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.UUID

/** Issue 9: the recycle bin, reached from Settings. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {
    private var screens: VaultScreens? = null

    @After
    fun tearDown() {
        screens?.scenario?.close()
        TestSupport.resetApp()
    }

    private fun unlock(): VaultScreens {
        VaultScreens.startWorkManager()
        val s = VaultScreens(TestSupport.unlockVault())
        screens = s
        await("photo folder list") { s.destination() == R.id.photoFolderFragment && s.listedFolderNames().contains("My Photos") }
        return s
    }

    private fun VaultScreens.openRecycleBin(): TrashFragment {
        onVault { (it.binding.third as BottomNavigationView).selectedItemId = R.id.settingsFragment }
        await("settings tab") { destination() == R.id.settingsFragment && (current() as? SettingsFragment)?.view != null }
        val settings = current() as SettingsFragment
        await("rows bound") { !settings.binding.hasPendingBindings() }
        onVault { settings.binding.itemTrash.root.performClick() }
        await("recycle bin") { destination() == R.id.trashFragment && (current() as? TrashFragment)?.view != null }
        return current() as TrashFragment
    }

    private fun deleted() = runBlocking { VaultDatabaseHolder.instance.mediaDao.getDeletedMedia() }.map { it.mediaId }

    private fun activeIn(folderId: String) =
        runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(folderId) }!!.activeMedia

    private fun TrashFragment.shownIds(): List<String> = binding.recyclerView.let { list ->
        (0 until list.childCount).map { adapter.mediaList[list.getChildAdapterPosition(list.getChildAt(it))].mediaId }
    }

    private fun VaultScreens.tapInBin(trash: TrashFragment, mediaId: String) = onVault {
        val list = trash.binding.recyclerView
        val position = trash.adapter.mediaList.indexOfFirst { it.mediaId == mediaId }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun Media.filesExist() = File(localPath!!).exists() && File(thumbnailPath!!).exists()

    @Test
    fun deleteTwoPhotosThenRestoreOneAndEmptyTheBin() {
        val folder = VaultScreens.newFolder("Bin ${UUID.randomUUID().toString().take(6)}")
        val photos = List(3) { VaultScreens.storePhoto(folder.folderId, "photo$it.jpg") }
        val s = unlock()

        // In the album: long-press one photo, tap another, delete and confirm.
        s.openFolder(folder.folderName)
        val cells = {
            s.onVault {
                val list = s.current()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                list?.let { (0 until it.childCount).map { i -> it.getChildViewHolder(it.getChildAt(i)) }.filterIsInstance<MediaViewHolder>() }
                    ?: emptyList()
            }
        }
        await("album shows the photos") { s.destination() == R.id.viewablePhotoAlbumFragment && cells().size == 3 }
        s.onVault { cells()[0].itemView.performLongClick() }
        s.onVault { cells()[1].itemView.performClick() }
        s.onVault { s.current()!!.requireView().findViewById<View>(R.id.root_media_operation).findViewById<View>(R.id.btn_delete).performClick() }
        val confirm = ShadowDialog.getLatestDialog()
        s.onVault { confirm.findViewById<View>(R.id.btn_positive).performClick() }
        await("two photos deleted") { photos.count { deleted().contains(it.mediaId) } == 2 }
        val (gone, kept) = photos.partition { deleted().contains(it.mediaId) }
        assertEquals(listOf(kept.single().mediaId), activeIn(folder.folderId).map { it.mediaId })

        s.onVault { it.onBackPressedDispatcher.onBackPressed() }
        await("folder list") { s.destination() == R.id.photoFolderFragment }
        val trash = s.openRecycleBin()
        await("both shown") { trash.shownIds().containsAll(gone.map { it.mediaId }) }
        assertEquals(View.VISIBLE, trash.binding.imageEmpty.visibility)

        // Restore one: it goes back into its folder, as a new row with copies of its files.
        val restored = gone[0]
        s.tapInBin(trash, restored.mediaId)
        assertEquals(View.GONE, trash.binding.imageEmpty.visibility)
        s.onVault { trash.binding.imageRestore.performClick() }
        await("restored") { !deleted().contains(restored.mediaId) && !trash.shownIds().contains(restored.mediaId) }
        assertEquals(Media.DELETE_STATUS_REMOVED, VaultScreens.mediaRow(restored.mediaId)!!.deletedStatus)
        assertTrue(VaultScreens.mediaRow(restored.mediaId)!!.dirty)
        val back = activeIn(folder.folderId).single { it.mediaName == restored.mediaName }
        assertTrue(back.mediaId != restored.mediaId)
        assertTrue(back.filesExist())
        assertEquals(File(restored.localPath!!).readBytes().toList(), File(back.localPath!!).readBytes().toList())
        assertTrue(trash.shownIds().contains(gone[1].mediaId))

        // Empty: the other row and its files are gone.
        val other = gone[1]
        assertTrue(other.filesExist())
        s.onVault { trash.binding.imageEmpty.performClick() }
        val emptyConfirm = ShadowDialog.getLatestDialog()
        assertEquals(trash.getString(R.string.empty_trash), emptyConfirm.findViewById<TextView>(R.id.text_title).text.toString())
        s.onVault { emptyConfirm.findViewById<View>(R.id.btn_positive).performClick() }
        await("bin emptied and left") { VaultScreens.mediaRow(other.mediaId) == null && s.destination() == R.id.settingsFragment }
        assertFalse(File(other.localPath!!).exists())
        assertFalse(File(other.thumbnailPath!!).exists())
        assertTrue(deleted().isEmpty())
        assertTrue(back.filesExist())
    }

    @Test
    fun mediaOfADeletedFolderIsRestoredIntoANewRecycleFolder() {
        val folder = VaultScreens.newFolder("Gone ${UUID.randomUUID().toString().take(6)}")
        val photo = VaultScreens.storePhoto(folder.folderId)
        val noThumbnail = VaultScreens.storePhoto(folder.folderId)
        runBlocking {
            for (m in listOf(photo, noThumbnail)) { m.deletedStatus = Media.DELETE_STATUS_RECYCLE; updateMedia(m) }
            VaultDatabaseHolder.instance.folderDao.updateFolders(folder.apply { deleted = true })
        }
        File(noThumbnail.thumbnailPath!!).delete()
        val s = unlock()
        val trash = s.openRecycleBin()
        await("listed") { trash.shownIds().contains(photo.mediaId) }
        assertFalse("no thumbnail, not listed", trash.shownIds().contains(noThumbnail.mediaId))

        // Nothing selected: a hint, no restore.
        s.onVault { trash.binding.imageRestore.performClick() }
        assertTrue(deleted().contains(photo.mediaId))

        s.tapInBin(trash, photo.mediaId)
        s.onVault { trash.binding.imageRestore.performClick() }
        val recycleName = trash.getString(R.string.recycle_photo_folder)
        val recycle = {
            runBlocking { VaultDatabaseHolder.instance.folderDao.getFoldersWithMediaByCategory("photo") }
                .singleOrNull { it.folder.folderName == recycleName }
        }
        await("restored into the recycle folder") { !deleted().contains(photo.mediaId) && recycle()?.activeMedia?.isNotEmpty() == true }
        assertEquals(listOf(photo.mediaName), recycle()!!.activeMedia.map { it.mediaName })
        assertTrue(activeIn(folder.folderId).isEmpty())

        s.onVault { trash.binding.imageBack.performClick() }
        await("settings again") { s.destination() == R.id.settingsFragment }
        s.onVault { (it.binding.third as BottomNavigationView).selectedItemId = R.id.photoFolderFragment }
        await("recycle folder listed") { s.destination() == R.id.photoFolderFragment && s.shows(recycleName) }
        assertNull(s.folderNamesInList().firstOrNull { it == folder.folderName })
    }
}
