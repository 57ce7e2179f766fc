package master.app.photo.vault.modules.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.fingerprint.FileUtils
import app.folder.dao.VaultDatabaseHolder
import app.util.AppUtilsKt
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import server.VaultServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.UUID

/** Helpers of the cloud and membership tests: the server replacement, the vault's screens, sign-in, sync. */
internal object CloudTestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts the server replacement on a free loopback port and points the app at it (read once per JVM). */
    fun startServer(maxCapacity: Int = VaultServer.DEFAULT_MAX_CAPACITY): VaultServer {
        val folder = Files.createTempDirectory("vault-server").toFile()
        val server = VaultServer(folder, maxCapacity).start(0)
        System.setProperty("vault.api.host", server.baseUrl())
        return server
    }

    /**
     * Starts WorkManager as the system would at the app's start: from the InitializationProvider
     * the app's manifest declares (Robolectric does not create manifest providers by itself). Once
     * per JVM: WorkManager keeps its instance in statics, as the app keeps its database.
     */
    fun startWorkManager() {
        try {
            WorkManager.getInstance(context)
        } catch (notYet: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }
    }

    fun newAccount() = "user-${UUID.randomUUID().toString().take(8)}@example.com"

    fun <T> ActivityScenario<VaultActivity>.on(block: (VaultActivity) -> T): T {
        var result: T? = null
        onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun ActivityScenario<VaultActivity>.currentFragment() = on { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    fun ActivityScenario<VaultActivity>.openTab(id: Int) {
        on { (it.binding.third as BottomNavigationView).selectedItemId = id }
    }

    fun ActivityScenario<VaultActivity>.openCloudTab(): CloudFragment {
        openTab(R.id.cloudFragment)
        var fragment: CloudFragment? = null
        TestSupport.await("cloud tab") {
            fragment = currentFragment() as? CloudFragment
            fragment?.isResumed == true
        }
        return fragment!!
    }

    /** A user's tap on a switch (the app acts only on pressed switches). */
    fun tap(switch: CompoundButton) {
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
    }

    /** Answers the Google sign-in the app started with the account the user picks. */
    fun ActivityScenario<VaultActivity>.answerSignIn(account: String) {
        on { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
                ?: throw AssertionError("no sign-in started")
            check(request.intent.action == GoogleSignIn.ACTION_SIGN_IN) { "started ${request.intent}" }
            val result = Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, account)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, account.substringBefore('@'))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        }
    }

    /** Waits until every storage sync WorkManager holds has run; at least [runs] must have finished. */
    fun awaitSyncs(runs: Int = 1) {
        TestSupport.await("storage sync runs", 120_000) {
            val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("storage_sync").get()
            infos.count { it.state == WorkInfo.State.SUCCEEDED } >= runs && infos.all { it.state.isFinished }
        }
    }

    fun syncRunsSoFar(): Int =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("storage_sync").get().size

    fun setWifi(connected: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val type = if (connected) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(
            if (connected) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR
        )
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** A small PNG, as a camera or gallery would give. */
    fun pictureBytes(color: Int = Color.BLUE): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return ByteArrayOutputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it); it.toByteArray() }
    }

    /** Stores a photo the way the importer does: encrypted original and thumbnail, then the row. */
    fun storePhoto(folderId: String, name: String): Media {
        val id = UUID.randomUUID().toString()
        val probe = Media(id, name, folderId, 0, Media.MEDIA_TYPE_PHOTO, 0, md5 = "", bucketName = "Camera",
            ratio = 64f / 48f, mimeType = "image/png")
        val original = File(probe.localPath!!)
        val thumbnail = File(probe.thumbnailPath!!)
        original.parentFile!!.mkdirs()
        thumbnail.parentFile!!.mkdirs()
        val bytes = pictureBytes()
        AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(bytes), FileOutputStream(original))
        AppUtilsKt.desCrypt("YOUR_KEY", 1, ByteArrayInputStream(bytes), FileOutputStream(thumbnail))
        val media = Media(id, name, folderId, original.length(), Media.MEDIA_TYPE_PHOTO, System.currentTimeMillis(),
            md5 = FileUtils.md5(original)!!, bucketName = "Camera", ratio = 64f / 48f, mimeType = "image/png",
            downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN)
        runBlocking { VaultDatabaseHolder.instance.mediaDao.insertMedia(media) }
        return media
    }

    fun media(id: String): Media? =
        runBlocking { VaultDatabaseHolder.instance.mediaDao.getSyncedMedia() }.firstOrNull { it.mediaId == id }

    /**
     * What a new install has: the database as first created (the two default folders only), no
     * media files, fresh settings with a new device id, and no remembered Google account.
     */
    fun freshInstall() {
        val db = VaultDatabaseHolder.database
        kotlin.concurrent.thread {
            db.clearAllTables()
            val sql = db.openHelper.writableDatabase
            sql.insert("folder", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
                VaultDatabaseHolder.photoFolderValues(VaultDatabaseHolder.instance))
            sql.insert("folder", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
                VaultDatabaseHolder.videoFolderValues(VaultDatabaseHolder.instance))
        }.join()
        File(context.filesDir, "vault").walkBottomUp().filter { it.isFile }.forEach { it.delete() }
        context.getSharedPreferences("google_sign_in_standin", Context.MODE_PRIVATE).edit().clear().commit()
        runBlocking {
            app.startup.VaultDataStores.dataStore2.edit { it.clear() }
            app.startup.deviceIdCoroutine(ApplicationProvider.getApplicationContext())
        }
    }

    /** The folder list's cell showing [name], once it is there. */
    fun awaitFolderCell(vault: ActivityScenario<VaultActivity>, name: String): View {
        var cell: View? = null
        TestSupport.await("folder $name listed") {
            val list = (vault.currentFragment() as? mediafolder.MediaBaseFolderFragment)?.binding?.recyclerView
            cell = list?.let { l ->
                (0 until l.childCount).map { l.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView?>(R.id.text_primary)?.text?.toString() == name }
            }
            cell != null
        }
        return cell!!
    }

    fun md5(bytes: ByteArray): String =
        java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    fun decrypt(file: File): ByteArray = ByteArrayOutputStream().use { out ->
        AppUtilsKt.desCrypt("YOUR_KEY", 2, file.inputStream(), out)
        out.toByteArray()
    }
}
