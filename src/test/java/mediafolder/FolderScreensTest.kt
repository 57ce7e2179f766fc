/*
 * Robolectric tests for album creation, the split between the photo and video tabs, renaming and
 * deleting through folder settings, the protection of the default folders, and the media count the
 * folder list records. Tests seed folders and photos through TestSupport, open the vault, and act
 * on views on the main thread through onVault. They wait with awaitTicking for a destination, a
 * listed name or a toast. Outcomes are then checked in the Room DAOs through runBlocking, in
 * preferences, and through TestSupport.storageSyncScheduled. Folder names carry a random
 * six-character suffix, so each name assertion matches only the folder that test made.
 */
package mediafolder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.fingerprint.doThingsWithDelay
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.awaitTicking
import master.app.photo.vault.TestSupport.enter
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.media.folder.FolderSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import storage.AdStorage
import java.time.Duration
import java.util.UUID

/** New album, folder settings (rename, delete), the video folder tab. */
@RunWith(RobolectricTestRunner::class)
class FolderScreensTest : VaultScreens {
    /**
     * Overridden from VaultScreens; its helpers drive this activity, and tearDown closes it.
     */
    override var scenario: ActivityScenario<VaultActivity>? = null

    @Before
    fun setUp() = TestSupport.startWorkManager()

    @After
    fun tearDown() {
        scenario?.close()
        TestSupport.resetApp()
    }

    /**
     * Blocks on the suspend DAO call and keeps only the names, in the order the DAO returns them.
     * This ordered list lets a refused name be checked as leaving the table unchanged.
     */
    private fun allFolderNames() = runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.map { it.folderName }

