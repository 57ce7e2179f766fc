/*
 * Answers whether the device is on Wi-Fi right now, using the app context kept in VaultDataStores.
 */
package crashlytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.startup.VaultDataStores

/** Network state checks for the backup's Wi-Fi-only rule. */
object NetworkUtils {
    /** True when the active network is Wi-Fi (false without a context or a connection). */
    @JvmStatic
    fun isWifi(): Boolean {
        val context = VaultDataStores.appContext ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork
        // The capabilities check goes first. With no active network, or no capabilities for it,
        // the older NetworkInfo check decides.
        if (network != null) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null) return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo ?: return false
        // A Wi-Fi network that is not connected still gives false.
        @Suppress("DEPRECATION")
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
