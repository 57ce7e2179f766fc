package mediafolder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.media.folder.FolderSettingFragment
import mediafolder.VaultScreens.Companion.await
import mediafolder.VaultScreens.Companion.enter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.AdStorage
import java.util.UUID

/** Issue 5: new album, folder settings (rename, delete), the video folder tab. */
@RunWith(RobolectricTestRunner::class)
class FolderScreensTest {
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

    private fun VaultScreens.selectTab(id: Int) {
        onVault { (it.binding.third as BottomNavigationView).selectedItemId = id }
        await("tab $id") { destination() == id && folderScreen()?.binding != null }
    }

    private fun allFolderNames() = runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.map { it.folderName }

    /** From the folder list: open the album, then its toolbar menu's folder settings. */
    private fun VaultScreens.openSettingsOf(name: String, settingsDestination: Int = R.id.folderSettingFragment): FolderSettingFragment {
        openFolder(name)
        await("album open") { current()?.view?.findViewById<Toolbar>(R.id.toolbar) != null }
        onVault { current()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_folder_settings, 0) }
        await("folder settings of $name") {
            destination() == settingsDestination && (current() as? FolderSettingFragment)?.binding?.titleView?.text?.toString() == name
        }
        return current() as FolderSettingFragment
    }

    @Test
    fun newAlbumFromTheAddMenuIsStoredAndListedAndABlankNameIsRefused() {
        val s = unlock()
        val name = "Album ${UUID.randomUUID().toString().take(6)}"
        s.openNewAlbumDialog().enter(name)
        await("new album listed") { s.shows(name) }
        val stored = runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.single { it.folderName == name }
        assertEquals("photo", stored.folderCategory)
        assertFalse(stored.deleted)
        assertTrue(VaultScreens.storageSyncScheduled())

        val before = allFolderNames()
        s.openNewAlbumDialog().enter("   ")
        await("refusal toast") { ShadowToast.getTextOfLatestToast() == s.onVault { it.getString(R.string.folder_name_can_not_be_null) } }
        assertEquals(before, allFolderNames())
    }

    @Test
    fun theVideoTabListsMyVideosAndVideoFoldersOnlyAndMakesVideoAlbums() {
        val photoFolder = VaultScreens.newFolder("Photos ${UUID.randomUUID().toString().take(6)}", "photo")
        val videoFolder = VaultScreens.newFolder("Clips ${UUID.randomUUID().toString().take(6)}", "video")
        val s = unlock()
        s.selectTab(R.id.videoFolderFragment)
        await("video folders listed") { s.shows("My Videos") && s.shows(videoFolder.folderName) }
        assertEquals(s.onVault { it.getString(R.string.menu_video) }, s.folderScreen()!!.binding!!.titleText.text.toString())

        val name = "Videos ${UUID.randomUUID().toString().take(6)}"
        s.openNewAlbumDialog().enter(name)
        await("video album listed") { s.shows(name) }
        val names = s.folderNamesInList()
        assertFalse(names.contains("My Photos"))
        assertFalse(names.contains(photoFolder.folderName))
        assertEquals("video", runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.single { it.folderName == name }.folderCategory)

        s.selectTab(R.id.photoFolderFragment)
        await("photo list") { s.shows(photoFolder.folderName) }
        assertFalse(s.folderNamesInList().contains(name))
        assertFalse(s.folderNamesInList().contains("My Videos"))
    }

    @Test
    fun renameFromFolderSettingsShowsInSettingsTheListAndTheDatabase() {
        val folder = VaultScreens.newFolder("Before ${UUID.randomUUID().toString().take(6)}")
        val s = unlock()
        val settings = s.openSettingsOf(folder.folderName)
        val newName = "After ${UUID.randomUUID().toString().take(6)}"

        s.onVault { settings.requireView().findViewById<View>(R.id.root_name).performClick() }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(folder.folderName, dialog.findViewById<TextView>(R.id.edit_content).text.toString())
        dialog.enter("  $newName ")
        await("new name in settings") { settings.binding?.titleView?.text?.toString() == newName }
        assertEquals(newName, VaultScreens.folder(folder.folderId)!!.folderName)
        assertEquals(0, VaultScreens.folder(folder.folderId)!!.syncStatus)

        s.onVault { settings.requireView().findViewById<View>(R.id.btn_back).performClick() }
        await("back to the album") { s.destination() == R.id.viewablePhotoAlbumFragment }
        s.onVault { it.onBackPressedDispatcher.onBackPressed() }
        await("renamed folder listed") { s.destination() == R.id.photoFolderFragment && s.shows(newName) }
        assertFalse(s.folderNamesInList().contains(folder.folderName))
    }

    @Test
    fun renameRefusesABlankNameAndIgnoresTheSameName() {
        val folder = VaultScreens.newFolder("Keep ${UUID.randomUUID().toString().take(6)}")
        val s = unlock()
        val settings = s.openSettingsOf(folder.folderName)
        val rename = { text: String ->
            s.onVault { settings.requireView().findViewById<View>(R.id.root_name).performClick() }
            ShadowDialog.getLatestDialog().enter(text)
        }
        rename(" ")
        await("refusal toast") { ShadowToast.getTextOfLatestToast() == s.onVault { it.getString(R.string.folder_name_can_not_be_null) } }
        ShadowToast.reset()
        rename(" ${folder.folderName} ")
        VaultScreens.settle(1_000)
        assertNull(ShadowToast.getLatestToast())
        val stored = VaultScreens.folder(folder.folderId)!!
        assertEquals(folder.folderName, stored.folderName)
        assertEquals("the unchanged folder is not marked for sync", folder.syncStatus, stored.syncStatus)
        assertEquals(folder.folderName, settings.binding!!.titleView.text.toString())
    }

    @Test
    fun deleteFromFolderSettingsMovesTheMediaToTheRecycleBinAndLeavesTheList() {
        val folder = VaultScreens.newFolder("Trip ${UUID.randomUUID().toString().take(6)}")
        val photos = listOf(VaultScreens.storePhoto(folder.folderId), VaultScreens.storePhoto(folder.folderId))
        val s = unlock()
        val settings = s.openSettingsOf(folder.folderName)
        assertEquals(View.VISIBLE, settings.requireView().findViewById<View>(R.id.btn_delete).visibility)

        s.onVault { settings.requireView().findViewById<View>(R.id.btn_delete).performClick() }
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals(s.onVault { it.getString(R.string.delete_folder_content) },
            confirm.findViewById<TextView>(R.id.text_content).text.toString())
        val fragments = settings.parentFragmentManager
        s.onVault { confirm.findViewById<View>(R.id.btn_positive).performClick() }
        await("progress dialog") { fragments.findFragmentByTag("VaultProgressAlertDialogFragment") != null }
        await("back at the folder list") { s.destination() == R.id.photoFolderFragment && s.shows("My Photos") }
        assertFalse(s.folderNamesInList().contains(folder.folderName))

        val stored = VaultScreens.folder(folder.folderId)!!
        assertTrue(stored.deleted)
        assertEquals(0, stored.syncStatus)
        val deletedIds = runBlocking { VaultDatabaseHolder.instance.mediaDao.getDeletedMedia() }.map { it.mediaId }
        assertTrue(deletedIds.containsAll(photos.map { it.mediaId }))
        photos.forEach { assertTrue("${it.mediaId} marked dirty for sync", VaultScreens.mediaRow(it.mediaId)!!.dirty) }
        assertTrue(VaultScreens.storageSyncScheduled())
    }

    @Test
    fun theDefaultFoldersOfferNoDelete() {
        val s = unlock()
        val photoSettings = s.openSettingsOf("My Photos")
        assertEquals(View.GONE, photoSettings.requireView().findViewById<View>(R.id.btn_delete).visibility)
        s.onVault { photoSettings.requireView().findViewById<View>(R.id.btn_back).performClick() }
        s.onVault { it.onBackPressedDispatcher.onBackPressed() }
        await("photo list again") { s.destination() == R.id.photoFolderFragment && s.folderScreen()?.binding != null }

        s.selectTab(R.id.videoFolderFragment)
        val videoSettings = s.openSettingsOf("My Videos", R.id.videoFolderSettingFragment)
        assertEquals(View.GONE, videoSettings.requireView().findViewById<View>(R.id.btn_delete).visibility)
        assertNotNull(VaultScreens.folder("default_video_folder")).also { assertFalse(VaultScreens.folder("default_video_folder")!!.deleted) }
    }

    @Test
    fun theFolderListRecordsTheMediaCountAndMarksTheImportIssueFixed() {
        val folder = VaultScreens.newFolder("Counted ${UUID.randomUUID().toString().take(6)}")
        VaultScreens.storePhoto(folder.folderId)
        VaultScreens.storePhoto(folder.folderId)
        val s = unlock()
        await("import issue marked fixed") { TestSupport.pref(PreferenceKeys.IMPORT_ISSUE_FIXED) == true }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val active = runBlocking { VaultDatabaseHolder.instance.folderDao.getFoldersWithMediaByCategory("photo") }.sumOf { it.activeMedia.size }
        await("photo count recorded") { (AdStorage.get(context, "photo_count", 0) as Number).toInt() == active }
        assertTrue(active >= 2)
        assertNotNull(s.folderScreen()?.binding)
    }
}
