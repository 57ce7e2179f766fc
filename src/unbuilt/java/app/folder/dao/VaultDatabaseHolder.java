package app.folder.dao;

import android.content.ContentValues;
import android.content.Context;

import app.log.AppLogger;
import app.startup.VaultDataStores;

import app.livedata.a0_2;
import app.livedata.b0_2;

import java.util.ArrayList;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.PVAppDatabase;

/**
 * Opens "vault.db" while the class initializes, so VaultDataStores.appContext has to be set before
 * any member here is first used.
 */
public final class VaultDatabaseHolder {

   public static final VaultDatabaseHolder INSTANCE = new VaultDatabaseHolder();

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
       w2.e_2.f(context);
       b0_2.a_2 builder = a0_2.a(context, PVAppDatabase.class, "vault.db");
       // Creates the default photo and video folders when the database is first created.
       b0_2.b_2 callback = new b0_2.b_2() {
          @Override
          public void a(i1.a_2 db) {
             w2.e_2.j(db, "db");
             db.h();

             try {
                VaultDatabaseHolder holder = VaultDatabaseHolder.INSTANCE;
                // g() sits in finally; b0() runs only when both inserts got through.
                db.t0("folder", 4, photoFolderValues(holder));
                db.t0("folder", 4, videoFolderValues(holder));
                AppLogger.e("demo", "default folder created.!!!");
                db.b0();
             } finally {
                db.g();
             }

          }
       };
       // Creates the callback list when absent and appends to it, so callbacks added earlier to
       // the builder are kept.
       if(builder.d == null) {
          builder.d = new ArrayList();
       }

       builder.d.add(callback);
       database = (PVAppDatabase) builder.b();
    }

    public static final ContentValues photoFolderValues(VaultDatabaseHolder holder) {
        ContentValues values = new ContentValues();
        values.put("folder_id", "default_photo_folder");
        Context context = VaultDataStores.appContext;
        w2.e_2.f(context);
        // The stored name is the resource text in the locale active when the row is inserted.
        values.put("folder_name", context.getString(R.string.my_photos));
        Long createdTime = 0L;
        values.put("created_time", createdTime);
        // "photo" and "video" are the category values used by Folder and the category queries;
        // "photo" is also Folder's default category.
        values.put("folder_category", "photo");
        Integer zero = 0;
        values.put("cover_type", zero);
        values.put("sync_status", zero);
        values.put("deleted", zero);
        return values;
    }

    public static final ContentValues videoFolderValues(VaultDatabaseHolder holder) {
        ContentValues values = new ContentValues();
        values.put("folder_id", "default_video_folder");
        Context context = VaultDataStores.appContext;
        w2.e_2.f(context);
        values.put("folder_name", context.getString(R.string.my_videos));
        Long createdTime = 0L;
        values.put("created_time", createdTime);
        values.put("folder_category", "video");
        Integer zero = 0;
        values.put("cover_type", zero);
        values.put("sync_status", zero);
        values.put("deleted", zero);
        return values;
    }
}
