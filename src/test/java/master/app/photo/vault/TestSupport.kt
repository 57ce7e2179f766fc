package master.app.photo.vault

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.startup.VaultDataStores
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Shared by the Robolectric tests: the app's statics start clean, and async work is waited for. */
object TestSupport {
    /** Each test runs in a fresh app with fresh files, so the stores the app keeps in statics start anew. */
    fun resetApp() {
        VaultDataStores.settingsDataStore = null
    }

    /** Runs the main looper until [condition] holds; background (IO) work gets real time. */
    fun await(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun <T> pref(key: Preferences.Key<T>): T? = runBlocking { VaultDataStores.dataStore2.data.first()[key] }

    fun <T> setPref(key: Preferences.Key<T>, value: T) {
        runBlocking { VaultDataStores.dataStore2.edit { it[key] = value } }
    }

    /** The launcher intent the manifest declares, as the system would start the app. */
    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }
}
