/*
 * Drives the unlocked vault's cloud tab end to end under Robolectric, against a VaultServer on
 * loopback. Each test turns backup on through signInAndBackUp, which taps the switch, answers the
 * sign-in and waits for the storage_sync work runs. The test then checks the server's records and
 * blobs, the local media rows and the tab's views. One server serves every test of the class: it
 * is started once in the companion with MAX_CAPACITY and its port is recorded. WorkManager is
 * brought up before each test, and the activity and app state are reset after each. The outage
 * test stops the server and must leave a running one behind on the same port.
 */
package master.app.photo.vault.modules.cloud

import android.view.View
import androidx.test.core.app.ActivityScenario
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.cloud.CloudTestSupport.answerSignIn
import master.app.photo.vault.modules.cloud.CloudTestSupport.openCloudTab
import master.app.photo.vault.calculator.R
import album.tasks.ViewableMediaAlbumBaseFragment
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.VaultServer
import sync.MediaSyncStatus
import sync.SyncStatus
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Backup to the private cloud and restore, against the server replacement on loopback. */
@RunWith(RobolectricTestRunner::class)
class CloudBackupTest : VaultScreens {
    /**
     * Overrides the VaultScreens property. signInAndBackUp sets it, the restore test closes it
     * before the fresh install, and tearDown closes whatever is left.
     */
    override var scenario: ActivityScenario<VaultActivity>? = null

    companion object {
        /**
         * The server's per-account item quota. The usage text is expected as used/MAX_CAPACITY,
         * for example 2/3 after two photos. The refusal test stores MAX_CAPACITY + 1 photos, so
         * exactly one upload is refused.
         */
        const val MAX_CAPACITY = 3
        /**
         * A var because the outage test replaces it with a new instance after stopping it.
         */
        lateinit var server: VaultServer
        /**
         * Kept from the first start, so a restarted server binds the same port that the
         * vault.api.host property already points the app at.
         */
        var serverPort = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // CloudTestSupport.startServer binds port 0, so the real port is read back from the
            // running server.
            server = CloudTestSupport.startServer(MAX_CAPACITY)
            serverPort = server.port()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * startWorkManager does nothing once WorkManager has an instance, so calling it before every
     * test only pays off the first time.
     */
    @Before
    fun setUp() = CloudTestSupport.startWorkManager()

    @After
    fun tearDown() {
        scenario?.close()
        TestSupport.resetApp()
    }

    /** Unlocks the vault, opens the cloud tab, turns backup on (signing in as [account]) and waits for the sync. */
    private fun signInAndBackUp(account: String): CloudFragment {
        // Counts the storage_sync entries already recorded. awaitSyncs below then needs two more
        // succeeded runs: with 3 recorded before, it waits for 5.
        val runs = CloudTestSupport.syncRunsSoFar()
        scenario = TestSupport.unlockVault()
        val cloud = openCloudTab()
        val backupSwitch = cloud.binding.backupBinding.switchEnableBackup
        assertFalse("backup starts off", backupSwitch.isChecked)
        onVault { CloudTestSupport.tap(backupSwitch) }
        // The visible progress bar shows the app has started sign-in. Without this wait,
        // answerSignIn could find no pending request and throw.
        TestSupport.await("sign-in started") { cloud.binding.progressBar.visibility == View.VISIBLE }
        answerSignIn(account)
        TestSupport.await("backup on after sign-in") {
            // Both the switch and the stored preference must agree before the syncs are counted.
            backupSwitch.isChecked && TestSupport.pref(PreferenceKeys.ENABLE_BACKUP) == true
        }
        assertEquals(account, TestSupport.pref(PreferenceKeys.ACCOUNT))
        // one sync from the tap (signed out: only the device checks in), one after the sign-in
        CloudTestSupport.awaitSyncs(runs + 2)
        return cloud
    }

    @Test
    fun signInFromTheCloudTabBacksUpFoldersAndPhotosToTheServer() {
        // Wi-Fi on, so the Wi-Fi-only setting, which is checked after sign-in, does not hold the
        // uploads back.
        CloudTestSupport.setWifi(true)
        val account = CloudTestSupport.newAccount()
        val album = TestSupport.newFolder("Trip")
        val photos = listOf(TestSupport.storePhoto(album.folderId, "IMG_1.png"),
            TestSupport.storePhoto("default_photo_folder", "IMG_2.png"))
        // Collects every record of the java.util.logging logger named after OkHttpClient, so the
        // end of the test can scan all HTTP log lines for the token. The list is guarded by
        // synchronized because records may arrive from worker threads.
        val httpLog = mutableListOf<String>()
        val httpLogger = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(httpLog) { httpLog += record.message } }
            override fun flush() {}
            override fun close() {}
        }
        httpLogger.addHandler(handler)

