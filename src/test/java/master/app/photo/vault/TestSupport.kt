package master.app.photo.vault

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import app.startup.PreferenceKeys
import app.vault.calculator.CalculatorFragment
import master.app.photo.vault.calculator.CalculatorActivity
import master.app.photo.vault.modules.main.VaultActivity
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

    /** Starts the launcher activity and returns its calculator once the screen is up. */
    fun startCalculator(): Pair<ActivityScenario<Activity>, CalculatorFragment> {
        val scenario = ActivityScenario.launch<Activity>(launcherIntent())
        var fragment: CalculatorFragment? = null
        await("calculator shown") {
            scenario.onActivity { activity ->
                fragment = (activity as CalculatorActivity).supportFragmentManager.fragments
                    .filterIsInstance<CalculatorFragment>().firstOrNull()
            }
            fragment?.binding != null
        }
        return scenario to fragment!!
    }

    /** Taps the calculator's keys: digits, . = + - * / %, ~ for the sign key, C for AC/C. */
    fun CalculatorFragment.press(keys: String) {
        val b = binding!!
        for (key in keys) {
            val view: View = when (key) {
                '0' -> b.zeroButton; '1' -> b.oneButton; '2' -> b.twoButton; '3' -> b.threeButton
                '4' -> b.fourButton; '5' -> b.fiveButton; '6' -> b.sixButton; '7' -> b.sevenButton
                '8' -> b.eightButton; '9' -> b.nineButton
                '.' -> b.equalsButton; '=' -> b.multiplyButton; '+' -> b.signButton; '-' -> b.divideButton
                '*' -> b.percentButton; '/' -> b.subtractButton; '%' -> b.deleteButton; '~' -> b.clearButton
                'C' -> b.addButton
                else -> error("no key $key")
            }
            view.performClick()
        }
    }

    /** The way in: a stored passcode typed on the calculator, then the vault the calculator starts. */
    fun unlockVault(passcode: String = "1234"): ActivityScenario<VaultActivity> {
        setPref(PreferenceKeys.PASSWORD, passcode)
        val (calculator, fragment) = startCalculator()
        await("passcode loaded") { fragment.unlockPasscode == passcode }
        fragment.press("$passcode%")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val started = shadowOf(app).nextStartedActivity
        calculator.close()
        return ActivityScenario.launch(started)
    }
}
