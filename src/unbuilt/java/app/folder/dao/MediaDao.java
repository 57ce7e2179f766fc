package app.folder.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import master.app.photo.vault.database.Media;

import qa.m_2;

/**
 * Media storage. observeMediaInFolder returns LiveData for one folderId, and the other methods
 * return Object and take one extra last argument.
 */
public interface MediaDao {
   Object insertMedia(Media delegate, ta.e_2<? super m_2> continuation);

   Object updateMedia(Media delegate, ta.e_2<? super m_2> continuation);

   Object getMediaCount(ta.e_2<? super Integer> continuation);

   LiveData<List<Media>> observeMediaInFolder(String folderId);

   Object getSyncedMedia(ta.e_2<? super List<Media>> continuation);

   Object getUnsyncedMedia(ta.e_2<? super List<Media>> continuation);

   Object getAllMedia(ta.e_2<? super List<Media>> continuation);

   Object getDeletedMedia(ta.e_2<? super List<Media>> continuation);

   Object getImages(ta.e_2<? super List<Media>> continuation);

   Object getVideos(ta.e_2<? super List<Media>> continuation);
}
