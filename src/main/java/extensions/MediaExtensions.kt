/*
 * Lets Kotlin code ask a Media whether it is a video, by handing it to MediaTypes.
 */
package extensions

import app.folder.dao.MediaTypes
import master.app.photo.vault.database.Media

fun Media.isVideo(): Boolean = MediaTypes.isVideo(this)
