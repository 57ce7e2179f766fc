/*
 * Runs uploadAllMedia as a separately named suspending stage of MediaSyncWork.
 */
package app.sync.folder

/**
 * Second stage of media sync: runs only uploadAllMedia.
 */
suspend fun MediaSyncWork.uploadAllMediaCoroutine() {
  uploadAllMedia()
}
