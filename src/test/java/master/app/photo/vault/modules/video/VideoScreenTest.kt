/*
 * Tests the video folder list, the player and the list's export, share, add and settings actions
 * under Robolectric. DeviceMedia is registered as the MediaStore provider: importVideo writes a
 * generated WAV clip there as a device video and imports it through LocalMediaImporter. Export
 * inserts rows into that same provider. The tests check the list cell, that the player and the
 * app's data source read back the original bytes, that back releases the player, and that exported
 * and shared copies match the original. DeviceMedia's companion state outlives each test, so setUp
 * clears its inserted list.
 */
package master.app.photo.vault.modules.video

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.folder.dao.VaultDatabaseHolder
import app.video.player.ByteShiftedDataSourceFactory
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.upstream.DataSpec
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.TestSupport.awaitTicking
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.media.picker.LocalMediaData
import mediapicker.LocalMediaImporter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null
    /**
     * The application context; it is used for the provider's files, strings, the content resolver
     * and the started-activity queue.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        TestSupport.startWorkManager()
        // MediaStore.AUTHORITY is mapped to DeviceMedia, so the importer's reads and export's
        // inserts go to files under filesDir.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        // inserted lives in the companion object across tests. Clearing it lets single() below see
        // only this test's export.
        DeviceMedia.inserted.clear()
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Glide is torn down after each test, before the app is reset.
        Glide.tearDown()
        TestSupport.resetApp()
    }

    /**
     * A short clip as the device's MediaStore holds it: half a second of 16-bit PCM in a RIFF
     * container, which ExoPlayer's extractors read without a codec.
     */
    private fun clip(): ByteArray {
        // Worked numbers: 8000 samples/s × 0.5 s = 4000 samples, 2 bytes each, giving an 8000-byte
        // data chunk. With the 44-byte header the clip is 8044 bytes.
        val rate = 8000
        val samples = rate / 2
        // RIFF fields are little-endian, so the buffer's byte order is set before anything is
        // written.
        val out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus the 8 bytes of "RIFF" and the size field itself:
        // 36 + 8000 = 8036.
        out.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        // The format chunk is 16 bytes: PCM (1), mono (1), 8000 Hz, and a byte rate of 8000 × 2 =
        // 16000. Block align is 2 and there are 16 bits per sample.
        out.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        out.put("data".toByteArray()).putInt(samples * 2)
        // A sine wave with an amplitude of 8000 stays inside the Short range, so toShort() never
        // wraps.
        for (i in 0 until samples) out.putShort((Math.sin(i / 8.0) * 8000).toInt().toShort())
        return out.array()
    }

    /** Stores a video through the app's importer, as the picker does for a MediaStore row, and returns its row. */
    private fun importVideo(folderId: String, bytes: ByteArray, durationMs: Long): Media {
        // DeviceMedia.add writes the bytes to a file named by a new id and returns that id.
        val id = DeviceMedia.add(context, bytes)
        val name = "VID_$id.mp4"
        val data = LocalMediaData(id, name, "Camera", 320, 240, durationMs, true, "video/mp4")
        // importMedia must report success, or the test stops here with the file name in the
        // message.
        assertTrue("import of $name", runBlocking { LocalMediaImporter.importMedia(data, folderId) })
        // The imported row is found by its name; single() fails if there is none or more than one.
        return runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(folderId) }!!.mediaList.single { it.mediaName == name }
    }

    /** Unlocks through the calculator, switches to the video tab and taps the folder's row. */
    private fun openVideoFolder(folderName: String): VideoListFragment {
        openVault()
        openFolderTab(R.id.videoFolderFragment)
        openFolder(folderName)
        var list: VideoListFragment? = null
        awaitTicking("video list open") {
            list = currentFragment() as? VideoListFragment
            list?.binding != null
        }
        return list!!
    }

    /**
     * Returns the cell of a stored media. It is null when the media is not in the adapter or its
     * cell is not laid out yet.
     */
    private fun cellOf(list: VideoListFragment, media: Media): View? = onVault {
        val adapter = list.photoAlbumAdapter
        val index = adapter.mediaList.indexOfFirst { it.mediaId == media.mediaId }
        if (index < 0) null
        else list.binding!!.recyclerView.findViewHolderForAdapterPosition(index + if (adapter.showAdHeader) 1 else 0)?.itemView
    }

    /** Reads a stored file the way the player does: through the app's data source factory. */
    private fun readThroughAppDataSource(uri: Uri): ByteArray {
        // The bytes are read through the same factory the player uses, in 1000-byte steps until
        // C.RESULT_END_OF_INPUT. They come back as the data source returns them.
        val source = ByteShiftedDataSourceFactory.INSTANCE.createDataSource()
        source.open(DataSpec(uri))
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(1000)
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n == C.RESULT_END_OF_INPUT) break
            out.write(buffer, 0, n)
        }
        source.close()
        return out.toByteArray()
    }

    @Test
    fun aVideoFolderListsTheImportedVideoWithItsDuration() {
        val folder = TestSupport.newFolder("Clips ${UUID.randomUUID().toString().take(4)}", "video")
        // A duration of 61,600 ms is shown as "1:02", not "1:01", so the cell rounds 61.6 s up
        // rather than cutting it to whole seconds.
        val video = importVideo(folder.folderId, clip(), 61_600)
        val list = openVideoFolder(folder.folderName)

        var duration: TextView? = null
        awaitTicking("video cell") {
            duration = cellOf(list, video)?.findViewById(R.id.text_duration)
            duration != null
        }
        assertEquals(View.VISIBLE, duration!!.visibility)
        assertEquals("1:02", duration!!.text.toString())
        // The count line is the video_count_in_total string formatted with 1.
        assertEquals(context.getString(R.string.video_count_in_total).format(1), onVault { list.binding!!.textPhotoCount.text.toString() })
    }

    @Test
    fun thePlayerReadsTheOriginalBytesAndBackReleasesItAndReturnsToTheList() {
        val folder = TestSupport.newFolder("Play ${UUID.randomUUID().toString().take(4)}", "video")
        val original = clip()
        val video = importVideo(folder.folderId, original, 500)
        val list = openVideoFolder(folder.folderName)
        var cell: View? = null
        awaitTicking("video cell") { cell = cellOf(list, video); cell != null }

        onVault { cell!!.performClick() }
        var player: VideoPlayerFragment? = null
        // The player fragment counts as ready only once its ExoPlayer reaches STATE_READY, so the
        // duration below is known.
        awaitTicking("player ready") {
            player = currentFragment() as? VideoPlayerFragment
            player?.player?.playbackState == Player.STATE_READY
        }
        val exo = player!!.player
        val uri = exo.currentMediaItem!!.localConfiguration!!.uri
        // The player plays the stored file itself, by its local path, not a MediaStore uri.
        assertEquals(Uri.fromFile(File(video.localPath!!)), uri)
        assertEquals(video.mediaId, player!!.args.videoMedia.mediaId)
        // The stored file holds every byte plus one; what the player's data source reads is the original.
        assertArrayEquals(original, readThroughAppDataSource(uri))
        // ExoPlayer's 500 ms comes from the clip: 4000 samples ÷ 8000 Hz = 0.5 s.
        assertEquals(500L, exo.duration)

        var released = false
        // The listener is added before back is pressed, so the release it reports is the one
        // caused by leaving.
        onVault { exo.addAnalyticsListener(object : AnalyticsListener {
            override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) { released = true }
        }) }
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        awaitTicking("back on the list with the player released") {
            released && currentFragment() is VideoListFragment
        }
    }

    @Test
    fun theVideoListExportsAndSharesTheOriginalVideoAndOffersItsAddAndSettingsActions() {
        val folder = TestSupport.newFolder("Out ${UUID.randomUUID().toString().take(4)}", "video")
        val original = clip()
        val video = importVideo(folder.folderId, original, 500)
        val list = openVideoFolder(folder.folderName)
        var cell: View? = null
        awaitTicking("video cell") { cell = cellOf(list, video); cell != null }

        // Export: the un-shifted bytes go to the gallery's video collection.
        onVault { cell!!.performLongClick() }
        onVault { list.binding!!.rootMediaOperation.btnExport.performClick() }
        onVault { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick() }
        // The export counts as done when a row has been inserted and the list has left selection
        // mode.
        awaitTicking("exported") { DeviceMedia.inserted.isNotEmpty() && !list.selectionMode }
        val (exported, values) = DeviceMedia.inserted.single()
        assertTrue(exported.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()))
        assertEquals("video/mp4", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The file behind the inserted id holds the original bytes, not the stored file with its
        // extra byte.
        assertArrayEquals(original, DeviceMedia.fileOf(context, ContentUris.parseId(exported)).readBytes())

        // Share one: a chooser around a single SEND of a plain copy, typed as the video is.
        onVault { cell!!.performLongClick() }
        onVault { list.binding!!.rootMediaOperation.btnShare.performClick() }
        var chooser: Intent? = null
        awaitTicking("chooser") { chooser = shadowOf(context).nextStartedActivity; chooser != null }
        // The chooser wraps the SEND intent in EXTRA_INTENT; the shared file is read from
        // EXTRA_STREAM.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mp4", send.type)
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared uri is read through the content resolver, and its bytes must equal the
        // original clip.
        assertArrayEquals(original, context.contentResolver.openInputStream(shared)!!.use { it.readBytes() })

        // The add button opens the picker for videos into this folder; the toolbar menu opens its settings.
        onVault { list.binding!!.fab.performClick() }
        awaitTicking("picker open") { destination() == R.id.mediaPickerBucketFragment }
        // The picker's arguments are stored under "data"; they are compared as one pair of folder
        // id and type.
        val pickerArgs = currentFragment()!!.requireArguments().getParcelable<mediapicker.MediaPickerArguments>("data")!!
        assertEquals(folder.folderId to 1, pickerArgs.photoId to pickerArgs.type)
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        var back: VideoListFragment? = null
        awaitTicking("list again") { back = currentFragment() as? VideoListFragment; back?.binding != null }
        // The first item of the toolbar menu is performed directly rather than through an opened
        // overflow menu.
        onVault { back!!.binding!!.toolbar.menu.let { menu -> menu.performIdentifierAction(menu.getItem(0).itemId, 0) } }
        awaitTicking("folder settings open") { destination() == R.id.videoFolderSettingFragment }
        // Folder settings receive the folder's id as the "folderId" argument.
        assertEquals(folder.folderId, currentFragment()!!.requireArguments().getString("folderId"))
    }

    /** The device's MediaStore: video rows the importer reads (each row's bytes in a file) and rows export inserts. */
    class DeviceMedia : ContentProvider() {
        companion object {
            /**
             * One counter feeds both add and insert, so device video ids and exported row ids
             * never repeat within a run.
             */
            private var next = 500L
            /**
             * Each entry is the returned uri and a copy of the values, so later changes by the
             * caller do not alter what was recorded.
             */
            val inserted = mutableListOf<Pair<Uri, ContentValues>>()
            /**
             * Maps an id to its backing file in filesDir. openFile uses it for imports and for
             * exported rows alike.
             */
            fun fileOf(context: android.content.Context, id: Long) = File(context.filesDir, "device-video-$id")
            fun add(context: android.content.Context, bytes: ByteArray): Long = (next++).also { fileOf(context, it).writeBytes(bytes) }
        }

        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(fileOf(context!!, ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, next++).also { inserted += it to ContentValues(values) }
        /**
         * Queries always return null, and delete and update change nothing; the tests only add,
         * insert and open files.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String = "video/mp4"
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
