/*
 * Keeps the cloud screen's storage usage (used, max) and a free-account flag as LiveData. Both are
 * first filled from local preferences, then kept in step with a DataStore flow, and
 * updateMembershipStatus can also refresh usage from the server. The free flag comes only from the
 * local ACCOUNT_TYPE, never from the server reply.
 */
package app.vault.cloud

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fingerprint.getPrefs
import app.fingerprint.intPrefs
import logging.AppLogger
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import kotlinx.coroutines.launch
import master.app.photo.vault.modules.network.MembershipResponse
import master.app.photo.vault.modules.network.netApi

class CloudViewModel : ViewModel() {

    /**
     * Index 0 is used capacity and index 1 is max capacity. Each update assigns a new array, so
     * observers are notified.
     */
    val storageUsage = MutableLiveData(arrayOf(0, 0))
    // 账户类型为 FREE 时为 true
    val membershipStatus = MutableLiveData(true)

    fun updateMembershipStatus() {
        // Local values are shown first, so the screen updates before the network call finishes.
        viewModelScope.launch {
            // 本地刷新（立即生效）
            refreshQuota()
            // 再从服务器同步
            loadMembershipFromServer()
        }
    }

    init {
        // 先从本地偏好设置快速填充
        viewModelScope.launch {
            refreshQuota()
        }
        // 监听 DataStore 变化，额度更新后自动刷新显示
        viewModelScope.launch {
            VaultDataStores.getDataStore2().data.collect { prefs ->
                val used = prefs[PreferenceKeys.USED_CAPACITY] ?: 0
                val max = prefs[PreferenceKeys.MAX_CAPACITY] ?: 0
                val current = storageUsage.value
                if (current != null) {
                    // Values are compared one by one so that the same values are not posted twice;
                    // for example, current [5,10] with prefs 5 and 10 posts nothing.
                    if (current[0] != used || current[1] != max) {
                        storageUsage.value = arrayOf(used, max)
                    }
                    // 同步更新会员状态
                    membershipStatus.value = (prefs[PreferenceKeys.ACCOUNT_TYPE] ?: "FREE") == "FREE"
                }
            }
        }
    }

    private suspend fun loadMembershipFromServer() {
        // If the account or token is missing, the method returns without a request and keeps the
        // local values.
        val account = getPrefs(PreferenceKeys.ACCOUNT) ?: return
        val token = getPrefs(PreferenceKeys.TOKEN) ?: return
        val resp: MembershipResponse? = try {
            netApi.getMembershipStatus(account, token)
        } catch (e: Exception) {
            AppLogger.error("CloudViewModel", "<safeSuspendBlock>", e)
            null
        }
        // An exception or a non-zero code leaves the usage from refreshQuota unchanged.
        if (resp != null && resp.code == 0) {
            storageUsage.value = arrayOf(resp.currentUsed, resp.maxCapacity)
        }
    }

    private suspend fun refreshQuota() {
        val usedCapacity = intPrefs(PreferenceKeys.USED_CAPACITY, 0)
        val maxCapacity = intPrefs(PreferenceKeys.MAX_CAPACITY, 0)
        storageUsage.value = arrayOf(usedCapacity, maxCapacity)

        // 直接从本地偏好设置读取会员状态，不依赖网络
        membershipStatus.value = (getPrefs(PreferenceKeys.ACCOUNT_TYPE) ?: "FREE") == "FREE"
    }
}
