/*
 * Drives the vault end to end against a local HTTP server acting as the ad host, and checks that
 * with no ad SDK fill the folder list shows the house ad fetched from that host. The @Before
 * method starts the server and points the app at it through a system property, and the handler
 * records every request path. The test then checks what was fetched and stored, reads the card
 * through the VaultScreens helpers and taps its button to see the store intent. @After stops the
 * server and resets the ad source and the app's statics.
 */
package app.ads

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.startup.VaultDataStores
import com.google.android.gms.ads.StandInAdSource
import com.sun.net.httpserver.HttpServer
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AdStorage
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/** House ads: the list fetched from the configured host (AdListFetcher, MasterAdParser), shown in the folder list, opening the store. */
@RunWith(RobolectricTestRunner::class)
class HouseAdTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null
    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler thread appends paths while the test thread reads
     * them.
     */
    private val requests = Collections.synchronizedList(ArrayList<String>())

    private val adList = """
        [{"ad_id": "house-7", "package_name": "com.example.notes", "title": "Notes Pro",
          "body": "Write everything down.", "cta": "Install", "icon_url": null, "media_url": null}]
    """.trimIndent()

    @Before
    fun startAdServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            // Only paths under /get_ad_list/v2/ get the ad list; any other path gets an empty
            // body, which the next line turns into a 404.
            val body = if (exchange.requestURI.path.startsWith("/get_ad_list/v2/")) adList.toByteArray() else ByteArray(0)
            // A length of -1 tells HttpServer there is no response body; a 200 carries the exact
            // byte count of the list.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The property carries the server's address to the app's ad requests; tearDown clears it.
        System.setProperty("vault.ads.host", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        scenario?.close()
        server.stop(0)
        System.clearProperty("vault.ads.host")
        StandInAdSource.resetForTest()
        TestSupport.resetApp()
    }

    private fun adRow(): View? = onVault {
        // Only the first adapter position is checked, and only a row holding an ad_headline view
        // counts, so a folder cell there yields null.
        folderScreen()?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
            ?.takeIf { it.findViewById<View?>(R.id.ad_headline) != null }
    }

    /** A finger's tap at the middle of [target], delivered to the ad card that holds it. */
    private fun tap(card: View, target: View) {
        val cardAt = IntArray(2).also { card.getLocationInWindow(it) }
        val targetAt = IntArray(2).also { target.getLocationInWindow(it) }
        // The card receives the events in its own coordinates, so the offset is taken from the
        // card. For example, a card at window (0, 100) and a 100 by 40 button at (20, 300) give x
        // = 20 + 50 = 70 and y = 200 + 20 = 220.
        val x = (targetAt[0] - cardAt[0] + target.width / 2).toFloat()
        val y = (targetAt[1] - cardAt[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point, 50 ms apart with no move between, read as a click.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun withoutAnAdMobAdTheHouseAdFromTheListIsShownAndOpensTheStore() {
        // The remote-config flag enables the folder ad, and setting no SDK fill leaves only the
        // house ad to show.
        VaultDataStores.firebaseRemoteConfig.setValueForTest("AD_FOLDER_ENABLE", "true")
        StandInAdSource.setFillForTest(false)
        TestSupport.storePhoto("default_photo_folder")
        openVault()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Waits for the app to store a photo count above zero before the tabs are switched.
        TestSupport.await("photo counted") { (AdStorage.get(context, "photo_count", 0) as Number).toInt() > 0 }
        openFolderTab(R.id.videoFolderFragment)
        // Leaving for the video tab and coming back builds the photo folder list again, after that
        // count is stored.
        openFolderTab(R.id.photoFolderFragment)

        TestSupport.await("house ad shown") { adRow()?.findViewById<TextView>(R.id.ad_headline)?.text?.toString() == "Notes Pro" }
        // Exactly one request was made, for the v2 list keyed by the app's package name.
        assertEquals(listOf("/get_ad_list/v2/${context.packageName}"), requests.toList())
        assertEquals(adList, AdStorage.get(context, "master_ad_json", ""))
        assertTrue((AdStorage.get(context, "master_ad_load_time", 0L) as Long) > 0L)
        val card = adRow()!!
        assertEquals("Write everything down.", card.findViewById<TextView>(R.id.ad_body).text.toString())
        val button = card.findViewById<TextView>(R.id.ad_call_to_action)
        assertEquals("Install", button.text.toString())

        onVault { tap(button.parent as View, button) }
        TestSupport.await("store opened") { shadowOf(context).peekNextStartedActivity() != null }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store link carries the package as id and the ad_id as referrer.
        assertEquals("market://details?id=com.example.notes&referrer=house-7", opened.dataString)
    }
}
