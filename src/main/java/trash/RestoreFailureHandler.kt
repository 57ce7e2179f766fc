/*
 * Logs a failed trash restore, with its exception, at error level.
 */
package trash

import logging.AppLogger

object RestoreFailureHandler : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        AppLogger.error("TrashFragment", "[TrashFragment]<onRestore> restore failed.", error)
    }
}
