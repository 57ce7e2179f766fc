/*
 * Holds one folder's row data, with value equality over its identity, name, creation time and
 * cover settings, and a conversion to the network FolderBean. The full constructor rejects a null
 * id, name or category. The masked constructor swaps chosen arguments for defaults before
 * delegating to the full one, and the no-argument constructor uses that mask to build an empty
 * folder.
 */
package app.folder.dao;

import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.modules.network.FolderBean;

public final class Folder {
   /**
    * Checked non-null by the constructor, and hashCode depends on it alone, so changing it while
    * the folder sits in a hash set or map key loses the entry.
    */
   public String folderId;

   public String folderName;

   public long createdTime;

   public String folderCoverMediaId;

   public int coverType;

   public String folderCategory;

   public int syncStatus;

   public boolean deleted;

   /**
    * Two folders are equal when id, name, creation time, cover media id and cover type match;
    * category, syncStatus and deleted are ignored. Any other case falls back to identity.
    */
   @Override public boolean equals(Object obj) {
      if (obj instanceof Folder) {
         Folder folder = (Folder) obj;
         if (Intrinsics.areEqual(folder.folderId, folderId) &&
                 Intrinsics.areEqual(folder.folderName, folderName) &&
                 folder.createdTime == createdTime &&
                 Intrinsics.areEqual(folder.folderCoverMediaId, folderCoverMediaId) &&
                 folder.coverType == coverType)
            return true;
      }

      return super.equals(obj);
   }

   /**
    * Uses folderId only, which stays consistent with equals because equal folders always share an
    * id.
    */
   @Override public int hashCode() {
      return folderId.hashCode();
   }

   @Override public String toString() {
      return (new StringBuilder())
              .append("Folder(folderId=").append(folderId)
              .append(", folderName=").append(folderName)
              .append(", createdTime=").append(createdTime)
              .append(", folderCoverMediaId=").append(folderCoverMediaId).append(", coverType=").append(coverType)
              .append(", folderCategory=").append(folderCategory)
              .append(", syncStatus=").append(syncStatus)
              .append(", deleted=").append(deleted)
              .append(')')
              .toString();
   }

    /**
     * syncStatus is not passed to the bean; the other seven fields are.
     */
    public final FolderBean toFolderBean() {
        return new FolderBean(folderId, folderName, folderCategory, createdTime, deleted, coverType, folderCoverMediaId);
    }


    public Folder(String folderId, String folderName, long createdTime, String folderCoverMediaId, int coverType, String folderCategory, int syncStatus, boolean deleted) {
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(folderCategory, "folderCategory");

        this.folderId = folderId;
        this.folderName = folderName;
        this.createdTime = createdTime;
        this.folderCoverMediaId = folderCoverMediaId;
        this.coverType = coverType;
        this.folderCategory = folderCategory;
        this.syncStatus = syncStatus;
        this.deleted = deleted;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Folder(String folderId, String folderName, long createdTime, String folderCoverMediaId, int coverType, String folderCategory, int syncStatus, boolean deleted,

                  int mask) {
        this(folderId, folderName, (mask & 4) != 0 ? System.currentTimeMillis() : createdTime,
                (mask & 8) != 0 ? null : folderCoverMediaId, (mask & 16) != 0 ? 0 : coverType, (mask & 32) != 0 ? "photo" : folderCategory, (mask & 64) != 0 ? 0 : syncStatus, (mask & 128) != 0 ? false : deleted);
    }

    public Folder() {
        // 252 is 4+8+16+32+64+128, so every masked argument takes its default: createdTime becomes
        // the current time, cover id null, cover type 0, sync status 0, deleted false, and
        // category "photo", which replaces the null passed here before the null check runs.
        this("", "", 0, null, 0, null, 0, false, 252);
    }

}