    /** From the folder list: open the album, then its toolbar menu's folder settings. */
    private fun openSettingsOf(name: String, settingsDestination: Int = R.id.folderSettingFragment): FolderSettingFragment {
        // Opening the album comes first, because the folder-settings action lives in the album
        // toolbar's menu.
        openFolder(name)
        awaitTicking("album open") { currentFragment()?.view?.findViewById<Toolbar>(R.id.toolbar) != null }
        // Fires the menu item by its id through the menu, without needing a visible overflow view.
        onVault { currentFragment()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_folder_settings, 0) }
        // Waiting for both the destination and the shown name ensures that a settings screen for
        // another folder, or one whose binding has not yet been filled, is never returned. The
        // video tab uses its own destination id, which is why the id is a parameter.
        awaitTicking("folder settings of $name") {
            destination() == settingsDestination && (currentFragment() as? FolderSettingFragment)?.binding?.textName?.text?.toString() == name
        }
        return currentFragment() as FolderSettingFragment
    }

    @Test
    fun newAlbumFromTheAddMenuIsStoredAndListedAndABlankNameIsRefused() {
        openVault()
        val name = "Album ${UUID.randomUUID().toString().take(6)}"
        openNewAlbumDialog().enter(name)
        awaitTicking("new album listed") { shows(name) }
        val stored = runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.single { it.folderName == name }
        // An album made from the photo tab is stored with category "photo" and is not marked
        // deleted.
        assertEquals("photo", stored.folderCategory)
        assertFalse(stored.deleted)
        assertTrue(TestSupport.storageSyncScheduled())

        val before = allFolderNames()
        // A whitespace-only name is refused with the folder_name_can_not_be_null toast, and no row
        // is added.
        openNewAlbumDialog().enter("   ")
        awaitTicking("refusal toast") { ShadowToast.getTextOfLatestToast() == onVault { it.getString(R.string.folder_name_can_not_be_null) } }
        assertEquals(before, allFolderNames())
    }

    @Test
    fun theVideoTabListsMyVideosAndVideoFoldersOnlyAndMakesVideoAlbums() {
        // One folder per category lets the tab filter be checked in both directions.
        val photoFolder = TestSupport.newFolder("Photos ${UUID.randomUUID().toString().take(6)}", "photo")
        val videoFolder = TestSupport.newFolder("Clips ${UUID.randomUUID().toString().take(6)}", "video")
        openVault()
        openFolderTab(R.id.videoFolderFragment)
        awaitTicking("video folders listed") { shows("My Videos") && shows(videoFolder.folderName) }
        // On the video tab the title shows the menu_video string.
        assertEquals(onVault { it.getString(R.string.menu_video) }, folderScreen()!!.binding!!.titleText.text.toString())

        val name = "Videos ${UUID.randomUUID().toString().take(6)}"
        openNewAlbumDialog().enter(name)
        awaitTicking("video album listed") { shows(name) }
        // The video tab lists neither the default photo folder nor user photo folders.
        val names = folderNamesInList()
        assertFalse(names.contains("My Photos"))
        assertFalse(names.contains(photoFolder.folderName))
        // An album created while the video tab is shown is stored with category "video".
        assertEquals("video", runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.single { it.folderName == name }.folderCategory)

        openFolderTab(R.id.photoFolderFragment)
        awaitTicking("photo list") { shows(photoFolder.folderName) }
        // Back on the photo tab, neither the new video album nor My Videos is listed.
        assertFalse(folderNamesInList().contains(name))
        assertFalse(folderNamesInList().contains("My Videos"))
    }

    @Test
    fun renameFromFolderSettingsShowsInSettingsTheListAndTheDatabase() {
        val folder = TestSupport.newFolder("Before ${UUID.randomUUID().toString().take(6)}")
        openVault()
        val settings = openSettingsOf(folder.folderName)
        val newName = "After ${UUID.randomUUID().toString().take(6)}"

        onVault { settings.requireView().findViewById<View>(R.id.root_name).performClick() }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(folder.folderName, dialog.findViewById<TextView>(R.id.edit_content).text.toString())
        // The name is padded with spaces; the screen, the row and the sync state expect the
        // trimmed name, and syncStatus returns to 0 after the change.
        dialog.enter("  $newName ")
        awaitTicking("new name in settings") { settings.binding?.textName?.text?.toString() == newName }
        assertEquals(newName, TestSupport.folder(folder.folderId)!!.folderName)
        assertEquals(0, TestSupport.folder(folder.folderId)!!.syncStatus)

        // Two steps back: settings to the album, then the album to the photo folder list, which
        // must show only the new name.
        onVault { settings.requireView().findViewById<View>(R.id.btn_back).performClick() }
        awaitTicking("back to the album") { destination() == R.id.viewablePhotoAlbumFragment }
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("renamed folder listed") { destination() == R.id.photoFolderFragment && shows(newName) }
        assertFalse(folderNamesInList().contains(folder.folderName))
    }

    @Test
    fun renameRefusesABlankNameAndIgnoresTheSameName() {
        val folder = TestSupport.newFolder("Keep ${UUID.randomUUID().toString().take(6)}")
        openVault()
        val settings = openSettingsOf(folder.folderName)
        // Each call opens the name dialog again, because entering text closes the previous one.
        val rename = { text: String ->
            onVault { settings.requireView().findViewById<View>(R.id.root_name).performClick() }
            ShadowDialog.getLatestDialog().enter(text)
        }
        rename(" ")
        awaitTicking("refusal toast") { ShadowToast.getTextOfLatestToast() == onVault { it.getString(R.string.folder_name_can_not_be_null) } }
        // The toast history is cleared, so the next step can prove that no toast appears at all.
        ShadowToast.reset()
        // The current name padded with spaces equals the stored name once trimmed. It is treated
        // as no change: no toast, no write, the same syncStatus and the same text on screen.
        rename(" ${folder.folderName} ")
        // Gives any asynchronous rename work up to 1,000 ms to run before asserting that nothing
        // happened.
        TestSupport.settle(1_000)
        assertNull(ShadowToast.getLatestToast())
        val stored = TestSupport.folder(folder.folderId)!!
        assertEquals(folder.folderName, stored.folderName)
        assertEquals("the unchanged folder is not marked for sync", folder.syncStatus, stored.syncStatus)
        assertEquals(folder.folderName, settings.binding!!.textName.text.toString())
    }

    @Test
    fun deleteFromFolderSettingsMovesTheMediaToTheRecycleBinAndLeavesTheList() {
        val folder = TestSupport.newFolder("Trip ${UUID.randomUUID().toString().take(6)}")
        val photos = listOf(TestSupport.storePhoto(folder.folderId), TestSupport.storePhoto(folder.folderId))
        openVault()
        val settings = openSettingsOf(folder.folderName)
        // User folders show the delete button; theDefaultFoldersOfferNoDelete shows it GONE for My
        // Photos and My Videos.
        assertEquals(View.VISIBLE, settings.requireView().findViewById<View>(R.id.btn_delete).visibility)

        onVault { settings.requireView().findViewById<View>(R.id.btn_delete).performClick() }
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals(onVault { it.getString(R.string.delete_folder_content) },
            confirm.findViewById<TextView>(R.id.text_content).text.toString())
        // The fragment manager is captured before confirming, because the settings fragment leaves
        // the screen once the delete finishes.
        val fragments = settings.parentFragmentManager
        onVault { confirm.findViewById<View>(R.id.btn_positive).performClick() }
        // A progress dialog fragment tagged VaultProgressAlertDialogFragment is shown while the
        // delete runs.
        awaitTicking("progress dialog") { fragments.findFragmentByTag("VaultProgressAlertDialogFragment") != null }
        awaitTicking("back at the folder list") { destination() == R.id.photoFolderFragment && shows("My Photos") }
        assertFalse(folderNamesInList().contains(folder.folderName))

        // The folder row stays in the table, flagged as deleted with syncStatus 0, so it can still
        // be looked up by id.
        val stored = TestSupport.folder(folder.folderId)!!
        assertTrue(stored.deleted)
        assertEquals(0, stored.syncStatus)
        val deletedIds = runBlocking { VaultDatabaseHolder.instance.mediaDao.getDeletedMedia() }.map { it.mediaId }
        // Both photos of the folder now appear among the DAO's deleted media, each marked dirty,
        // and a storage sync is scheduled.
        assertTrue(deletedIds.containsAll(photos.map { it.mediaId }))
        photos.forEach { assertTrue("${it.mediaId} marked dirty for sync", TestSupport.mediaRow(it.mediaId)!!.dirty) }
        assertTrue(TestSupport.storageSyncScheduled())

        // The delete's wait is a minimum: a delete that took longer is not held back again.
        val started = System.nanoTime()
        // The block moves the clock ahead by 3 s, which is more than the 600 ms minimum. No
        // further wait is added, so the call returns quickly.
        runBlocking { doThingsWithDelay(600) { ShadowSystemClock.advanceBy(Duration.ofSeconds(3)) } }
        // Dividing the nanoTime difference by 1,000,000 gives milliseconds, which must stay under
        // 2,000.
        assertTrue((System.nanoTime() - started) / 1_000_000 < 2_000)
    }

    @Test
    fun theDefaultFoldersOfferNoDelete() {
        openVault()
        val photoSettings = openSettingsOf("My Photos")
        assertEquals(View.GONE, photoSettings.requireView().findViewById<View>(R.id.btn_delete).visibility)
        onVault { photoSettings.requireView().findViewById<View>(R.id.btn_back).performClick() }
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("photo list again") { destination() == R.id.photoFolderFragment && folderScreen()?.binding != null }

        openFolderTab(R.id.videoFolderFragment)
        // The video tab's settings use videoFolderSettingFragment as their destination.
        val videoSettings = openSettingsOf("My Videos", R.id.videoFolderSettingFragment)
        assertEquals(View.GONE, videoSettings.requireView().findViewById<View>(R.id.btn_delete).visibility)
        // The default video folder's row exists and is not flagged as deleted.
        assertNotNull(TestSupport.folder("default_video_folder")).also { assertFalse(TestSupport.folder("default_video_folder")!!.deleted) }
    }

    @Test
    fun theFolderListRecordsTheMediaCountAndMarksTheImportIssueFixed() {
        val folder = TestSupport.newFolder("Counted ${UUID.randomUUID().toString().take(6)}")
        TestSupport.storePhoto(folder.folderId)
        TestSupport.storePhoto(folder.folderId)
        openVault()
        // Opening the folder list sets IMPORT_ISSUE_FIXED to true.
        awaitTicking("import issue marked fixed") { TestSupport.pref(PreferenceKeys.IMPORT_ISSUE_FIXED) == true }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The expected count is the sum of active media over every photo folder, the default one
        // included. It is at least 2 because of the two photos stored above.
        val active = runBlocking { VaultDatabaseHolder.instance.folderDao.getFoldersWithMediaByCategory("photo") }.sumOf { it.activeMedia.size }
        // The stored value is read as Number and converted with toInt, so the comparison holds
        // whether an Int or a Long was saved.
        awaitTicking("photo count recorded") { (AdStorage.get(context, "photo_count", 0) as Number).toInt() == active }
        assertTrue(active >= 2)
        assertNotNull(folderScreen()?.binding)
    }
}
