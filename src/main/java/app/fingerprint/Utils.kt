/*
 * Helpers for pixel conversion, minimum-duration execution, null-tolerant file checks and
 * exception-swallowing wrappers that either call a handler or log and return null.
 */
package app.fingerprint

import android.os.SystemClock
import app.startup.VaultDataStores
import java.io.File
import kotlinx.coroutines.delay
import logging.AppLogger

/**
 * Throws if VaultDataStores.appContext is still null when this is read.
 */
@get:JvmName("dpToPx")
val Float.dpToPx
    get() = VaultDataStores.appContext!!.resources.displayMetrics.density * this

suspend fun doThingsWithDelay(durationMillis: Long, block: suspend () -> Unit) {
    val startedAt = SystemClock.elapsedRealtime()
    block()

    val elapsedTime = SystemClock.elapsedRealtime() - startedAt

    // With durationMillis 500 and a block taking 120 ms, this waits 380 ms; slower blocks add no
    // wait.
    if (elapsedTime < durationMillis) {
        delay(durationMillis - elapsedTime)
    }
}

fun String?.exists(): Boolean {
    return this?.let { File(it).exists() } ?: false
}

suspend fun safeCoroutinesBlock(
    block: suspend () -> Unit,
    onError: ((Exception) -> Unit)? = null,
) {
    try {
        block()
    } catch (e: Exception) {
        onError?.invoke(e)
    }
}

suspend inline fun <T> safeSuspendBlock(defaultTag: String? = null, block: suspend () -> T): T? {
    return try {
        block()
    } catch (e: Exception) {
        // Without a tag the failure is dropped silently.
        if (defaultTag != null) {
            AppLogger.logError(defaultTag, "<safeSuspendBlock>", e)
        }
        return null
    }
}
