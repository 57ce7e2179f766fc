/*
 * Robolectric tests for bringing outside media into the vault: the gallery picker reached from a
 * tab's add menu, the camera from an album, and the read-permission dialogs. The private helpers
 * run in order (openPickerFrom, openBucket, importItems), each returning the screen or dialog the
 * next one needs. After the flows, the tests check the vault's media rows, the files in
 * MediaFiles, and what was asked of the system through DeviceMedia.deleteRequests and the activity
 * shadow. setUp installs DeviceMedia before each test. tearDown also resets the data-source and
 * metadata-retriever shadows, so frames registered by one test are gone for the next.
 */
package mediapicker

import ads.interstitial.InterstitialState
import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.folder.dao.VaultDatabaseHolder
import app.startup.VaultApplication
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.awaitTicking
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
import master.app.photo.vault.modules.media.picker.MediaPickerFragment
import mediafolder.MediaBaseFolderFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import storage.MediaFiles
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Importing from the device's gallery: the add menu opens the picker, the bucket list comes from
 * MediaStore, the chosen items are stored encrypted in the vault, and the user is asked about the
 * originals. The device's media provider is [DeviceMedia]: rows inserted through the
 * ContentResolver, with real files behind them.
 */
@RunWith(RobolectricTestRunner::class)
class MediaImportTest : VaultScreens {
    /**
     * Overridden from VaultScreens; its helpers drive this activity, and tearDown closes it.
     */
    override var scenario: ActivityScenario<VaultActivity>? = null
    /**
     * A getter, so it fetches the application context at each use instead of holding one.
     */
    private val app get() = ApplicationProvider.getApplicationContext<VaultApplication>()

    @Before
    fun setUp() {
        TestSupport.startWorkManager()
        // Must run before any addImage or addVideo, because those insert through the provider that
        // install registers.
        DeviceMedia.install()
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Clears the transform and frames registered in aVideoIsStoredByteShiftedInMyVideos.
        DataSource.reset()
        ShadowMediaMetadataRetriever.reset()
        TestSupport.resetApp()
    }

    // ---- driving the screens ----

    private inline fun <reified T : Fragment> awaitScreen(what: String): T {
        // The fragment is captured inside the wait. The reified T makes the as? check real at
        // runtime, so a different fragment keeps the wait going instead of failing the cast.
        var screen: T? = null
        awaitTicking(what) { screen = currentFragment() as? T; screen?.view != null }
        return screen!!
    }

    /**
     * Only the attached child views, that is the laid-out rows, and not every adapter item;
     * positions elsewhere in this class index these views.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Unlocks, opens the add menu of the photo or video tab and chooses "import". */
    private fun openPickerFrom(tab: Int): MediaPickerBucketFragment {
        openVault()
        if (tab != R.id.photoFolderFragment) openFolderTab(tab)
        awaitTicking("the right tab") { currentFragment()?.let { it is MediaBaseFolderFragment && it.binding != null && it.mediaType == if (tab == R.id.photoFolderFragment) "photo" else "video" } == true }
        val list = currentFragment() as MediaBaseFolderFragment
        onVault { list.binding!!.fabButton.performClick() }
        awaitTicking("add menu") { list.binding!!.imageFolderMenu.root.visibility == View.VISIBLE }
        onVault { list.binding!!.imageFolderMenu.videoItem!!.root.performClick() }
        return awaitScreen("bucket list")
    }

    /**
     * Reads each visible bucket row's name and count text on the main thread. Keeping the pairs in
     * row order lets tests check both the ordering and the counts.
     */
    private fun bucketRows(picker: MediaPickerBucketFragment): List<Pair<String, String>> = onVault {
        (picker.binding!!.first as RecyclerView).rows().map { row ->
            row.findViewById<TextView>(R.id.text_bucket_name).text.toString() to
                row.findViewById<TextView>(R.id.text_bucket_count).text.toString()
        }
    }

    private fun openBucket(picker: MediaPickerBucketFragment, name: String): MediaPickerFragment {
        // Waits until the row is bound before searching for it and clicking, because first throws
        // if no row matches.
        awaitTicking("bucket $name listed") { bucketRows(picker).any { it.first == name } }
        onVault {
            (picker.binding!!.first as RecyclerView).rows()
                .first { it.findViewById<TextView>(R.id.text_bucket_name).text.toString() == name }.performClick()
        }
        return awaitScreen("picker grid")
    }

