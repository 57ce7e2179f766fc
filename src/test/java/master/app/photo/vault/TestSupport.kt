/*
 * Holds the helpers the Robolectric tests share. They reset the app's statics between tests, and
 * their polling loops run the paused main looper while background threads get real time. They also
 * read and write preferences, start the calculator and unlock the vault, seed folders and
 * encrypted photos, read media rows raw, and set up a WorkManager that stores work without running
 * it. VaultScreens builds on these: a test implements its scenario, and each helper acts on the
 * vault activity through onVault, navigating with the bottom bar and waiting with awaitTicking
 * until the destination and its list are up.
 */
package master.app.photo.vault

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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
import app.fingerprint.FileUtils
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.util.AppUtilsKt
import app.vault.calculator.CalculatorFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.calculator.CalculatorActivity
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.settings.SettingsFragment
import mediafolder.MediaBaseFolderFragment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.UUID

/** Shared by the Robolectric tests: the app's statics start clean, and async work is waited for. */
object TestSupport {
    /** Each test runs in a fresh app with fresh files, so the stores the app keeps in statics start anew. */
    fun resetApp() {
        // Setting it to null makes the next test's app create a new settings store over its own
        // files.
        VaultDataStores.settingsDataStore = null
        // FileProvider keeps the roots it resolved in a static map; each test has new app directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Runs the main looper until [condition] holds; background (IO) work gets real time. */
    fun await(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // Each round drains the main looper before the check, so work posted there has run, and
        // the 20 ms sleep gives background threads real time; after the timeout the test fails
        // naming what it waited for.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Like [await], but the main looper's clock moves on too, so that delayed work (delay(),
     * transitions, timed retries) comes due; background (IO) work gets real time.
     */
    fun awaitTicking(what: String, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock 100 ms but sleeps only 20 ms of real time, so
            // delayed work comes due about five times faster than wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets the app's started work run for about [millis] of its clock (and real time for IO). */
    fun settle(millis: Long = 2_000) {
        // millis is taken in 100 ms steps: 2000 gives 20 rounds with about 400 ms of real sleep,
        // and anything under 100 gives none.
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Blocks for one snapshot of dataStore2; an absent key gives null.
     */
    fun <T> pref(key: Preferences.Key<T>): T? = runBlocking { VaultDataStores.dataStore2.data.first()[key] }

    fun <T> setPref(key: Preferences.Key<T>, value: T) {
        // Blocks until the edit is written, so the app reads the new value afterwards.
        runBlocking { VaultDataStores.dataStore2.edit { it[key] = value } }
    }

    /** The launcher intent the manifest declares, as the system would start the app. */
    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Fails at once if no launcher activity is declared.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** Starts the launcher activity and returns its calculator once the screen is up. */
    fun startCalculator(): Pair<ActivityScenario<Activity>, CalculatorFragment> {
        val scenario = ActivityScenario.launch<Activity>(launcherIntent())
        var fragment: CalculatorFragment? = null
        await("calculator shown") {
            // Read through onActivity so the fragment list is read on the main thread; the
            // launcher activity must be a CalculatorActivity, or the cast throws.
            scenario.onActivity { activity ->
                fragment = (activity as CalculatorActivity).supportFragmentManager.fragments
                    .filterIsInstance<CalculatorFragment>().firstOrNull()
            }
            // A non-null binding means the fragment's view exists, so keys can be pressed.
            fragment?.binding != null
        }
        return scenario to fragment!!
    }

    /** Taps the calculator's keys: digits, . = + - * / %, ~ for the sign key, C for AC/C. */
    fun CalculatorFragment.press(keys: String) {
        val b = binding!!
        for (key in keys) {
            // Each character maps to one key; any other character throws, naming it.
            val view: View = when (key) {
                '0' -> b.zeroButton; '1' -> b.oneButton; '2' -> b.twoButton; '3' -> b.threeButton
                '4' -> b.fourButton; '5' -> b.fiveButton; '6' -> b.sixButton; '7' -> b.sevenButton
                '8' -> b.eightButton; '9' -> b.nineButton
                '.' -> b.decimalButton; '=' -> b.equalsButton; '+' -> b.addButton; '-' -> b.subtractButton
                '*' -> b.multiplyButton; '/' -> b.divideButton; '%' -> b.percentButton; '~' -> b.signButton
                'C' -> b.clearButton
                else -> error("no key $key")
            }
            // Clicks run in string order, so "+7=" is three key presses.
            view.performClick()
        }
    }

    /** The way in: a stored passcode typed on the calculator, then the vault the calculator starts. */
    fun unlockVault(passcode: String = "1234"): ActivityScenario<VaultActivity> {
        setPref(PreferenceKeys.PASSWORD, passcode)
        val (calculator, fragment) = startCalculator()
        // Without this wait, digits pressed before the stored passcode is loaded could be taken as
        // a plain percent.
        await("passcode loaded") { fragment.unlockPasscode == passcode }
        fragment.press("$passcode%")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // This is the intent the calculator started for the vault; it is consumed here and
        // launched as its own scenario after the calculator is closed.
        val started = shadowOf(app).nextStartedActivity
        calculator.close()
        return ActivityScenario.launch(started)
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
        // The size and md5 given here are replaced below once the encrypted file exists.
        val media = Media(UUID.randomUUID().toString(), name, folderId, 0, Media.MEDIA_TYPE_PHOTO,
            System.currentTimeMillis(), 0, "", null, null, "Camera", 1f, 0, "image/jpeg",
            Media.FILE_UPLOAD_STATUS_NOT_START, Media.FILE_DOWNLOAD_STATUS_ORIGIN, false)
        val jpeg = ByteArrayOutputStream().also {
            // An 8 by 8 bitmap compressed at quality 80 is enough for a decodable JPEG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
        }.toByteArray()
        // The same encrypted bytes serve as both the original and the thumbnail.
        for (path in listOf(media.localPath!!, media.thumbnailPath!!)) {
            File(path).parentFile!!.mkdirs()
            // Mode 1 encrypts; decrypt below uses mode 2 with the same key.
            AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(jpeg), FileOutputStream(path))
        }
        // Size and md5 are taken from the encrypted file on disk, not from the JPEG bytes.
        media.mediaSize = File(media.localPath!!).length()
        media.md5 = FileUtils.md5(File(media.localPath!!))!!
        runBlocking { VaultDatabaseHolder.instance.mediaDao.insertMedia(media) }
        return media
    }

    /** What the app's readers get from a stored (DES-encrypted) file. */
    fun decrypt(file: File): ByteArray = ByteArrayOutputStream().use { out ->
        AppUtilsKt.desCrypt("YOUR_KEY", 2, file.inputStream(), out)
        out.toByteArray()
    }

    /** A media row as stored (whatever its state), or null when there is none. */
    data class MediaRow(val deletedStatus: Int, val dirty: Boolean, val folderId: String)

    /**
     * Raw SQL on the open database reads the row whether or not it is marked deleted. dirty is
     * stored as an integer, where non-zero means true, and use closes the cursor.
     */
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
        // setDelegate makes WorkManager.getInstance return this instance; with an empty scheduler
        // list, enqueued work is recorded in its database and never run.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, executor, database, schedulers,
            Processor(context, configuration, executor, database, schedulers)))
    }

    /** Whether the app has asked for the background storage sync. */
    fun storageSyncScheduled(): Boolean = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
        .getWorkInfosForUniqueWork("storage_sync").get().isNotEmpty()
}

