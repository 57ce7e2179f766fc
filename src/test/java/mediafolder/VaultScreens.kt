package mediafolder

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import android.content.Context
import app.fingerprint.FileUtils
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import app.util.AppUtilsKt
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.UUID

/** Test helpers for the vault's screens, shared by the folder, settings and recycle-bin tests. */
internal class VaultScreens(val scenario: ActivityScenario<VaultActivity>) {

    fun <T> onVault(block: (VaultActivity) -> T): T {
        var result: Any? = null
        scenario.onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun navController(): NavController = onVault { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    fun destination(): Int = onVault { navController().currentDestination!!.id }

    fun current(): Fragment? = onVault { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    fun folderScreen(): MediaBaseFolderFragment? = current() as? MediaBaseFolderFragment

    /** The folder names the list shows on screen. */
    fun listedFolderNames(): List<String> = onVault {
        val list = folderScreen()?.binding?.recyclerView ?: return@onVault emptyList<String>()
        (0 until list.childCount).mapNotNull { i ->
            list.getChildAt(i).findViewById<TextView?>(R.id.text_primary)?.text?.toString()
        }
    }

    /** The folder names the list holds (the adapter's rows, on screen or not). */
    fun folderNamesInList(): List<String> = onVault {
        folderScreen()?.adapter?.folderList?.map { it.folder.folderName } ?: emptyList<String>()
    }

    /** Whether a cell showing [name] is on screen; scrolls the list to it first. */
    fun shows(name: String): Boolean {
        onVault {
            val screen = folderScreen() ?: return@onVault
            val index = screen.adapter.folderList.indexOfFirst { it.folder.folderName == name }
            if (index >= 0) screen.binding?.recyclerView?.scrollToPosition(index + if (screen.adapter.hasHeader) 1 else 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return listedFolderNames().contains(name)
    }

    /** Taps the folder cell showing [name]. */
    fun openFolder(name: String) {
        VaultScreens.await("$name on screen") { shows(name) }
        onVault {
            val list = folderScreen()!!.binding!!.recyclerView
            val cell = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView?>(R.id.text_primary)?.text?.toString() == name }
            cell.performClick()
        }
    }

    /** FAB, then the menu's "new album" item; returns the dialog that asks for the name. */
    fun openNewAlbumDialog(): Dialog {
        val before = ShadowDialog.getLatestDialog()
        onVault { folderScreen()!!.binding!!.fabButton.performClick() }
        await("add menu open") { folderScreen()!!.binding!!.imageFolderMenu.root.visibility == android.view.View.VISIBLE }
        onVault { folderScreen()!!.binding!!.imageFolderMenu.folderItem.root.performClick() }
        await("name dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    companion object {
        /**
         * Runs the main looper until [condition] holds, moving its clock on so that delayed work
         * (delay(), doThingsWithDelay) comes due; background (IO) work gets real time.
         */
        fun await(what: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (condition()) return
                Thread.sleep(20)
            }
            fail("timed out waiting for $what")
        }

        /** Lets the app's started work run for about [millis] of its clock (and real time for IO). */
        fun settle(millis: Long = 2_000) {
            repeat((millis / 100).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /** Types [text] into a text dialog (EditDialog) and taps its positive button. */
        fun Dialog.enter(text: String) {
            findViewById<EditText>(R.id.edit_content).setText(text)
            findViewById<TextView>(R.id.btn_positive).performClick()
        }

        fun newFolder(name: String, category: String = "photo"): Folder {
            val folder = Folder(UUID.randomUUID().toString(), name, System.currentTimeMillis(), null, 0, category, 0, false)
            runBlocking { VaultDatabaseHolder.instance.folderDao.insertFolders(folder) }
            return folder
        }

        fun folder(id: String): Folder? = runBlocking { VaultDatabaseHolder.instance.folderDao.getFolderById(id) }

        /**
         * A photo stored as the importer stores it: the original and its thumbnail DES-encrypted
         * with the readers' key under the media id, and its row in the media table.
         */
        fun storePhoto(folderId: String, name: String = "IMG_${UUID.randomUUID()}.jpg"): Media {
            val media = Media(UUID.randomUUID().toString(), name, folderId, 0, Media.MEDIA_TYPE_PHOTO,
                System.currentTimeMillis(), 0, "", null, null, "Camera", 1f, 0, "image/jpeg",
                Media.FILE_UPLOAD_STATUS_NOT_START, Media.FILE_DOWNLOAD_STATUS_ORIGIN, false)
            val jpeg = ByteArrayOutputStream().also {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
            }.toByteArray()
            for (path in listOf(media.localPath!!, media.thumbnailPath!!)) {
                AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(jpeg), FileOutputStream(path))
            }
            media.mediaSize = File(media.localPath!!).length()
            media.md5 = FileUtils.md5(File(media.localPath!!))!!
            runBlocking { VaultDatabaseHolder.instance.mediaDao.insertMedia(media) }
            return media
        }

        /** A media row as stored (whatever its state), or null when there is none. */
        data class MediaRow(val deletedStatus: Int, val dirty: Boolean, val folderId: String)

        fun mediaRow(id: String): MediaRow? =
            VaultDatabaseHolder.database.openHelper.readableDatabase
                .query("SELECT deleted, dirty, folder_id FROM media WHERE media_id=?", arrayOf<Any>(id)).use { c ->
                    if (!c.moveToFirst()) null else MediaRow(c.getInt(0), c.getInt(1) != 0, c.getString(2))
                }

        /**
         * WorkManager as the manifest's start-up provider makes it on a device (Robolectric runs no
         * providers), a fresh one for each test's application. Work is stored but no scheduler runs
         * it, so no sync reaches past the test.
         */
        fun startWorkManager() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val configuration = Configuration.Builder().build()
            val executor = WorkManagerTaskExecutor(configuration.taskExecutor)
            val database = WorkDatabase.create(context, executor.backgroundExecutor, true)
            val schedulers = emptyList<Scheduler>()
            WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, executor, database, schedulers,
                Processor(context, configuration, executor, database, schedulers)))
        }

        /** Whether the app has asked for the background storage sync. */
        fun storageSyncScheduled(): Boolean = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
            .getWorkInfosForUniqueWork("storage_sync").get().isNotEmpty()
    }
}