    /** Taps the grid cells at [positions], then "import", and waits for the question about originals. */
    private fun importItems(grid: MediaPickerFragment, vararg positions: Int): Dialog {
        // Binding .third is the grid and .second the import button.
        val list = grid.binding!!.third as RecyclerView
        // Child views are indexed by position, so at least positions.size cells must be attached
        // before clicking.
        awaitTicking("grid filled") { onVault { list.childCount } >= positions.size }
        for (p in positions) onVault { list.getChildAt(p).performClick() }
        onVault { (grid.binding!!.second as TextView).performClick() }
        var question: Dialog? = null
        // The import runs in the background, so the wait allows up to 30,000 ms. Only a showing
        // dialog titled delete_the_original_file counts, since the latest dialog may be an earlier
        // one.
        awaitTicking("delete-originals question", 30_000) {
            question = latestDialog()?.takeIf {
                it.isShowing && it.findViewById<TextView>(R.id.text_title)?.text == app.getString(R.string.delete_the_original_file)
            }
            question != null
        }
        return question!!
    }

    /** Every media row (the DAO's getAllMediaRows is its plain SELECT * FROM media). */
    private fun allMedia(): List<Media> = runBlocking { VaultDatabaseHolder.instance.mediaDao.getAllMediaRows() }

    /**
     * Filters all rows in memory by folder id.
     */
    private fun mediaIn(folderId: String): List<Media> = allMedia().filter { it.folderId == folderId }

    // ---- jobs ----

    private fun photoAlbumGridDrawables(folderName: String): List<android.graphics.drawable.Drawable?> {
        // Opens the album and waits until at least two cells have an image drawable; mapNotNull
        // drops rows without an image view or drawable.
        openFolder(folderName)
        val album = awaitScreen<album.tasks.ViewableMediaAlbumBaseFragment>("album")
        var cells: List<android.graphics.drawable.Drawable?> = emptyList()
        awaitTicking("album cells decoded") {
            cells = onVault { album.binding!!.recyclerView.rows().mapNotNull { it.findViewById<android.widget.ImageView?>(R.id.image)?.drawable } }
            cells.size >= 2
        }
        return cells
    }

    @Test
    fun twoPhotosFromABucketAreStoredEncryptedInMyPhotosAndTheOriginalsKeptOnNo() {
        // Granted up front, so the picker lists buckets without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Two Beach images with different shapes and one Screenshots image give buckets of two
        // sizes and a ratio to check.
        val beach1 = DeviceMedia.addImage("Beach", "beach1.jpg", 640, 480)
        val beach2 = DeviceMedia.addImage("Beach", "beach2.jpg", 300, 600)
        DeviceMedia.addImage("Screenshots", "shot.jpg", 100, 100)
        // The ids already in My Photos are recorded, so only rows added by this import are
        // examined.
        val before = mediaIn("default_photo_folder").map { it.mediaId }.toSet()

        val buckets = openPickerFrom(R.id.photoFolderFragment)
        awaitTicking("both buckets listed") { bucketRows(buckets).size >= 2 }
        val rows = bucketRows(buckets)
        // The bucket with more items comes first, with its count shown as text.
        assertEquals("largest bucket first, with its count", "Beach" to "2", rows[0])
        assertTrue(rows.contains("Screenshots" to "1"))

        val grid = openBucket(buckets, "Beach")
        val question = importItems(grid, 0, 1)

        val stored = mediaIn("default_photo_folder").filter { it.mediaId !in before }
        assertEquals(setOf("beach1.jpg", "beach2.jpg"), stored.map { it.mediaName }.toSet())
        // Each stored photo differs from its original bytes but decrypts back to them. Its
        // thumbnail decrypts to an image ImageIO can read, and mediaSize equals the length of the
        // encrypted file.
        for (media in stored) {
            val original = DeviceMedia.bytes(if (media.mediaName == "beach1.jpg") beach1 else beach2)!!
            val photo = MediaFiles.getPhotoFile(media.mediaId)!!
            assertFalse("stored encrypted", photo.readBytes().contentEquals(original))
            assertArrayEquals("the readers' key opens the stored photo", original, TestSupport.decrypt(photo))
            val thumb = TestSupport.decrypt(MediaFiles.getThumbnailFile(media.mediaId)!!)
            assertNotNull("thumbnail is an image", ImageIO.read(ByteArrayInputStream(thumb)))
            assertEquals("photo", media.mediaCategory)
            assertEquals("Beach", media.bucketName)
            assertEquals(photo.length(), media.mediaSize)
            assertEquals(Media.FILE_DOWNLOAD_STATUS_ORIGIN, media.downloadStatus)
        }
        // The ratio is width over height: 640 / 480 ≈ 1.333.
        assertEquals(640f / 480f, stored.first { it.mediaName == "beach1.jpg" }.ratio, 0.001f)
        // InterstitialState.lastShowTimeMs must have moved off -1 once the import has finished.
        assertTrue("the interstitial stand-in was shown after the import", InterstitialState.lastShowTimeMs != -1L)

        // "No": the originals stay and the picker closes back to the folder list.
        onVault { question.findViewById<View>(R.id.btn_negative).performClick() }
        awaitTicking("back on the folder list") { currentFragment() is MediaBaseFolderFragment }
        // Choosing No leaves the device rows in place and makes no delete request.
        assertTrue(DeviceMedia.exists(beach1) && DeviceMedia.exists(beach2))
        assertTrue(DeviceMedia.deleteRequests.isEmpty())

        // The album shows both, decrypted from the stored thumbnails.
        val cells = photoAlbumGridDrawables(app.getString(R.string.my_photos))
        assertTrue(cells.all { it is android.graphics.drawable.BitmapDrawable })
    }