/**
 * The vault's screens as a test drives them: the test class implements this, and the helpers act
 * on its [scenario], the vault that [openVault] (or [TestSupport.unlockVault]) opened.
 */
interface VaultScreens {
    var scenario: ActivityScenario<VaultActivity>?

    fun <T> onVault(block: (VaultActivity) -> T): T {
        // onActivity runs the block on the main thread before it returns, so result is set by the
        // time it is read; the cast relies on the block's own type.
        var result: Any? = null
        scenario!!.onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Unlocks through the calculator and waits for the photo tab's folder list. */
    fun openVault() {
        scenario = TestSupport.unlockVault()
        // Waits with the ticking clock until the photo tab is current and its default folder is on
        // screen.
        TestSupport.awaitTicking("photo folder list") { destination() == R.id.photoFolderFragment && listedFolderNames().contains("My Photos") }
    }

    fun navController(): NavController = onVault { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Throws if the graph has no current destination yet.
     */
    fun destination(): Int = onVault { navController().currentDestination!!.id }

    fun currentFragment(): Fragment? = onVault { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    fun folderScreen(): MediaBaseFolderFragment? = currentFragment() as? MediaBaseFolderFragment

    /**
     * Setting the selected item drives navigation to that tab, as a user tap would.
     */
    fun openTab(id: Int) = onVault { (it.binding.third as BottomNavigationView).selectedItemId = id }

    /** Selects a folder tab (photo or video) and waits for its list. */
    fun openFolderTab(id: Int) {
        openTab(id)
        // The tab counts as open once it is the destination and its view binding exists.
        TestSupport.awaitTicking("tab $id") { destination() == id && folderScreen()?.binding != null }
    }

    fun openSettingsTab(): SettingsFragment {
        openTab(R.id.settingsFragment)
        TestSupport.awaitTicking("settings tab") { destination() == R.id.settingsFragment && (currentFragment() as? SettingsFragment)?.view != null }
        val settings = currentFragment() as SettingsFragment
        // Waits until data binding has no pending updates, so the rows show their values.
        TestSupport.awaitTicking("rows bound") { !settings.binding.hasPendingBindings() }
        return settings
    }

    /** The folder names the list shows on screen. */
    fun listedFolderNames(): List<String> = onVault {
        // Only attached children count, which are the cells laid out on screen; with no list, the
        // result is empty.
        val list = folderScreen()?.binding?.recyclerView ?: return@onVault emptyList<String>()
        (0 until list.childCount).mapNotNull { i ->
            list.getChildAt(i).findViewById<TextView?>(R.id.text_primary)?.text?.toString()
        }
    }

    /** The folder names the list holds (the adapter's rows, on screen or not). */
    fun folderNamesInList(): List<String> = onVault {
        // The adapter's rows, including those scrolled out of view.
        folderScreen()?.adapter?.folderList?.map { it.folder.folderName } ?: emptyList<String>()
    }

    /** Whether a cell showing [name] is on screen; scrolls the list to it first. */
    fun shows(name: String): Boolean {
        onVault {
            val screen = folderScreen() ?: return@onVault
            val index = screen.adapter.folderList.indexOfFirst { it.folder.folderName == name }
            // With a header, adapter positions shift by one: a folder at list index 2 is at
            // position 3.
            if (index >= 0) screen.binding?.recyclerView?.scrollToPosition(index + if (screen.adapter.hasHeader) 1 else 0)
        }
        // Lays out the scrolled list before reading what is on screen.
        shadowOf(Looper.getMainLooper()).idle()
        return listedFolderNames().contains(name)
    }

    /** Taps the folder cell showing [name]. */
    fun openFolder(name: String) {
        // Retries the scroll until the cell is laid out, then clicks the cell whose text matches
        // exactly.
        TestSupport.awaitTicking("$name on screen") { shows(name) }
        onVault {
            val list = folderScreen()!!.binding!!.recyclerView
            val cell = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView?>(R.id.text_primary)?.text?.toString() == name }
            cell.performClick()
        }
    }

    /** FAB, then the menu's "new album" item; returns the dialog that asks for the name. */
    fun openNewAlbumDialog(): Dialog {
        // The previous dialog is kept so the new one can be told apart by identity.
        val before = ShadowDialog.getLatestDialog()
        onVault { folderScreen()!!.binding!!.fabButton.performClick() }
        // The FAB opens the add menu, and its folder item is clicked only once the menu is
        // visible.
        TestSupport.awaitTicking("add menu open") { folderScreen()!!.binding!!.imageFolderMenu.root.visibility == View.VISIBLE }
        onVault { folderScreen()!!.binding!!.imageFolderMenu.folderItem.root.performClick() }
        TestSupport.awaitTicking("name dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }
}
