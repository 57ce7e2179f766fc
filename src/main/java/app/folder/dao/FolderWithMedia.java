/*
 * Pairs a folder with its media and picks which media item serves as the folder's cover.
 * getActiveMedia keeps only items whose delete status is DELETE_STATUS_NOT, and getCoverMedia
 * chooses from that filtered list according to the folder's coverType.
 */
package app.folder.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.database.Media;

public final class FolderWithMedia {
   public final Folder folder;

   public final List<Media> mediaList;

   /**
    * Equal when both the folder and the media list are equal; otherwise falls back to identity.
    */
   @Override public boolean equals(Object obj) {
      if (obj instanceof FolderWithMedia) {
         FolderWithMedia other = (FolderWithMedia) obj;
         if (Intrinsics.areEqual(other.folder, folder) &&
                 Intrinsics.areEqual(other.mediaList, mediaList))
            return true;
      }

      return super.equals(obj);
   }

   /**
    * Hashes on the folder id only, consistent with equals because equal folders share an id.
    */
   @Override public int hashCode() {
      return folder.folderId.hashCode();
   }

   public FolderWithMedia(Folder folder, List<Media> mediaList) {
      Intrinsics.checkNotNullParameter(folder, "folder");
      this.folder = folder;
      this.mediaList = mediaList;
   }

   /**
    * Builds a new list on each call and keeps input order, so mediaList must be non-null here. An
    * empty or fully deleted list gives an empty result.
    */
   public final List<Media> getActiveMedia() {
      List<Media> activeMedia = new ArrayList<>();
      Iterator<Media> iterator = mediaList.iterator();
      while (iterator.hasNext()){
         Media media = iterator.next();
         if(media.getDeletedStatus() == Media.DELETE_STATUS_NOT){
            activeMedia.add(media);
         }
      }
      return activeMedia;
   }

   public final Media getCoverMedia() {
      Media coverMedia;
      // With active media [a, b, c]: type 0 gives a, type 1 gives c, any other type with cover id
      // b gives b, and with a null or unmatched id gives c. No active media gives null in every
      // case.
      switch(folder.coverType) {
      case 0:
         coverMedia = CollectionsKt.firstOrNull(getActiveMedia());
         break;
      case 1:
         coverMedia = CollectionsKt.lastOrNull(getActiveMedia());
         break;
      default:
         // Look up the chosen cover among the active media, otherwise fall back like cover type 1.
         coverMedia = null;
         if (folder.folderCoverMediaId != null) {
            Iterator<Media> iterator = getActiveMedia().iterator();
            while (iterator.hasNext()) {
               Media media = iterator.next();
               if (Intrinsics.areEqual(media.getMediaId(), folder.folderCoverMediaId)) {
                  coverMedia = media;
                  break;
               }
            }
         }
         if (coverMedia == null) {
            coverMedia = CollectionsKt.lastOrNull(getActiveMedia());
         }
         break;
      }

      return coverMedia;
   }

   @Override public String toString() {
      return (new StringBuilder())
              .append("FolderWithMedia(folder=").append(folder)
              .append(", mediaListDelegate=").append(mediaList)
              .append(')')
              .toString();
   }

}
