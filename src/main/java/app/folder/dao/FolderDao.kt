/*
 * Declares the folder reads and writes that other code calls; the class that implements it decides
 * how folders are stored.
 */
package app.folder.dao

import androidx.lifecycle.LiveData

/**
 * Folder storage. The observe methods return LiveData; the others suspend. Categories used
 * elsewhere are "photo" and "video".
 */
interface FolderDao {
    /**
     * vararg lets one call write any number of folders, including none.
     */
    suspend fun insertFolders(vararg folders: Folder)

    suspend fun updateFolders(vararg folders: Folder)

    fun observeFolder(folderId: String): LiveData<Folder>

    /**
     * Returns Folder?, so callers must handle null, as they must with getFolderWithMedia.
     */
    suspend fun getFolderById(folderId: String): Folder?

    suspend fun getFoldersWithMediaByCategory(folderCategory: String): List<FolderWithMedia>

    fun observeFoldersWithMedia(folderCategory: String): LiveData<List<FolderWithMedia>>

    suspend fun getFolderWithMedia(folderId: String): FolderWithMedia?

    suspend fun getFolderList(): List<Folder>

    suspend fun getAllFolders(): List<Folder>

    suspend fun getSyncableFolders(): List<Folder>
}
