/*
 * Runs downloadAllMedia as a separately named suspending stage of MediaSyncWork.
 */
package app.sync.folder

/**
 * Start stage of media sync: runs only downloadAllMedia.
 */
suspend fun MediaSyncWork.downloadAllMediaCoroutine() {
  downloadAllMedia()
}
