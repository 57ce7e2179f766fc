/*
 * Reports this device, its account and its locally stored purchase orders to the backend through
 * netApi, and keeps the membership data the server returns in preferences. deviceCheckIn sends
 * device details and the media count. registerUser gets a token and the membership limits.
 * uploadOrder sends all orders using that stored token and marks them synced when the server
 * accepts them. Because uploadOrder depends on the token that registerUser writes, the order in
 * which startSync and syncOrders call these methods matters.
 */
package account.sync

import android.os.Build
import androidx.datastore.preferences.core.edit
import app.fingerprint.getPrefs
import app.fingerprint.safeCoroutinesBlock
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import app.startup.VaultDataStores as AppContextHolder
import app.startup.PreferenceKeys
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.beans.Device
import master.app.photo.vault.modules.network.beans.OrderBean
import master.app.photo.vault.modules.network.beans.OrderSync
import master.app.photo.vault.modules.network.beans.UserBean

/**
 * Manages account synchronization with the backend server.
 * Handles device check-in, user registration, and order synchronization.
 */
object AccountSyncManager {
    @JvmStatic val instance: AccountSyncManager get() = this

    /**
     * Each handler logs under a tag naming the method whose failure it reports.
     */
    private val deviceCheckInErrorHandler = { e: Exception ->
        AppLogger.error("AccountSyncManager", "[deviceCheckIn]", e)
    }

    private val registerUserErrorHandler = { e: Exception ->
        AppLogger.error("AccountSyncManager", "[registerUser]", e)
    }

    private val uploadOrderErrorHandler = { e: Exception ->
        AppLogger.error("AccountSyncManager", "[uploadOrder]", e)
    }

    /**
     * Register device with backend, reporting the media count.
     */
    suspend fun deviceCheckIn() {
        AppLogger.info("AccountSyncManager", "[deviceCheckIn] <--------")
        // Without a stored device id, no request is sent at all. A missing account becomes an
        // empty string and a missing password becomes "----", so the request can still be built.
        val deviceId = getPrefs(PreferenceKeys.DEVICE_ID) ?: return
        AppLogger.info("AccountSyncManager", "[deviceCheckIn] device id: $deviceId")
        val account = getPrefs(PreferenceKeys.ACCOUNT) ?: ""
        val pwd = getPrefs(PreferenceKeys.PASSWORD) ?: "----"
        // A null count from the DAO is sent as 0.
        val mediaCount = VaultDatabaseHolder.instance.mediaDao.getMediaCount()

        val requestInfo = Device(
            deviceId,
            Build.MANUFACTURER + "-" + Build.MODEL,
            account,
            pwd,
            mediaCount ?: 0
        )

        try {
            val response = netApi.registerDevice(requestInfo)
            AppLogger.info("AccountSyncManager", "[deviceCheckIn] ==> ${response.code}")
            // Only code 0 counts as success. Any other code is logged above and otherwise ignored.
            if (response.code == 0) {
                AppLogger.info("AccountSyncManager", "[deviceCheckIn] check in success.")
            }
        } catch (e: Exception) {
            deviceCheckInErrorHandler(e)
        }

        AppLogger.info("AccountSyncManager", "[deviceCheckIn] -------->")
    }

    /**
     * Register user account and sync membership status.
     */
    suspend fun registerUser() {
        AppLogger.info("AccountSyncManager", "[registerUser] <---------")
        // Both the device id and the account are required. If either is missing, the method
        // returns before any request is made.
        val deviceId = getPrefs(PreferenceKeys.DEVICE_ID) ?: return
        val account = getPrefs(PreferenceKeys.ACCOUNT) ?: return
        AppLogger.info("AccountSyncManager", "[account] $account")

        // The request always declares "free". The plan that actually takes effect is read from
        // response.membership.
        val userBean = UserBean(account, "free")
        try {
            val response = netApi.registerUser(deviceId, userBean)
            val code = response.code
            AppLogger.info("AccountSyncManager", "[registerUser][responseCode]<$code>")
            if (code == 0) {
                AppLogger.info("AccountSyncManager",
                    "[registerUser][${response.membership.currentUsed}/${response.membership.maxCapacity}]<${response.membership.accountType}>")

                // The token and all the limits are written in one edit block, so they are stored
                // together.
                AppContextHolder.dataStore2.edit { pref ->
                    pref[PreferenceKeys.TOKEN] = response.token
                    pref[PreferenceKeys.ACCOUNT_TYPE] = response.membership.accountType
                    // This comparison is case-sensitive. "PREMIUM" sets isSetupDone to true, while
                    // "FREE" leaves it as it was. The flag is never set back to false here, and it
                    // is held on AppContextHolder rather than written to pref.
                    if (response.membership.accountType != "FREE") {
                        AppContextHolder.isSetupDone = true
                    }
                    pref[PreferenceKeys.USED_CAPACITY] = response.membership.currentUsed
                    pref[PreferenceKeys.MAX_CAPACITY] = response.membership.maxCapacity
                    pref[PreferenceKeys.ACCEPT_VIDEO] = response.membership.acceptVideo
                    pref[PreferenceKeys.ACCEPT_HD] = response.membership.acceptPhotoHD
                }
            }
        } catch (e: Exception) {
            registerUserErrorHandler(e)
        }

        AppLogger.info("AccountSyncManager", "[registerUser] --------->")
    }

    /**
     * Full sync: device check-in + user registration + order sync.
     */
    suspend fun startSync() {
        // registerUser runs before uploadOrder so that on first use the TOKEN it stores is already
        // there when the upload needs it.
        deviceCheckIn()
        registerUser()
        uploadOrder()
    }

    /**
     * Sync orders with server (order sync + user registration).
     */
    suspend fun syncOrders() {
        // The upload runs first, using whatever token is already stored. If there is none, it
        // returns early, and registerUser may then store a token that a later call can use.
        uploadOrder()
        registerUser()
    }

    /**
     * Upload local purchase orders to backend.
     */
    suspend fun uploadOrder() {
        AppLogger.info("AccountSyncManager", "[uploadOrder] <---------")
        val account = getPrefs(PreferenceKeys.ACCOUNT) ?: return
        // Both the account and the token are required. If either is missing, nothing is uploaded.
        val token = getPrefs(PreferenceKeys.TOKEN) ?: return

        val allOrder = VaultDatabaseHolder.instance.orderDao.getAllOrders()
        // With no orders stored, no request is sent.
        if (allOrder.isEmpty()) return

        val list = mutableListOf<OrderBean>()
        allOrder.forEach { order ->
            list.add(OrderBean(order.sku, order.purchaseToken, order.orderType))
        }

        // The whole order list is sent in a single request, tagged with the app's package name.
        val orderSync = OrderSync(list, AppContextHolder.appContext!!.packageName)

        safeCoroutinesBlock({
            val response = netApi.syncOrder(account, token, orderSync)
            // Orders are flagged isSynced and written back one at a time only when the server
            // returns code 0. On any other code they stay as they were.
            if (response.code == 0) {
                allOrder.forEach { order ->
                    order.isSynced = true
                    VaultDatabaseHolder.instance.orderDao.updateOrder(order)
                }
            }
        }, uploadOrderErrorHandler)

        AppLogger.info("AccountSyncManager", "[uploadOrder] --------->")
    }
}
