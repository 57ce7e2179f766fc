/*
 * Drives the vault's photo album screen end to end under Robolectric. Each test creates a folder,
 * imports real JPEGs through the app's camera import path, unlocks and opens the album, then acts
 * on the grid and checks both the UI and the database rows. Helpers build flat-colour JPEGs, find
 * grid cells by media id (shifting by one when the adapter shows an ad header), and wait by
 * ticking until a condition holds. Decoded colours are compared per channel with a tolerance
 * because JPEG is lossy. Export is observed through a content provider registered under
 * MediaStore's authority that records inserts and backs each row with a file.
 */
package album.tasks

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.EditDialog
import app.dialog.MoveItemDialog
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import app.media.saveMediaToGallery
import com.bumptech.glide.Glide
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.awaitTicking
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment
import mediapicker.LocalMediaImporter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.vault.image.EncryptedFile
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AlbumScreenTest : VaultScreens {
    /**
     * The activity scenario the VaultScreens interface exposes; it stays null until a test
     * launches one and is closed in tearDown.
     */
    override var scenario: ActivityScenario<VaultActivity>? = null
    /**
     * A getter rather than a stored value, so each use fetches the application context that is
     * current for the running test.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Started before every test; the delete test later asks TestSupport whether a storage sync was
     * scheduled.
     */
    @Before
    fun setUp() = TestSupport.startWorkManager()

    @After
    fun tearDown() {
        // Closes the activity first, then tears down Glide, then resets the app's shared state so
        // the next test starts from nothing.
        scenario?.close()
        Glide.tearDown()
        TestSupport.resetApp()
    }

    /** A photo as the camera leaves it: a real JPEG of the given size under the external cache's camera folder. */
    private class Original(val bytes: ByteArray, val width: Int, val height: Int)

    /**
     * Fills a width by height RGB image with one colour and encodes it as JPEG through ImageIO, so
     * jpeg(32, 32, 0x808000) gives a flat olive square. The returned array is kept as Original so
     * export and share can be compared byte for byte against it.
     */
    private fun jpeg(width: Int, height: Int, rgb: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** Stores a photo through the app's own import path (the camera import) and returns its row. */
    private fun importPhoto(folderId: String, width: Int, height: Int, rgb: Int): Pair<Media, Original> {
        // The file goes under externalCacheDir/camera and is exposed through the app's
        // FileProvider authority, packageName plus ".fileprovider", which is the uri form the
        // importer is handed.
        val bytes = jpeg(width, height, rgb)
        val dir = File(context.externalCacheDir, "camera").apply { mkdirs() }
        // A random name keeps each import unique, which is what lets the row be found afterwards
        // with single on mediaName.
        val name = "IMG_${UUID.randomUUID()}.jpg"
        val file = File(dir, name).apply { writeBytes(bytes) }
        val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // Bucket "Camera" and MIME "image/jpeg" describe the file; width and height pass through
        // unchanged to the importer.
        val data = LocalMediaData(-1, name, "Camera", width, height, 0, false, "image/jpeg", uri)
        // importMedia reports success as a Boolean; a false result fails the test here, naming the
        // file.
        assertTrue("import of $name", runBlocking { LocalMediaImporter.importMedia(data, folderId) })
        // Reads the folder back and takes the one row with this name; single throws if the import
        // produced none or more than one.
        val media = runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(folderId) }!!.mediaList.single { it.mediaName == name }
        return media to Original(bytes, width, height)
    }

    /** Unlocks through the calculator and taps the folder's row on the photo tab. */
    private fun openAlbum(folderName: String): ViewablePhotoAlbumFragment {
        openVault()
        openFolder(folderName)
        var album: ViewablePhotoAlbumFragment? = null
        // The tap only navigates, so the fragment is polled until it is current and its binding
        // exists; returning earlier would leave callers with a null binding.
        awaitTicking("album open") {
            album = currentFragment() as? ViewablePhotoAlbumFragment
            album?.binding != null
        }
        return album!!
    }

    /**
     * Whether the view shows a bitmap that Glide loaded for the encrypted file at [path]. (Robolectric's
     * canvas does not draw, so the pixels of a cropped or scaled bitmap are blank; see [decodedColour].)
     */
    private fun ImageView.showsLoaded(path: String?): Boolean = drawable is BitmapDrawable &&
        getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()?.contains("model=$path,") == true

    /**
     * The centre colour of what the app's Glide pipeline decodes for an encrypted file at its own size
     * (the EncryptedFile loader the app registers decrypts it; nothing is scaled, so the pixels are real).
     */
    private fun decodedColour(path: String): Int {
        var colour = 0
        // Glide's submit().get() blocks, so the load runs on a separate thread that is joined;
        // colour is written there and read after join, which orders the write before the read.
        val thread = Thread {
            // Loading an EncryptedFile goes through the loader the app registers with Glide, at
            // the file's own size; the wait is capped at 20 seconds.
            val bitmap = Glide.with(context).asBitmap().load(EncryptedFile(path)).submit().get(20, TimeUnit.SECONDS)
            // Masking with 0xFFFFFF drops the alpha byte so the result compares directly with
            // plain RGB values such as 0xC03020.
            colour = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) and 0xFFFFFF
        }
        thread.start(); thread.join()
        return colour
    }

    /** JPEG keeps a flat colour within a few steps per channel. */
    private fun sameColour(expected: Int, actual: Int): Boolean =
        (0..2).all { shift -> Math.abs(((expected shr (8 * shift)) and 0xFF) - ((actual shr (8 * shift)) and 0xFF)) <= 12 }

    /**
     * Maps a media row to its grid cell: its index in the adapter's list, plus one when an ad
     * header occupies position 0, so the second photo with a header shown sits at adapter position
     * 2. The !! fails if that holder is not laid out, so callers wait with awaitGrid first.
     */
    private fun cellOf(album: ViewablePhotoAlbumFragment, media: Media): View = onVault {
        val adapter = album.photoAlbumAdapter
        val index = adapter.mediaList.indexOfFirst { it.mediaId == media.mediaId }
        album.binding!!.recyclerView.findViewHolderForAdapterPosition(index + if (adapter.showAdHeader) 1 else 0)!!.itemView
    }

    /**
     * Waits until every given row is in the adapter's list and each has a bound view holder at its
     * header-adjusted position. The && short-circuits, so holder lookups only run once all ids are
     * present and indexOf never yields -1 there.
     */
    private fun awaitGrid(album: ViewablePhotoAlbumFragment, vararg media: Media) = awaitTicking("grid shows ${media.size}") {
        val ids = album.photoAlbumAdapter.mediaList.map { it.mediaId }
        media.all { it.mediaId in ids } && onVault {
            media.all { m -> album.binding!!.recyclerView.findViewHolderForAdapterPosition(
                ids.indexOf(m.mediaId) + if (album.photoAlbumAdapter.showAdHeader) 1 else 0) != null }
        }
    }

    /** Long press on the first, a tap on each other one: selection mode with all of them ticked. */
    private fun select(album: ViewablePhotoAlbumFragment, vararg media: Media) {
        // A long press starts selection mode with the first row ticked, and each later click
        // toggles one more; the wait then checks the adapter's selected count, e.g. 2 for
        // select(album, a, b).
        onVault { cellOf(album, media.first()).performLongClick() }
        for (m in media.drop(1)) onVault { cellOf(album, m).performClick() }
        awaitTicking("${media.size} selected") { album.photoAlbumAdapter.getSelectedMedia().size == media.size }
    }

    /**
     * Robolectric's most recently shown dialog; right after a click that opens one, this is that
     * dialog, and tests check its type where several can appear.
     */
    private fun latestDialog(): android.app.Dialog = ShadowDialog.getLatestDialog()

    /**
     * Uses activeMedia rather than mediaList, so rows sent to the recycle bin or removed are left
     * out; the cloud test reads mediaList when it needs to see deleted rows.
     */
    private fun mediaInFolder(folderId: String) =
        runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(folderId) }!!.activeMedia.map { it.mediaId }.toSet()

    @Test
    fun openingAFolderShowsItsDecryptedThumbnailsAndTheCount() {
        // A short random suffix keeps folder names distinct, since the album is opened by tapping
        // its row by name.
        val folder = TestSupport.newFolder("Beach ${UUID.randomUUID().toString().take(4)}")
        // 400 x 400: the importer's thumbnail (400 x 400) is then the photo itself, unscaled.
        val (first, _) = importPhoto(folder.folderId, 400, 400, 0xC03020)
        val (second, _) = importPhoto(folder.folderId, 400, 400, 0x2040C0)
        val album = openAlbum(folder.folderName)
        awaitGrid(album, first, second)

        // Loaded is judged by Glide's view tag naming the thumbnail path, because Robolectric
        // leaves scaled bitmaps blank; the colour is then checked separately by decoding at full
        // size.
        awaitTicking("both thumbnails loaded into their cells") {
            cellOf(album, first).findViewById<ImageView>(R.id.image).showsLoaded(first.thumbnailPath) &&
                cellOf(album, second).findViewById<ImageView>(R.id.image).showsLoaded(second.thumbnailPath)
        }
        // Each channel may differ by up to 12, so a decoded 0xBE3222 would pass against 0xC03020:
        // differences of 2, 2 and 2.
        assertTrue(sameColour(0xC03020, decodedColour(first.thumbnailPath!!)))
        assertTrue(sameColour(0x2040C0, decodedColour(second.thumbnailPath!!)))
        val count = onVault { album.binding!!.textPhotoCount.text.toString() }
        // The count text is the photo_count_in_total resource formatted with 2, the number of
        // photos imported.
        assertEquals(context.getString(R.string.photo_count_in_total).format(2), count)
        assertEquals(folder.folderName, onVault { album.binding!!.toolBarLayout.title.toString() })
    }

    @Test
    fun theViewerOpensOnTheTappedPhotoWithItsDecryptedImageAndADragDownClosesIt() {
        val folder = TestSupport.newFolder("Viewer ${UUID.randomUUID().toString().take(4)}")
        val (first, _) = importPhoto(folder.folderId, 40, 40, 0x20A040)
        val (second, _) = importPhoto(folder.folderId, 40, 60, 0xA02090)
        val album = openAlbum(folder.folderName)
        awaitGrid(album, first, second)
        // The index in the adapter's list, without the header offset, is what the viewer pager
        // uses as its current item.
        val index = album.photoAlbumAdapter.mediaList.indexOfFirst { it.mediaId == second.mediaId }

        onVault { cellOf(album, second).performClick() }
        val pager = album.binding!!.viewPager
        awaitTicking("viewer open on the tapped photo") {
            onVault {
                // The pager's first child is a RecyclerView holding its pages; the holder at the
                // tapped index is that photo's page.
                val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)
                pager.currentItem == index && album.binding!!.fragmentViewerView.visibility == View.VISIBLE &&
                    page?.itemView?.findViewById<ImageView>(R.id.photoView)?.showsLoaded(second.localPath) == true
            }
        }
        // The viewer loads localPath, the full encrypted photo, not the thumbnail, so that file is
        // decoded here.
        assertTrue("the full photo decrypts", sameColour(0xA02090, decodedColour(second.localPath!!)))
        assertEquals(index, album.currentIndex)

        // Drag the photo down and let go: the viewer closes back onto the grid.
        val drag = album.binding!!.dragDelegateView
        onVault {
            // All four events share one down time; the finger moves from y 100 to 400, a 300-pixel
            // downward drag, at a fixed x of 100.
            val t = android.os.SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f,
                    MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
                drag.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
            }
        }
        // Closing also resets currentIndex to -1, so both the hidden viewer and the index are
        // checked.
        awaitTicking("viewer closed") {
            onVault { album.binding!!.fragmentViewerView.visibility != View.VISIBLE } && album.currentIndex == -1
        }
        // The cell of the photo that was viewed must be visible again on the grid.
        assertEquals(View.VISIBLE, cellOf(album, second).visibility)
    }

    @Test
    fun selectingTwoAndDeletingMovesThemToTheRecycleBin() {
        val folder = TestSupport.newFolder("Bin ${UUID.randomUUID().toString().take(4)}")
        val (a, _) = importPhoto(folder.folderId, 32, 32, 0x808000)
        val (b, _) = importPhoto(folder.folderId, 32, 32, 0x008080)
        val (kept, _) = importPhoto(folder.folderId, 32, 32, 0x800080)
        val album = openAlbum(folder.folderName)
        awaitGrid(album, a, b, kept)

        // Long press enters selection mode, a tap toggles: tapping the third twice leaves two.
        select(album, a, b)
        // Two clicks on kept tick and then untick it, leaving exactly a and b, in the order they
        // were selected.
        onVault { cellOf(album, kept).performClick() }
        onVault { cellOf(album, kept).performClick() }
        assertEquals(listOf(a.mediaId, b.mediaId), album.photoAlbumAdapter.getSelectedMedia().map { it.mediaId })
        // The title reads selected over total, here "2/3".
        assertEquals(context.getString(R.string.media_selected_count).format("2/3"),
            onVault { album.binding!!.toolBarLayout.title.toString() })

        onVault { album.binding!!.rootMediaOperation.btnDelete.performClick() }
        onVault { latestDialog().findViewById<View>(R.id.btn_positive).performClick() }
        // Waits for the list to shrink to kept and for the progress bar to hide, so the database
        // checks below run after the delete has finished.
        awaitTicking("deleted rows gone from the album") {
            album.photoAlbumAdapter.mediaList.map { it.mediaId } == listOf(kept.mediaId) &&
                onVault { album.binding!!.progressBar.visibility == View.GONE }
        }
        // getDeletedMedia spans all folders, so it is filtered to this folder before comparing.
        val deleted = runBlocking { VaultDatabaseHolder.instance.mediaDao.getDeletedMedia() }.filter { it.folderId == folder.folderId }
        assertEquals(setOf(a.mediaId, b.mediaId), deleted.map { it.mediaId }.toSet())
        // Photos stored on the device go to the recycle bin rather than being removed; the cloud
        // test covers the other case.
        assertTrue(deleted.all { it.deletedStatus == Media.DELETE_STATUS_RECYCLE })
        assertEquals(setOf(kept.mediaId), mediaInFolder(folder.folderId))
        assertTrue("selection mode left", !album.selectionMode)
        assertTrue("storage sync scheduled", TestSupport.storageSyncScheduled())
    }

    @Test
    fun movingOneToAnotherFolderAndOneToANewFolder() {
        val here = TestSupport.newFolder("Here ${UUID.randomUUID().toString().take(4)}")
        val there = TestSupport.newFolder("There ${UUID.randomUUID().toString().take(4)}")
        val (moved, _) = importPhoto(here.folderId, 32, 32, 0x404040)
        val (toNew, _) = importPhoto(here.folderId, 32, 32, 0xA0A0A0)
        val album = openAlbum(here.folderName)
        awaitGrid(album, moved, toNew)

        select(album, moved)
        onVault { album.binding!!.rootMediaOperation.btnMove.performClick() }
        // Waits for a MoveItemDialog that is showing, since the move button opens it on a later
        // turn.
        awaitTicking("move dialog") { ShadowDialog.getLatestDialog() is MoveItemDialog && latestDialog().isShowing }
        val rows = onVault {
            val list = latestDialog().findViewById<ViewGroup>(R.id.root_folder_list)
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Each child of the dialog's folder list is a row whose text_folder_name holds the folder
        // it offers.
        val names = rows.map { it.findViewById<TextView>(R.id.text_folder_name).text.toString() }
        // Only photo folders other than this one are offered.
        assertTrue(names.contains(there.folderName) && names.contains(context.getString(R.string.my_photos)))
        assertTrue(!names.contains(here.folderName) && !names.contains("My Videos"))
        // Tapping the row performs the move directly; the waits that follow check the database and
        // the album list.
        onVault { rows[names.indexOf(there.folderName)].performClick() }
        awaitTicking("moved into ${there.folderName}") { moved.mediaId in mediaInFolder(there.folderId) }
        assertTrue(moved.mediaId !in mediaInFolder(here.folderId))
        // The album list drops the moved row by itself, leaving only toNew.
        awaitTicking("left the album") { album.photoAlbumAdapter.mediaList.map { it.mediaId } == listOf(toNew.mediaId) }

        // The new-album entry: a blank name is refused, a name makes the folder and moves the photo into it.
        select(album, toNew)
        onVault { album.binding!!.rootMediaOperation.btnMove.performClick() }
        awaitTicking("move dialog again") { latestDialog() is MoveItemDialog && latestDialog().isShowing }
        onVault { latestDialog().findViewById<View>(R.id.btn_new_album).performClick() }
        awaitTicking("name dialog") { latestDialog() is EditDialog && latestDialog().isShowing }
        // The folder count is taken before the blank attempt so that any folder it created would
        // show as a difference.
        val foldersBefore = runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.size
        onVault {
            // Three spaces: a whitespace-only name is refused just like an empty one, with the
            // folder_name_can_not_be_null toast.
            latestDialog().findViewById<EditText>(R.id.edit_content).setText("   ")
            latestDialog().findViewById<View>(R.id.btn_positive).performClick()
        }
        awaitTicking("blank name refused") {
            ShadowToast.getTextOfLatestToast() == context.getString(R.string.folder_name_can_not_be_null)
        }
        assertEquals(foldersBefore, runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.size)

        // After the refusal toNew is still selected, so Move can be tapped again without selecting
        // anew.
        onVault { album.binding!!.rootMediaOperation.btnMove.performClick() }
        awaitTicking("move dialog a third time") { latestDialog() is MoveItemDialog && latestDialog().isShowing }
        onVault { latestDialog().findViewById<View>(R.id.btn_new_album).performClick() }
        awaitTicking("name dialog again") { latestDialog() is EditDialog && latestDialog().isShowing }
        val newName = "New ${UUID.randomUUID().toString().take(4)}"
        onVault {
            latestDialog().findViewById<EditText>(R.id.edit_content).setText(newName)
            latestDialog().findViewById<View>(R.id.btn_positive).performClick()
        }
        var created: Folder? = null
        // Polls getAllFolders until the new name appears and the photo is in it; created is kept
        // for the category check below.
        awaitTicking("folder $newName created with the photo") {
            created = runBlocking { VaultDatabaseHolder.instance.folderDao.getAllFolders() }.firstOrNull { it.folderName == newName }
            created != null && toNew.mediaId in mediaInFolder(created!!.folderId)
        }
        // A folder made from the photo album's move dialog gets the "photo" category.
        assertEquals("photo", created!!.folderCategory)
        assertTrue(toNew.mediaId !in mediaInFolder(here.folderId))
    }

    @Test
    fun exportingOneWritesTheOriginalBytesToTheGallery() {
        val folder = TestSupport.newFolder("Export ${UUID.randomUUID().toString().take(4)}")
        val (photo, original) = importPhoto(folder.folderId, 36, 24, 0x6060F0)
        val album = openAlbum(folder.folderName)
        awaitGrid(album, photo)

        // Registered before export so the app's MediaStore insert and openFile calls land in
        // Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)

        select(album, photo)
        onVault { album.binding!!.rootMediaOperation.btnExport.performClick() }
        onVault { latestDialog().findViewById<View>(R.id.btn_positive).performClick() }
        // The done toast is the import_done string formatted with 1, the number exported.
        awaitTicking("export done") { ShadowToast.getTextOfLatestToast() == context.getString(R.string.import_done).format(1) }

        // Exactly one row was inserted; Gallery numbers inserts from one, so its uri ends in 1.
        val (uri, values) = Gallery.inserted.single()
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        assertEquals(photo.mediaName, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // Export targets DCIM and keeps the original display name and MIME type.
        assertEquals("DCIM", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The bytes written through openFile equal the imported JPEG, so export decrypts to the
        // exact original rather than re-encoding it.
        assertArrayEquals(original.bytes, Gallery.fileOf(context, uri).readBytes())
        // No file left in cacheDir may still hold the decrypted bytes after export.
        assertTrue("no plain copy left in the cache", context.cacheDir.listFiles()!!.none { it.isFile && it.readBytes().contentEquals(original.bytes) })
        // With a gallery copy now written, saveMediaToGallery on the same photo reports it as
        // saved.
        assertTrue("a written copy is reported as saved", saveMediaToGallery(photo, mutableListOf()))
    }

    @Test
    fun sharingTwoStartsAChooserWithTwoContentUrisOfPlainCopies() {
        val folder = TestSupport.newFolder("Share ${UUID.randomUUID().toString().take(4)}")
        val (a, originalA) = importPhoto(folder.folderId, 30, 20, 0xF0F020)
        val (b, originalB) = importPhoto(folder.folderId, 20, 30, 0x20F0F0)
        val album = openAlbum(folder.folderName)
        awaitGrid(album, a, b)

        select(album, a, b)
        onVault { album.binding!!.rootMediaOperation.btnShare.performClick() }
        var chooser: Intent? = null
        awaitTicking("chooser started") {
            // nextStartedActivity hands back and consumes the next started intent; it is null
            // until the share starts one.
            chooser = shadowOf(context).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the actual SEND_MULTIPLE intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("image/*", send.type)
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(2, uris.size)
        // Both streams are content uris under the app's FileProvider, not file paths.
        assertTrue(uris.all { it.scheme == "content" && it.authority == context.packageName + ".fileprovider" })
        // Reading them through the resolver must give the original JPEG bytes, matched in either
        // order.
        val shared = uris.map { uri -> context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
        assertTrue(shared.any { it.contentEquals(originalA.bytes) } && shared.any { it.contentEquals(originalB.bytes) })
        assertTrue("selection mode left", !album.selectionMode)
    }

    @Test
    fun aPhotoWhoseOriginalIsOnlyInTheCloudDoesNotOpenAndDeletingItRemovesIt() {
        val folder = TestSupport.newFolder("Cloud ${UUID.randomUUID().toString().take(4)}")
        val (local, _) = importPhoto(folder.folderId, 32, 32, 0x102030)
        // As sync leaves a photo whose original has not come down yet: a row and its encrypted thumbnail.
        val id = UUID.randomUUID().toString()
        val thumb = jpeg(32, 32, 0x304050)
        // Writes the encrypted thumbnail to the file storage.MediaFiles gives for this id; no
        // local original is written, so only the thumbnail exists on the device.
        app.util.AppUtilsKt.desCrypt("YOUR_KEY", 1, thumb.inputStream(), java.io.FileOutputStream(storage.MediaFiles.getThumbnailFile(id)!!))
        // downloadStatus FILE_DOWNLOAD_STATUS_THUMBNAIL marks a row whose original is not on the
        // device.
        val cloud = Media(mediaId = id, mediaName = "cloud.jpg", folderId = folder.folderId, mediaSize = 1000,
            mediaCategory = Media.MEDIA_TYPE_PHOTO, mediaCreatedTimestamp = System.currentTimeMillis(), md5 = "00",
            remoteURL = "https://storage.example/$id", bucketName = "Camera", ratio = 1f, mimeType = "image/jpeg",
            downloadStatus = Media.FILE_DOWNLOAD_STATUS_THUMBNAIL)
        runBlocking { VaultDatabaseHolder.instance.mediaDao.insertMedia(cloud) }
        val album = openAlbum(folder.folderName)
        awaitGrid(album, local, cloud)

        // A cell for such a row shows its progressView.
        assertEquals(View.VISIBLE, cellOf(album, cloud).findViewById<View>(R.id.progressView).visibility)
        onVault { cellOf(album, cloud).performClick() }
        // Lets the looper run so a viewer would have had the chance to open before it is checked.
        awaitTicking("a moment") { true }
        assertTrue("no viewer for a photo not downloaded", onVault { album.binding!!.fragmentViewerView.visibility != View.VISIBLE })

        // The cloud row comes first, so it is the one long-pressed to enter selection mode.
        select(album, cloud, local)
        onVault { album.binding!!.rootMediaOperation.btnDelete.performClick() }
        onVault { latestDialog().findViewById<View>(R.id.btn_positive).performClick() }
        awaitTicking("both gone from the album") {
            album.photoAlbumAdapter.mediaList.isEmpty() && onVault { album.binding!!.progressBar.visibility == View.GONE }
        }
        // mediaList rather than activeMedia, so deleted rows are still returned with their status.
        val rows = runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(folder.folderId) }!!.mediaList
        // The cloud-only photo is removed outright and kept out of the bin, while the local one
        // goes to the recycle bin.
        assertEquals(Media.DELETE_STATUS_REMOVED, rows.single { it.mediaId == cloud.mediaId }.deletedStatus)
        assertEquals(Media.DELETE_STATUS_RECYCLE, rows.single { it.mediaId == local.mediaId }.deletedStatus)
        val bin = runBlocking { VaultDatabaseHolder.instance.mediaDao.getDeletedMedia() }.map { it.mediaId }
        assertTrue(local.mediaId in bin && cloud.mediaId !in bin)
    }

    /** The device's MediaStore, as far as export uses it: inserts are recorded, each row's bytes go to a file. */
    class Gallery : ContentProvider() {
        /**
         * Kept in the companion so the test can read what the provider instance Robolectric
         * created received.
         */
        companion object {
            val inserted = mutableListOf<Pair<Uri, ContentValues>>()
            /**
             * Maps a returned uri to filesDir/gallery-<last segment>, so .../1 becomes gallery-1;
             * openFile and the test's byte check both use it.
             */
            fun fileOf(context: android.content.Context, uri: Uri) = File(context.filesDir, "gallery-" + uri.lastPathSegment)
        }

        override fun onCreate() = true
        /**
         * Returns the collection uri with id inserted.size + 1, so the first insert gets 1, and
         * stores a copy of the values.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, inserted.size + 1L).also { inserted += it to ContentValues(values) }
        /**
         * Opens the backing file in the requested mode; a "w" mode creates it, so export's write
         * succeeds on a new row.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(fileOf(context!!, uri), ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