    @Test
    fun acceptingTheDeleteQuestionAsksTheSystemToDeleteTheImportedOriginals() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val first = DeviceMedia.addImage("Party", "p1.jpg", 200, 200)
        val second = DeviceMedia.addImage("Party", "p2.jpg", 200, 200)
        // A third item that is not picked shows that only the chosen items are requested for
        // deletion.
        DeviceMedia.addImage("Party", "p3.jpg", 200, 200)

        val grid = openBucket(openPickerFrom(R.id.photoFolderFragment), "Party")
        // The adapter items at positions 0 and 2 are taken before the import, so the expected URIs
        // come from the same objects that were tapped.
        val chosen = onVault { listOf(grid.adapter.items!![0], grid.adapter.items!![2]) }
        val question = importItems(grid, 0, 2)
        onVault { question.findViewById<View>(R.id.btn_positive).performClick() }

        awaitTicking("delete request made") { DeviceMedia.deleteRequests.isNotEmpty() }
        // A single delete request holding exactly the two chosen items' content URIs.
        assertEquals(chosen.map { LocalMediaImporter.contentUriOf(it) }.toSet(), DeviceMedia.deleteRequests.single().toSet())
        // The request only asks; nothing is deleted until the test answers for the system.
        assertTrue(DeviceMedia.exists(first) || DeviceMedia.exists(second))
        // The system asks the user; on "allow" it deletes and reports OK: the picker closes.
        val request = onVault { shadowOf(it).lastIntentSenderRequest }
        assertNotNull(request)
        // Acting as the system: each requested URI is deleted and RESULT_OK is sent with the
        // request's code, after which the picker closes.
        DeviceMedia.deleteRequests.single().forEach { app.contentResolver.delete(it, null, null) }
        onVault { shadowOf(it).callOnActivityResult(request!!.requestCode, android.app.Activity.RESULT_OK, Intent()) }
        awaitTicking("back on the folder list") { currentFragment() is MediaBaseFolderFragment }
    }

    @Test
    fun aVideoIsStoredByteShiftedInMyVideos() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // 20,000 bytes of (i × 31 + 7) cut to a byte; index 0 holds 7 and index 1 holds 38.
        val clip = ByteArray(20_000) { (it * 31 + 7).toByte() }
        val video = DeviceMedia.addVideo("Clips", "clip.mp4", clip, 4_321)
        // The thumbnail frame the device's media retriever gives for the clip.
        DataSource.setFileDescriptorTransform { _, _ -> "clip.mp4" }
        val frame = android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888)
        // The same frame is registered at times -1 and 0.
        for (time in listOf(-1L, 0L)) ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("clip.mp4"), time, frame)
        val before = mediaIn("default_video_folder").map { it.mediaId }.toSet()

        val grid = openBucket(openPickerFrom(R.id.videoFolderFragment), "Clips")
        val question = importItems(grid, 0)
        onVault { question.findViewById<View>(R.id.btn_negative).performClick() }

        val stored = mediaIn("default_video_folder").single { it.mediaId !in before }
        assertEquals("video", stored.mediaCategory)
        // The duration comes from the DURATION column inserted for the clip, 4,321 ms.
        assertEquals(4_321L, stored.duration)
        val file = MediaFiles.getVideoFile(stored.mediaId)!!
        // Every byte plus one, wrapping on overflow: 7 becomes 8, and 127 becomes -128.
        val expected = ByteArray(clip.size) { (clip[it] + 1).toByte() }
        assertArrayEquals("every byte + 1, as the player's data source reads it back", expected, file.readBytes())
        assertTrue(MediaFiles.getThumbnailFile(stored.mediaId)!!.length() > 0)
        // No is chosen, so the device's video row is still there.
        assertTrue(DeviceMedia.exists(video))
    }

    @Test
    fun deniedReadPermissionShowsTheFailedDialogAndListsNothing() {
        DeviceMedia.addImage("Secret", "s.jpg", 50, 50)
        // The vault's row count before the flow; a denied permission must leave it unchanged.
        val all = allMedia().size

        val buckets = openPickerFrom(R.id.photoFolderFragment)
        val asked = onVault { shadowOf(it).lastRequestedPermission }
        assertNotNull("the picker asked for the permission", asked)
        // With nothing granted, the picker asks for READ_EXTERNAL_STORAGE alone.
        assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked!!.requestedPermissions)
        onVault {
            // The answer is delivered to the activity as a denial, which leads to the
            // get_permission_failed dialog.
            it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        var dialog: Dialog? = null
        awaitTicking("permission-failed dialog") {
            dialog = latestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.text_title)?.text == app.getString(R.string.get_permission_failed) }
            dialog != null
        }
        assertEquals(app.getString(R.string.read_permission_failed_desc), dialog!!.findViewById<TextView>(R.id.text_content).text.toString())
        assertTrue(bucketRows(buckets).isEmpty())
        // Its positive button closes the picker back to the folder list, with nothing imported.
        onVault { dialog!!.findViewById<View>(R.id.btn_positive).performClick() }
        awaitTicking("picker closed") { currentFragment() is MediaBaseFolderFragment }
        assertEquals(all, allMedia().size)
    }

    @Test
    fun aRationaleComesFirstWhenDueAndAPermissionGrantedThroughTheRequestListsTheBuckets() {
        DeviceMedia.addImage("Granted", "g.jpg", 60, 60)
        // With the rationale flag set, the picker shows the permission_needed dialog before asking
        // the system.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)

        val buckets = openPickerFrom(R.id.photoFolderFragment)
        var rationale: Dialog? = null
        awaitTicking("rationale dialog") {
            rationale = latestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.text_title)?.text == app.getString(R.string.permission_needed) }
            rationale != null
        }
        scenario!!.onActivity { assertEquals("not asked before the rationale", null, shadowOf(it).lastRequestedPermission) }
        // "Go grant": now the system is asked, and the user allows.
        onVault { rationale!!.findViewById<View>(R.id.btn_positive).performClick() }
        val asked = onVault { shadowOf(it).lastRequestedPermission }
        assertNotNull(asked)
        // Granted before the result is delivered, so the permission state agrees with the reported
        // grant.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        onVault { it.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)) }
        awaitTicking("buckets listed after the grant") { bucketRows(buckets).any { it.first == "Granted" } }
    }

    @Test
    fun aPhotoTakenFromAnAlbumLandsInThatAlbumsFolder() {
        openVault()
        val folderId = TestSupport.newFolder("Snaps").folderId
        openFolder("Snaps")
        val album = awaitScreen<master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment>("album")
        // The album's fab opens its menu, whose camera item starts the capture.
        onVault { album.binding!!.fab.performClick() }
        onVault { album.binding!!.popMenuPhoto.cameraItem.root.performClick() }

        val camera = onVault { shadowOf(it).nextStartedActivityForResult }
        assertNotNull("the camera was started", camera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output URI belongs to the app's own fileprovider authority.
        assertEquals("${app.packageName}.fileprovider", output.authority)
        // The camera app writes the picture behind the URI and reports success.
        val picture = DeviceMedia.jpeg(120, 90)
        // Writing through the resolver to that URI plays the role of the camera app saving its
        // picture.
        app.contentResolver.openOutputStream(output)!!.use { it.write(picture) }
        // RESULT_OK with no data Intent, as a camera that wrote to EXTRA_OUTPUT returns.
        onVault { shadowOf(it).callOnActivityResult(camera.requestCode, android.app.Activity.RESULT_OK, null) }

        awaitTicking("captured photo stored in Snaps", 30_000) { mediaIn(folderId).isNotEmpty() }
        // A scheduled storage sync shows the import has fully finished, not just that its row
        // exists.
        awaitTicking("import finished: sync scheduled") { TestSupport.storageSyncScheduled() }
        val stored = mediaIn(folderId).single()
        // A captured photo is stored with bucket name "Camera", and its decrypted bytes equal what
        // was written.
        assertEquals("Camera", stored.bucketName)
        assertArrayEquals(picture, TestSupport.decrypt(MediaFiles.getPhotoFile(stored.mediaId)!!))
    }

    /**
     * The device's media: Robolectric's own MediaStore provider (FakeMediaProvider at "media"), rows
     * inserted through the ContentResolver and their bytes written through it. That provider does not
     * answer MediaStore.createDeleteRequest (the system's confirmation); [WithDeleteRequests] wraps it
     * and answers that call with a PendingIntent, recording the URIs asked for.
     */
    object DeviceMedia {
        /**
         * One entry per delete request, holding that request's URIs; install clears it.
         */
        val deleteRequests = mutableListOf<List<Uri>>()
        private val resolver get() = ApplicationProvider.getApplicationContext<VaultApplication>().contentResolver

        /**
         * Set by install; WithDeleteRequests reads it on every call, so install must run before
         * the provider is used.
         */
        private lateinit var robolectricStore: ContentProvider

        fun install() {
            deleteRequests.clear()
            // Robolectric's provider is fetched before the registration for MediaStore.AUTHORITY
            // is replaced by the wrapper; afterwards it is reached only through robolectricStore.
            robolectricStore = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)!!
            Robolectric.setupContentProvider(WithDeleteRequests::class.java, MediaStore.AUTHORITY)
        }

        fun jpeg(width: Int, height: Int): ByteArray {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            // Each pixel is (x × 7 + y × 13) masked to 24 bits of RGB, so the image is not a
            // single flat colour.
            for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, (x * 7 + y * 13) and 0xFFFFFF)
            return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        }

        private fun add(collection: Uri, dir: String, bucket: String, name: String, mime: String, width: Int, height: Int,
                        durationMs: Long, bytes: ByteArray): Uri {
            // The row is inserted first, and the bytes are then written through the URI it
            // returns.
            val uri = resolver.insert(collection, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$dir/$bucket")
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
                // The bucket id is the hash of its name, so images added under one name share an
                // id.
                put(MediaStore.MediaColumns.BUCKET_ID, bucket.hashCode().toString())
                put(MediaStore.MediaColumns.WIDTH, width)
                put(MediaStore.MediaColumns.HEIGHT, height)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                put(MediaStore.MediaColumns.DURATION, durationMs)
                // DATE_ADDED is in seconds, hence the division by 1,000.
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            })!!
            resolver.openOutputStream(uri)!!.use { it.write(bytes) }
            // Robolectric's store names the bucket after the top directory; a device names it after the item's own.
            resolver.update(uri, ContentValues().apply {
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
                put(MediaStore.MediaColumns.BUCKET_ID, bucket.hashCode().toString())
            }, null, null)
            return uri
        }

        fun addImage(bucket: String, name: String, width: Int, height: Int, bytes: ByteArray = jpeg(width, height)): Uri =
            add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", bucket, name, "image/jpeg", width, height, 0, bytes)

        fun addVideo(bucket: String, name: String, bytes: ByteArray, durationMs: Long): Uri =
            add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", bucket, name, "video/mp4", 320, 240, durationMs, bytes)

        /**
         * Null when the stream cannot be opened or read, for instance once the row has been
         * deleted.
         */
        fun bytes(uri: Uri): ByteArray? = runCatching { resolver.openInputStream(uri)!!.use { it.readBytes() } }.getOrNull()

        /**
         * True only when the query returns exactly one row.
         */
        fun exists(uri: Uri): Boolean = resolver.query(uri, null, null, null, null)!!.use { it.count == 1 }

        /**
         * Forwards every provider operation to robolectricStore; call alone is handled here.
         */
        class WithDeleteRequests : ContentProvider() {
            private val store get() = robolectricStore
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
                store.query(uri, projection, selection, args, sort)
            override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: android.os.CancellationSignal?) =
                store.query(uri, projection, queryArgs, signal)
            override fun insert(uri: Uri, values: ContentValues?) = store.insert(uri, values)
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = store.delete(uri, selection, args)
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
                store.update(uri, values, selection, args)
            override fun getType(uri: Uri) = store.getType(uri)
            override fun openFile(uri: Uri, mode: String) = store.openFile(uri, mode)

            override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
                // Methods other than create_delete_request go to the wrapped store unchanged.
                if (method != "create_delete_request") return store.call(method, arg, extras)
                val clip = extras!!.getParcelable<android.content.ClipData>("clip_data")!!
                // The URIs arrive as the items of the ClipData under "clip_data"; they are added
                // as one entry.
                deleteRequests += (0 until clip.itemCount).map { clip.getItemAt(it).uri }
                // The request code is the new number of requests, so each request gets its own
                // PendingIntent. It is returned under "result".
                val confirm = PendingIntent.getActivity(context, deleteRequests.size, Intent("test.CONFIRM_DELETE"), PendingIntent.FLAG_IMMUTABLE)
                return Bundle().apply { putParcelable("result", confirm) }
            }
        }
    }
}
