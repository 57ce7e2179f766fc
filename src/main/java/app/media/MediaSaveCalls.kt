/*
 * Kotlin wrappers that forward to MediaSaveKt's static helpers unchanged and return their results,
 * including the success flags for saving and encrypting.
 */
package app.media

import master.app.photo.vault.database.Media

// The Kotlin call forms of MediaSaveKt's helpers.

fun Media.mimeTypeOf(): String = MediaSaveKt.mimeTypeOf(this)

/** [filePathList] must be an ArrayList (mutableListOf gives one): the paths to media-scan are added to it. */
fun saveMediaToGallery(media: Media, filePathList: MutableList<String>): Boolean =
    MediaSaveKt.saveMediaToGallery(media, filePathList as ArrayList<String>)

fun encryptToFile(input: java.io.InputStream, outputFile: java.io.File): Boolean = MediaSaveKt.encryptToFile(input, outputFile)
