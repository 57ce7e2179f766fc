/*
 * Owns the app's single Room database, built once in the static initializer from the application
 * context held in VaultDataStores, and hands out its folder, media and order DAOs. That context
 * must be set before this class is first touched, or the null check fails and class initialization
 * throws. When the database is first created, a callback inserts the default photo and video
 * folders in one transaction.
 */
package app.folder.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import logging.AppLogger;
import app.startup.VaultDataStores;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.PVAppDatabase;

public final class VaultDatabaseHolder {

   public static final VaultDatabaseHolder instance = new VaultDatabaseHolder();

   /**
    * Assigned exactly once in the static block below; all three DAO getters read it.
    */
   public static final PVAppDatabase database;

    public final FolderDao getFolderDao() {
        return database.getFolderDao();
    }

    public final MediaDao getMediaDao() {
        return database.getMediaDao();
    }

    public final OrderDao getOrderDao() {
        return database.getOrderDao();
    }

    static {
       Context context = VaultDataStores.appContext;
       Intrinsics.checkNotNull(context);
       // Backed by a database file named vault.db in the app's storage.
       RoomDatabase.Builder<PVAppDatabase> builder = Room.databaseBuilder(context, PVAppDatabase.class, "vault.db");
       // Creates the default photo and video folders when the database is first created.
       RoomDatabase.Callback callback = new RoomDatabase.Callback() {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
             Intrinsics.checkNotNullParameter(db, "db");
             db.beginTransaction();

             try {
                // endTransaction sits in finally; the transaction succeeds only when both inserts got through.
                db.insert("folder", SQLiteDatabase.CONFLICT_IGNORE, photoFolderValues());
                db.insert("folder", SQLiteDatabase.CONFLICT_IGNORE, videoFolderValues());
                AppLogger.e("demo", "default folder created.!!!");
                db.setTransactionSuccessful();
             } finally {
                db.endTransaction();
             }

          }
       };
       builder.addCallback(callback);
       database = builder.build();
    }

    /**
     * created_time is 0 and cover_type is 0, the type that FolderWithMedia resolves to the first
     * active media. The name comes from a string resource, so it stays in the locale active when
     * the database was created.
     */
    public static final ContentValues photoFolderValues() {
        ContentValues values = new ContentValues();
        values.put("folder_id", "default_photo_folder");
        Context context = VaultDataStores.appContext;
        Intrinsics.checkNotNull(context);
        values.put("folder_name", context.getString(R.string.my_photos));
        values.put("created_time", 0L);
        values.put("folder_category", "photo");
        values.put("cover_type", 0);
        values.put("sync_status", 0);
        values.put("deleted", 0);
        return values;
    }

    /**
     * Differs from photoFolderValues only in id, name resource and the category "video".
     */
    public static final ContentValues videoFolderValues() {
        ContentValues values = new ContentValues();
        values.put("folder_id", "default_video_folder");
        Context context = VaultDataStores.appContext;
        Intrinsics.checkNotNull(context);
        values.put("folder_name", context.getString(R.string.my_videos));
        values.put("created_time", 0L);
        values.put("folder_category", "video");
        values.put("cover_type", 0);
        values.put("sync_status", 0);
        values.put("deleted", 0);
        return values;
    }
}