        val cloud = signInAndBackUp(account)
        // Waits on the local rows, which change only after the server accepted each upload.
        TestSupport.await("both photos uploaded") {
            photos.all { CloudTestSupport.media(it.mediaId)?.uploadStatus == Media.FILE_UPLOAD_STATUS_SYNC_FINISHED }
        }

        // the device and the user are registered, with the token the app keeps
        val deviceId = TestSupport.pref(PreferenceKeys.DEVICE_ID)!!
        // The server keeps the device under the id the app stored, tied to the signed-in account.
        assertEquals(account, server.device(deviceId).account)
        assertTrue(server.hasAccount(account))
        val token = TestSupport.pref(PreferenceKeys.TOKEN)!!
        // The handler is removed before the scan, so no record is added while the list is read.
        httpLogger.removeHandler(handler)
        assertTrue("the token is not logged", synchronized(httpLog) { httpLog.none { it.contains(token) } })
        assertEquals("FREE", TestSupport.pref(PreferenceKeys.ACCOUNT_TYPE))
        // the new album (folders changed on this device are sent), with its name
        assertEquals("Trip", server.folder(account, album.folderId).folderName)
        assertEquals(1, runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderById(album.folderId) }!!.syncStatus)
        // the photos' metadata, and their bytes as the app uploaded them (md5 of the original sent)
        for (photo in photos) {
            val stored = server.media(account, photo.mediaId)
            assertEquals(photo.folderId, stored.folderId)
            assertEquals(photo.mediaName, stored.mediaName)
            // The stored md5 must match the md5 of the bytes the server actually holds for the
            // original.
            val original = server.blob(account, photo.mediaId, "orig")!!
            assertEquals(stored.md5, CloudTestSupport.md5(original))
            // The thumbnail blob must equal the local thumbnail file byte for byte.
            assertArrayEquals(File(photo.thumbnailPath!!).readBytes(), server.blob(account, photo.mediaId, "thumb"))
            // The row's remote URL must point at this server, which shows the upload went through
            // the configured host.
            assertTrue(CloudTestSupport.media(photo.mediaId)!!.remoteURL!!.startsWith(server.baseUrl()))
        }
        // the status row ends done: nothing in progress, and the count the server keeps
        TestSupport.await("status done") {
            MediaSyncStatus.syncStatus.value == SyncStatus.Idle &&
                cloud.binding.wifiSyncItem.root.visibility == View.GONE
        }
        TestSupport.await("capacity from the server") {
            // Two stored photos over a quota of 3 give "2/3".
            cloud.binding.accountBinding.textUsed.text.toString() == "2/$MAX_CAPACITY"
        }
        assertEquals(2, server.usedCapacity(account))
        assertEquals("2 items backed up", cloud.binding.cloudSyncItem.primaryText)
        // 2/3 is about 0.667, so it is compared with a tolerance.
        assertEquals(2f / MAX_CAPACITY, cloud.binding.accountBinding.progressView.progress, 0.001f)
    }

    @Test
    fun restoreOntoAFreshInstallDownloadsFoldersMediaAndFilesAndTheAlbumShowsThem() {
        CloudTestSupport.setWifi(true)
        val account = CloudTestSupport.newAccount()
        val album = TestSupport.newFolder("Holidays")
        val photos = listOf(TestSupport.storePhoto(album.folderId, "beach.png"),
            TestSupport.storePhoto(album.folderId, "sunset.png"))
        // Thumbnail bytes are read now, because freshInstall deletes the vault's files.
        val thumbnails = photos.associate { it.mediaId to File(it.thumbnailPath!!).readBytes() }
        signInAndBackUp(account)
        TestSupport.await("backed up") { photos.all { server.media(account, it.mediaId) != null } }
        // Closed so the second signInAndBackUp can unlock a new scenario after the fresh install.
        scenario!!.close()
        // the server has lost one thumbnail: its download is refused (404)
        val lost = photos[1]
        // Takes the blob id between "/blob/" and the next slash: a URL ending in /blob/abc/thumb
        // gives abc. Deleting that file under the server's folder makes its download fail.
        val blobId = CloudTestSupport.media(lost.mediaId)!!.thumbnailRemoteURL!!.substringAfter("/blob/").substringBefore('/')
        assertTrue(File(server.folder(), "blobs/$blobId/thumb").delete())

        // a fresh install: an empty database (the default folders only), no files, no settings
        CloudTestSupport.freshInstall()
        assertTrue(runBlocking { VaultDatabaseHolder.instance.mediaDao.getAllMediaRows() }.isEmpty())

        // Same account again, so the sync restores what the server holds for it.
        signInAndBackUp(account)
        TestSupport.await("originals restored") {
            photos.all { CloudTestSupport.media(it.mediaId)?.downloadStatus == Media.FILE_DOWNLOAD_STATUS_ORIGIN }
        }
        val restoredAlbum = runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderById(album.folderId) }!!
        assertEquals("Holidays", restoredAlbum.folderName)
        for (photo in photos) {
            val restored = CloudTestSupport.media(photo.mediaId)!!
            assertEquals(album.folderId, restored.folderId)
            assertEquals(photo.mediaName, restored.mediaName)
            assertEquals(Media.FILE_UPLOAD_STATUS_SYNC_FINISHED, restored.uploadStatus)
            // The refused thumbnail leaves no file, yet its original is still restored and checked
            // below.
            if (photo === lost) assertFalse(File(restored.thumbnailPath!!).exists())
            else assertArrayEquals(thumbnails[photo.mediaId], File(restored.thumbnailPath!!).readBytes())
            val original = File(restored.localPath!!).readBytes()
            assertArrayEquals(server.blob(account, photo.mediaId, "orig"), original)
            assertEquals(restored.md5, CloudTestSupport.md5(original))
            assertTrue("the original decrypts", TestSupport.decrypt(File(restored.localPath!!)).isNotEmpty())
        }
        // No file left in the cache may match the bytes of any restored original or thumbnail.
        val downloaded = photos.map { File(CloudTestSupport.media(it.mediaId)!!.localPath!!).readBytes() } + thumbnails.values
        assertTrue("no download left in the cache", CloudTestSupport.context.cacheDir.listFiles()!!
            .none { file -> file.isFile && downloaded.any { it.contentEquals(file.readBytes()) } })

        // the album shows them
        openTab(R.id.photoFolderFragment)
        openFolder("Holidays")
        TestSupport.await("album with both photos") {
            val albumScreen = currentFragment() as? ViewableMediaAlbumBaseFragment
            // Two items in the album list show that the restored rows reach the UI.
            albumScreen?.binding?.recyclerView?.adapter?.itemCount == 2
        }
    }

    @Test
    fun serverRefusalsAndOutagesStopTheSyncWithoutLosingAnything() {
        // The finally block runs even when an assertion fails, so the shared server is running
        // again for the tests that follow.
        try {
            refusalsAndOutages()
        } finally {
            // the server comes back with what it kept (its folder), on the port the app knows
            if (!server.isRunning()) {
                // The new instance reads the same folder, so the usage check below shows the data
                // survived the outage.
                server = VaultServer(server.folder(), MAX_CAPACITY).start(serverPort)
            }
        }
        assertTrue(server.usedCapacity(lastAccount!!) == MAX_CAPACITY)
    }

    /**
     * Set by refusalsAndOutages, so the check after the restart knows which account to query.
     */
    private var lastAccount: String? = null

    private fun refusalsAndOutages() {
        CloudTestSupport.setWifi(true)
        val account = CloudTestSupport.newAccount()
        lastAccount = account
        // With a quota of 3 this stores 4 photos in the default folder.
        val photos = (1..MAX_CAPACITY + 1).map { TestSupport.storePhoto("default_photo_folder", "IMG_$it.png") }

        // the account fills up: the server refuses the last upload (code 3), which stays pending
        val cloud = signInAndBackUp(account)
        TestSupport.await("uploads up to the quota") {
            photos.count { CloudTestSupport.media(it.mediaId)?.uploadStatus == Media.FILE_UPLOAD_STATUS_SYNC_FINISHED } == MAX_CAPACITY
        }
        // single throws unless exactly one photo stayed not started.
        val refused = photos.single { CloudTestSupport.media(it.mediaId)!!.uploadStatus == Media.FILE_UPLOAD_STATUS_NOT_START }
        assertEquals(null, server.media(account, refused.mediaId))
        assertEquals(MAX_CAPACITY, server.usedCapacity(account))
        TestSupport.await("the cloud tab shows the account full") {
            cloud.binding.accountBinding.textUsed.text.toString() == "$MAX_CAPACITY/$MAX_CAPACITY"
        }
        assertEquals(1f, cloud.binding.accountBinding.progressView.progress, 0.001f)

        // the server goes down: the next sync stops at the calls that fail, and nothing is lost
        val token = TestSupport.pref(PreferenceKeys.TOKEN)
        // The token is read before the stop so the test can show the failed run kept it.
        server.stop()
        val runs = CloudTestSupport.syncRunsSoFar()
        val wifiOnly = cloud.binding.backupBinding.switchBackupWifiOnly
        // Tapping the Wi-Fi-only switch is what starts the next run here, while the server is
        // down.
        onVault { CloudTestSupport.tap(wifiOnly) }
        CloudTestSupport.awaitSyncs(runs + 1)
        val pending = CloudTestSupport.media(refused.mediaId)!!
        assertEquals(Media.FILE_UPLOAD_STATUS_NOT_START, pending.uploadStatus)
        // The pending photo keeps both its local original and its thumbnail.
        assertTrue(File(pending.localPath!!).isFile && File(pending.thumbnailPath!!).isFile)
        assertEquals(MAX_CAPACITY, photos.count { CloudTestSupport.media(it.mediaId)!!.uploadStatus == Media.FILE_UPLOAD_STATUS_SYNC_FINISHED })
        assertEquals(account, TestSupport.pref(PreferenceKeys.ACCOUNT))
        assertEquals(token, TestSupport.pref(PreferenceKeys.TOKEN))
        // The last usage figure stays on screen while the server cannot answer.
        assertEquals("$MAX_CAPACITY/$MAX_CAPACITY", cloud.binding.accountBinding.textUsed.text.toString())
        // the status row is not left saying it backs up: the run ended
        TestSupport.await("no backing-up row") {
            MediaSyncStatus.syncStatus.value == SyncStatus.Idle && cloud.binding.wifiSyncItem.root.visibility == View.GONE
        }
    }

    @Test
    fun wifiOnlyWithoutWifiUploadsNothingUntilItIsTurnedOff() {
        // Mobile data only: with Wi-Fi-only checked by default, the sign-in runs but no upload may
        // start.
        CloudTestSupport.setWifi(false)
        val account = CloudTestSupport.newAccount()
        val photo = TestSupport.storePhoto("default_photo_folder", "IMG_wifi.png")

        val cloud = signInAndBackUp(account)
        assertTrue(cloud.binding.backupBinding.switchBackupWifiOnly.isChecked)
        // Sign-in still registers the account; only media uploads wait for Wi-Fi.
        assertTrue(server.hasAccount(account))
        assertTrue(server.mediaIds(account).isEmpty())
        assertEquals(Media.FILE_UPLOAD_STATUS_NOT_START, CloudTestSupport.media(photo.mediaId)!!.uploadStatus)
        TestSupport.await("waiting for Wi-Fi") {
            cloud.binding.wifiSyncItem.root.visibility == View.VISIBLE &&
                cloud.binding.wifiSyncItem.primaryText == cloud.getString(R.string.waiting_for_wifi)
        }

        val runs = CloudTestSupport.syncRunsSoFar()
        // Turning Wi-Fi-only off triggers a sync run, counted from the number taken just before.
        onVault { CloudTestSupport.tap(cloud.binding.backupBinding.switchBackupWifiOnly) }
        TestSupport.await("Wi-Fi only off") { TestSupport.pref(PreferenceKeys.BACKUP_ONLY_WIFI) == false }
        CloudTestSupport.awaitSyncs(runs + 1)
        TestSupport.await("uploaded over mobile data once allowed") { server.media(account, photo.mediaId) != null }
    }
}
