/*
 * Implements the Room database declared by PVAppDatabase. It builds the open helper whose delegate
 * creates schema version 1, drops the tables on destructive migration, and checks on open that the
 * stored tables match the expected columns and indices. An invalidation tracker watches folder,
 * media and purchase_order. Each DAO is created lazily once and then reused, and clearAllTables
 * empties all three tables in one transaction before compacting the file.
 */
package master.app.photo.vault.database;

import android.content.Context;

import app.folder.dao.FolderDao;
import app.folder.dao.FolderDaoImpl;
import app.folder.dao.MediaDao;
import app.folder.dao.MediaDao_Impl;
import app.folder.dao.OrderDao;
import app.folder.dao.OrderDaoImpl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PVAppDatabase_Impl extends PVAppDatabase {
  /**
   * Volatile so that the unlocked first check in the getters sees a fully published reference from
   * another thread; each field stays null until its getter first runs.
   */
  public volatile MediaDao _mediaDao;

  public volatile FolderDao _folderDao;

  public volatile OrderDao _orderDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are involved; these three table names are the ones whose changes
    // the tracker reports to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "folder","media","purchase_order");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version this delegate describes, and createAllTables and onValidateSchema
    // must agree with it.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when RoomOpenHelper falls back to destructive migration; registered callbacks hear
        // of it only after all three tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `folder`");
        _db.execSQL("DROP TABLE IF EXISTS `media`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_order`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Tables already exist by now through createAllTables; this only forwards the event to
        // registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before user callbacks run, so those
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`folder_id` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `folder_cover_media_id` TEXT, `cover_type` INTEGER NOT NULL, `folder_category` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`folder_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`media_id` TEXT NOT NULL, `origin_name` TEXT, `folder_id` TEXT NOT NULL, `media_size` INTEGER NOT NULL, `media_category` TEXT NOT NULL, `media_created_timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `md5` TEXT NOT NULL, `remote_url` TEXT, `thumbnail_remote_url` TEXT, `bucket_name` TEXT, `ratio` REAL NOT NULL, `duration` INTEGER NOT NULL, `mime_type` TEXT, `upload_status` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, PRIMARY KEY(`media_id`))");
        // Non-unique composite index; its name, column order and ascending order must match the
        // entry built in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_media_media_id_folder_id_media_category` ON `media` (`media_id`, `folder_id`, `media_category`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_order` (`purchase_token` TEXT NOT NULL, `order_id` TEXT, `sku` TEXT NOT NULL, `order_type` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `is_ack` INTEGER NOT NULL, `is_consumed` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`purchase_token`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchase_order_order_id_purchase_token` ON `purchase_order` (`order_id`, `purchase_token`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must equal the first hash passed to RoomOpenHelper
        // below so that a reopened database is recognised as this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7f1a58707c288c6946569933872256b')");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before migrations run; none of the three tables here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table, reads the real one from the database, and
        // returns on the first mismatch, checking folder, then media, then purchase_order. Each
        // Column passes name, type, not-null, primary key position (1 for the key column, 0
        // otherwise), no default, and origin 1.
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(8);
        _columnsFolder.put("folder_id", new TableInfo.Column("folder_id", "TEXT", true, 1, null, 1));
        _columnsFolder.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0, null, 1));
        _columnsFolder.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("folder_cover_media_id", new TableInfo.Column("folder_cover_media_id", "TEXT", false, 0, null, 1));
        _columnsFolder.put("cover_type", new TableInfo.Column("cover_type", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("folder_category", new TableInfo.Column("folder_category", "TEXT", true, 0, null, 1));
        _columnsFolder.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolder = new TableInfo("folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final TableInfo _existingFolder = TableInfo.read(_db, "folder");
        // Equality covers columns, foreign keys and indices, so for example a column that turns
        // nullable fails here, and the message carries both the expected and the found table.
        if (!_infoFolder.equals(_existingFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "folder(master.app.photo.vault.database.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(17);
        _columnsMedia.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 1, null, 1));
        _columnsMedia.put("origin_name", new TableInfo.Column("origin_name", "TEXT", false, 0, null, 1));
        _columnsMedia.put("folder_id", new TableInfo.Column("folder_id", "TEXT", true, 0, null, 1));
        _columnsMedia.put("media_size", new TableInfo.Column("media_size", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("media_category", new TableInfo.Column("media_category", "TEXT", true, 0, null, 1));
        _columnsMedia.put("media_created_timestamp", new TableInfo.Column("media_created_timestamp", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, 1));
        _columnsMedia.put("remote_url", new TableInfo.Column("remote_url", "TEXT", false, 0, null, 1));
        _columnsMedia.put("thumbnail_remote_url", new TableInfo.Column("thumbnail_remote_url", "TEXT", false, 0, null, 1));
        _columnsMedia.put("bucket_name", new TableInfo.Column("bucket_name", "TEXT", false, 0, null, 1));
        _columnsMedia.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, null, 1));
        _columnsMedia.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
        _columnsMedia.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(1);
        // Must mirror the CREATE INDEX at 296 exactly, or media fails validation.
        _indicesMedia.add(new TableInfo.Index("index_media_media_id_folder_id_media_category", false, Arrays.asList("media_id", "folder_id", "media_category"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        final TableInfo _existingMedia = TableInfo.read(_db, "media");
        if (!_infoMedia.equals(_existingMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "media(master.app.photo.vault.database.Media).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrder = new HashMap<String, TableInfo.Column>(8);
        _columnsPurchaseOrder.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, 1));
        _columnsPurchaseOrder.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        _columnsPurchaseOrder.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsPurchaseOrder.put("order_type", new TableInfo.Column("order_type", "TEXT", true, 0, null, 1));
        _columnsPurchaseOrder.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, 1));
        _columnsPurchaseOrder.put("is_ack", new TableInfo.Column("is_ack", "INTEGER", true, 0, null, 1));
        _columnsPurchaseOrder.put("is_consumed", new TableInfo.Column("is_consumed", "INTEGER", true, 0, null, 1));
        _columnsPurchaseOrder.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrder = new HashSet<TableInfo.Index>(1);
        // Must mirror the CREATE INDEX at 298: non-unique, with order_id before purchase_token.
        _indicesPurchaseOrder.add(new TableInfo.Index("index_purchase_order_order_id_purchase_token", false, Arrays.asList("order_id", "purchase_token"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPurchaseOrder = new TableInfo("purchase_order", _columnsPurchaseOrder, _foreignKeysPurchaseOrder, _indicesPurchaseOrder);
        final TableInfo _existingPurchaseOrder = TableInfo.read(_db, "purchase_order");
        if (!_infoPurchaseOrder.equals(_existingPurchaseOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_order(master.app.photo.vault.database.Order).\n"
                  + " Expected:\n" + _infoPurchaseOrder + "\n"
                  + " Found:\n" + _existingPurchaseOrder);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The first hash is the identity hash checked against room_master_table; the second is a
    // legacy hash accepted for older databases.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openCallback, "e7f1a58707c288c6946569933872256b", "3a64d4ba6b8181a0ebb7541ce3d09db1");
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Both flags are false: no no-backup directory and no data loss allowed on recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    // The factory from the configuration decides which concrete helper opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together; if one fails, endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `folder`");
      _db.execSQL("DELETE FROM `media`");
      _db.execSQL("DELETE FROM `purchase_order`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction always ends before the
      // checkpoint.
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so any version change depends on migrations given to
    // the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list: none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FolderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MediaDao getMediaDao() {
    // The unlocked check serves the common case; the lock and second check make concurrent first
    // callers share a single MediaDao_Impl.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public FolderDao getFolderDao() {
    // Same double-checked creation as getMediaDao, for one FolderDaoImpl.
    if (_folderDao != null) {
      return _folderDao;
    } else {
      synchronized(this) {
        if(_folderDao == null) {
          _folderDao = new FolderDaoImpl(this);
        }
        return _folderDao;
      }
    }
  }

  @Override
  public OrderDao getOrderDao() {
    // Same double-checked creation as getMediaDao, for one OrderDaoImpl.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }
}
