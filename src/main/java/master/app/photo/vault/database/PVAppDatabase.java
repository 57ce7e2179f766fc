/*
 * Declares a Room database that hands out three data-access objects, for media, folders and
 * orders.
 */
package master.app.photo.vault.database;

import app.folder.dao.FolderDao;
import app.folder.dao.MediaDao;
import app.folder.dao.OrderDao;

import androidx.room.RoomDatabase;

public abstract class PVAppDatabase extends RoomDatabase {
    public abstract MediaDao getMediaDao();
    public abstract FolderDao getFolderDao();
    public abstract OrderDao getOrderDao();
}
