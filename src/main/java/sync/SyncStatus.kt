/*
 * A closed set of three states, so a when over SyncStatus can cover every case without an else.
 */
package sync

/**
 * State of the background media sync, published by MediaSyncStatus.
 * One set of names for all readers: Idle (no sync running: not started yet, or finished),
 * Downloading(count) and Uploading(count), where count is the number of items still to go.
 */
sealed class SyncStatus {
    object Idle : SyncStatus()

    /**
     * Data classes compare by count, so Downloading(3) equals Downloading(3).
     */
    data class Downloading(val count: Int) : SyncStatus()

    data class Uploading(val count: Int) : SyncStatus()
}
