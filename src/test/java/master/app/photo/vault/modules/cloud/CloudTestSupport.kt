/*
 * Shared helpers for the Robolectric cloud tests. They start the VaultServer and point the app at
 * it through a system property, bring up WorkManager and fake the network type and the sign-in
 * result. They also read media rows and wait on the unique storage_sync work. The expected order
 * is: startServer once per class, startWorkManager before each test, answerSignIn only after the
 * app has started sign-in, and awaitSyncs with a count taken from syncRunsSoFar. freshInstall
 * wipes tables, files and settings but keeps the existing database and WorkManager instances.
 */
package master.app.photo.vault.modules.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.widget.CompoundButton
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.folder.dao.VaultDatabaseHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import server.VaultServer
import java.io.File
import java.nio.file.Files
import java.util.UUID

/** Helpers of the cloud and membership tests: the server replacement, the vault's screens, sign-in, sync. */
internal object CloudTestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts the server replacement on a free loopback port and points the app at it (read once per JVM). */
    fun startServer(maxCapacity: Int = VaultServer.DEFAULT_MAX_CAPACITY): VaultServer {
        // A new temporary folder holds the server's data, so the server can later be restarted
        // from the same folder.
        val folder = Files.createTempDirectory("vault-server").toFile()
        val server = VaultServer(folder, maxCapacity).start(0)
        // Set after start, so baseUrl already carries the port that was actually bound.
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

    /**
     * Eight random UUID characters give each test an account that no earlier test used on the
     * shared server.
     */
    fun newAccount() = "user-${UUID.randomUUID().toString().take(8)}@example.com"

    fun VaultScreens.openCloudTab(): CloudFragment {
        openTab(R.id.cloudFragment)
        var fragment: CloudFragment? = null
        TestSupport.await("cloud tab") {
            // The fragment is captured inside the wait, so the last check that saw it resumed
            // leaves it set and the !! below holds.
            fragment = currentFragment() as? CloudFragment
            fragment?.isResumed == true
        }
        return fragment!!
    }

    /** A user's tap on a switch (the app acts only on pressed switches). */
    fun tap(switch: CompoundButton) {
        switch.isPressed = true
        switch.performClick()
        // Cleared again so later programmatic changes to the switch are not seen as user taps.
        switch.isPressed = false
    }

    /** Answers the Google sign-in the app started with the account the user picks. */
    fun VaultScreens.answerSignIn(account: String) {
        onVault { activity ->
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
        // Waits up to 120 seconds. Every entry must be finished: with runs = 5, five succeeded
        // runs plus one still enqueued keep it waiting.
        TestSupport.await("storage sync runs", 120_000) {
            val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("storage_sync").get()
            infos.count { it.state == WorkInfo.State.SUCCEEDED } >= runs && infos.all { it.state.isFinished }
        }
    }

    fun syncRunsSoFar(): Int =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("storage_sync").get().size

    fun setWifi(connected: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // The legacy NetworkInfo and the NetworkCapabilities are both set, so either API reports
        // the same transport.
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

    fun media(id: String): Media? =
        runBlocking { VaultDatabaseHolder.instance.mediaDao.getAllMediaRows() }.firstOrNull { it.mediaId == id }

    /**
     * What a new install has: the database as first created (the two default folders only), no
     * media files, fresh settings with a new device id, and no remembered Google account.
     */
    fun freshInstall() {
        val db = VaultDatabaseHolder.database
        // Room refuses clearAllTables on the main thread, so it runs on a worker thread that is
        // joined before the default folders are re-inserted.
        kotlin.concurrent.thread {
            db.clearAllTables()
            val sql = db.openHelper.writableDatabase
            sql.insert("folder", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
                VaultDatabaseHolder.photoFolderValues())
            sql.insert("folder", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
                VaultDatabaseHolder.videoFolderValues())
        }.join()
        // Deletes files only; the directory tree under vault is kept.
        File(context.filesDir, "vault").walkBottomUp().filter { it.isFile }.forEach { it.delete() }
        // commit writes synchronously, so the cleared preferences are in place before the next
        // sign-in.
        context.getSharedPreferences("google_sign_in_standin", Context.MODE_PRIVATE).edit().clear().commit()
        runBlocking {
            app.startup.VaultDataStores.dataStore2.edit { it.clear() }
            // Runs after the store is cleared, so a new device id is generated and stored.
            app.startup.deviceIdCoroutine(ApplicationProvider.getApplicationContext())
        }
    }

    /**
     * Two lowercase hex digits per byte: 0x0a gives "0a", and a negative byte such as -1 gives
     * "ff".
     */
    fun md5(bytes: ByteArray): String =
        java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
