/*
 * Exercises the vault's DAOs against the app's database. It covers the default folders made at
 * first start; folder and media rows through insert, observe, recycle and delete; the upload
 * list's video setting; order updates; and where media files live on disk. Each test reads the
 * DAOs from VaultDatabaseHolder, and tearDown resets the app's statics. LiveData queries are read
 * through awaitValue, which observes on the main looper until a value passes a check.
 */
package app.folder.dao

import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.startup.VaultApplication
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.database.Order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.MediaFiles
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class VaultStorageTest {
    /**
     * A getter, so each use goes to the instance the holder has now rather than one captured when
     * the test object was built.
     */
    private val folderDao get() = VaultDatabaseHolder.instance.folderDao
    private val mediaDao get() = VaultDatabaseHolder.instance.mediaDao

    @After
    fun tearDown() = TestSupport.resetApp()

    /**
     * observeForever needs no lifecycle owner; values arrive on the main thread, which
     * TestSupport.await drains between checks.
     */
    private fun <T> LiveData<T>.awaitValue(what: String, test: (T) -> Boolean): T {
        var last: T? = null
        val observer = androidx.lifecycle.Observer<T> { last = it }
        observeForever(observer)
        try {
            TestSupport.await(what) { last?.let(test) == true }
        } finally {
            // Removed in finally, so a timed-out wait leaves no observer behind for later tests.
            removeObserver(observer)
        }
        // Non-null here, since the wait returns only once a delivered value has passed the check.
        return last!!
    }

    /**
     * Every call gets a fresh random id, so rows made by it never collide; the other fields are
     * fixed.
     */
    private fun media(folderId: String, category: String = Media.MEDIA_TYPE_PHOTO) = Media(
        mediaId = UUID.randomUUID().toString(), mediaName = "IMG_1.jpg", folderId = folderId, mediaSize = 10,
        mediaCategory = category, mediaCreatedTimestamp = System.currentTimeMillis(), md5 = "00",
        bucketName = "Camera", ratio = 1f, mimeType = "image/jpeg", downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN
    )

    @Test
    fun firstStartCreatesTheDefaultFolders() {
        val context = ApplicationProvider.getApplicationContext<VaultApplication>()
        // No folders are inserted in this test, so the two default folders come from the app's
        // first start.
        val folders = runBlocking { folderDao.getAllFolders() }
        assertTrue(folders.map { it.folderId }.containsAll(listOf("default_photo_folder", "default_video_folder")))
        assertEquals(context.getString(R.string.my_photos), folders.first { it.folderId == "default_photo_folder" }.folderName)
        assertEquals("video", folders.first { it.folderId == "default_video_folder" }.folderCategory)
        // The video folder's name is the literal "My Videos", while the photo folder's name comes
        // from the my_photos string.
        assertEquals("My Videos", runBlocking { folderDao.getFolderById("default_video_folder") }!!.folderName)
    }

    @Test
    fun foldersAndMediaAreStoredObservedDeletedAndRemoved() {
        val folder = Folder(UUID.randomUUID().toString(), "Trips", System.currentTimeMillis(), null, 0, "photo", 0, false)
        runBlocking { folderDao.insertFolders(folder) }
        val listed = folderDao.observeFoldersWithMedia("photo").awaitValue("new folder listed") { list ->
            list.any { it.folder.folderId == folder.folderId }
        }
        // The category query returns only folders of the category it was given.
        assertTrue(listed.none { it.folder.folderCategory != "photo" })

        val photo = media(folder.folderId)
        runBlocking { mediaDao.insertMedia(photo) }
        mediaDao.observeMediaInFolder(folder.folderId).awaitValue("media in folder") { it == listOf(photo) }
        val withMedia = runBlocking { folderDao.getFolderWithMedia(folder.folderId) }!!
        assertEquals(listOf(photo.mediaId), withMedia.activeMedia.map { it.mediaId })
        // With a single active photo, that photo is also the folder's cover.
        assertEquals(photo.mediaId, withMedia.coverMedia.mediaId)
        // Taken before the recycle, so the drop by one can be asserted below.
        val count = runBlocking { mediaDao.getMediaCount() }!!

        photo.deletedStatus = Media.DELETE_STATUS_RECYCLE
        // Recycling is an update of deletedStatus, not a row delete. The row then shows in
        // getDeletedMedia, is marked dirty, no longer counts and drops out of the folder's
        // observed list.
        runBlocking { updateMedia(photo) }
        val deleted = runBlocking { mediaDao.getDeletedMedia() }
        assertEquals(listOf(photo.mediaId), deleted.map { it.mediaId })
        assertTrue(deleted.single().dirty)
        assertEquals(count - 1, runBlocking { mediaDao.getMediaCount() })
        mediaDao.observeMediaInFolder(folder.folderId).awaitValue("media left the folder") { it.isEmpty() }

        // deleteMedia removes the row itself, so it appears neither in the recycle list nor in the
        // folder's full mediaList.
        runBlocking { mediaDao.deleteMedia(photo) }
        assertTrue(runBlocking { mediaDao.getDeletedMedia() }.isEmpty())
        assertTrue(runBlocking { folderDao.getFolderWithMedia(folder.folderId) }!!.mediaList.isEmpty())
    }

    @Test
    fun uploadListFollowsTheVideoSetting() {
        val photo = media("default_photo_folder")
        val video = media("default_video_folder", Media.MEDIA_TYPE_VIDEO)
        runBlocking { mediaDao.insertMedia(photo); mediaDao.insertMedia(video) }
        // Compared as sets, so the order of the returned list does not matter; with ACCEPT_VIDEO
        // unset, only the photo is listed.
        assertEquals(setOf(photo.mediaId), runBlocking { MediaTypes.getMediaToUpload() }.map { it.mediaId }.toSet())
        TestSupport.setPref(app.startup.PreferenceKeys.ACCEPT_VIDEO, true)
        // Once the setting is true, the video joins the list.
        assertEquals(setOf(photo.mediaId, video.mediaId), runBlocking { MediaTypes.getMediaToUpload() }.map { it.mediaId }.toSet())
    }

    @Test
    fun ordersAreStoredThenUpdated() {
        val orderDao = VaultDatabaseHolder.instance.orderDao
        val order = Order(purchaseToken = "token-1", orderId = "GPA.1", sku = "vault_yearly", orderType = "subs",
            purchaseTime = 1000L, isAcknowledged = false, isConsumed = false, isSynced = false)
        runBlocking { orderDao.insertOrder(order) }
        order.isAcknowledged = true
        runBlocking { orderDao.updateOrder(order) }
        // single() also shows that the update changed the row rather than adding a second one.
        val stored = runBlocking { orderDao.getAllOrders() }.single()
        assertEquals("vault_yearly", stored.sku)
        assertTrue(stored.isAcknowledged)
    }

    @Test
    fun mediaFilesLiveInTheAppStorageByMediaId() {
        val context = ApplicationProvider.getApplicationContext<VaultApplication>()
        val photo = media("default_photo_folder")
        val video = media("default_video_folder", Media.MEDIA_TYPE_VIDEO)
        val vault = File(context.filesDir, "vault")
        // Paths are built from filesDir/vault, a type folder and the media id; the file name plays
        // no part.
        assertEquals(File(vault, "photo/${photo.mediaId}").path, photo.localPath)
        assertEquals(File(vault, "video/${video.mediaId}").path, video.localPath)
        assertEquals(File(vault, "thumbnail/${video.mediaId}").path, video.thumbnailPath)
        // The thumbnail directory already exists, though this test creates nothing.
        assertTrue(File(vault, "thumbnail").isDirectory)
        // An unknown id gives null rather than an error.
        assertNull(runBlocking { folderDao.getFolderById("no-such-folder") })
    }
}
