package app.folder.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Folder storage. The observe methods return LiveData, and every other method returns Object and
 * takes one extra last argument. Categories used elsewhere are "photo" and "video".
 */
public interface FolderDao {
   Object insertFolders(Folder[] foldersDelegate, ta.e_2 continuation);

   Object updateFolders(Folder[] foldersDelegate, ta.e_2 continuation);

   LiveData<Folder> observeFolder(String folderId);

   Object getFolderById(String folderId, ta.e_2<? super Folder> continuation);

   Object getFoldersWithMediaByCategory(String folderCategory, ta.e_2<? super List<FolderWithMedia>> continuation);

   LiveData<List<FolderWithMedia>> observeFoldersWithMedia(String folderCategory);

   Object getFolderWithMedia(String folderId, ta.e_2<? super FolderWithMedia> continuation);

   Object getFolderList(ta.e_2<? super List<Folder>> continuation);

   Object getAllFolders(ta.e_2<? super List<Folder>> continuation);

   Object getSyncableFolders(ta.e_2<? super List<Folder>> continuation);
}
