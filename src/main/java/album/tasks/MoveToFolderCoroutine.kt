/*
 * Opens a dialog listing the folders of the album's category, leaving out the album's own folder,
 * so the selected items can be moved. One choice opens a name prompt wired to CreateFolderAction.
 * Picking a folder launches the move on the fragment's lifecycle scope.
 */
package album.tasks

import app.folder.dao.VaultDatabaseHolder
import app.dialog.EditDialog
import app.dialog.MoveItemDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import master.app.photo.vault.calculator.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * As a suspend (CoroutineScope) -> Unit, an instance can be passed straight to a launch call;
 * invoke only runs run.
 */
class MoveToFolderCoroutine(private val album: ViewableMediaAlbumBaseFragment, unused: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val folders = VaultDatabaseHolder.instance.getFolderDao()
            .getFoldersWithMediaByCategory(
                album.args.folderCategory
            )
                .filter { it.folder.folderId != album.args.folderId }

        MoveItemDialog(
            album.requireContext(),
            folders,
            {
                EditDialog(
                    album.requireContext(),
                    album.getString(R.string.new_album_folder),
                    "",
                    album.getString(R.string.cancel),
                    album.getString(R.string.confirm),
                    null,
                    CreateFolderAction(album)
                ).show()
            },
            { item ->
                album.lifecycleScope.launch {
                    album.moveSelectedToFolder(item.folder)
                }
            }).show()
    }
}
