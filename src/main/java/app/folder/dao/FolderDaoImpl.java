/*
 * Reads and writes Folder rows of the folder table through a Room database, and attaches to each
 * folder the Media rows of the media table that carry its folder_id. Writes go through two
 * statement adapters built once in the constructor: inserts replace a row with the same key, and
 * updates match rows on folder_id. Suspend reads hand their result back through
 * CoroutinesRoom.execute and $completion, while the two observe methods return LiveData that
 * re-runs its query whenever the invalidation tracker reports a change to the listed tables. The
 * three relation reads walk their folder cursor twice. The first pass collects folder_id keys into
 * an ArrayMap, __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia then fills each key's list,
 * and the second pass builds FolderWithMedia items. Each method acquires its own RoomSQLiteQuery,
 * so calls share only the database and the two adapters.
 */
package app.folder.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import master.app.photo.vault.database.Media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FolderDaoImpl implements FolderDao {
  /**
   * The one database that every query, transaction and invalidation-tracker call in this class
   * goes through. Both adapters are built on it too, so all reads and writes hit the same
   * connection pool.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and its bind routine. The adapter compiles that text into a
   * shared statement and rebinds it for each entity, so insertFolders reuses one statement across
   * the whole array.
   */
  public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  /**
   * Holds the UPDATE OR ABORT text and its bind routine. handleMultiple rebinds the shared
   * statement once per entity, and each entity is matched by its own folder_id.
   */
  public final EntityDeletionOrUpdateAdapter<Folder> __updateAdapterOfFolder;

  /**
   * Each adapter's bind() binds by position, in the column order of its SQL text. Renaming or
   * reordering a column in that text means moving the matching bind.
   */
  public FolderDaoImpl(@NonNull final RoomDatabase __db) {
    // Kept first because both adapters below are built on this database and reach it through the
    // field for every later write.
    this.__db = __db;
    this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eight column names and eight placeholders. The position of a name in this list is the
        // index that bind() uses for it, so createdTime goes to 3 and deleted to 8.
        return "INSERT OR REPLACE INTO `folder` (`folder_id`,`folder_name`,`created_time`,`folder_cover_media_id`,`cover_type`,`folder_category`,`sync_status`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Folder entity) {
        // String fields go through bindNull when null and through bindString otherwise. The int and
        // long fields are bound with bindLong unconditionally.
        if (entity.folderId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.folderId);
        }
        if (entity.folderName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.folderName);
        }
        // createdTime is a primitive long and cannot be null, so the column always gets a number,
        // including 0 for an unset value.
        statement.bindLong(3, entity.createdTime);
        if (entity.folderCoverMediaId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.folderCoverMediaId);
        }
        // coverType and syncStatus are primitive ints. Like createdTime, they are written as
        // numbers and never as NULL.
        statement.bindLong(5, entity.coverType);
        if (entity.folderCategory == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.folderCategory);
        }
        statement.bindLong(7, entity.syncStatus);
        // deleted is stored as the integer 1 or 0. The readers turn it back with != 0, so any
        // nonzero value written by other code still reads as true.
        final int _tmp = entity.deleted ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__updateAdapterOfFolder = new EntityDeletionOrUpdateAdapter<Folder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nine placeholders: the eight SET values in the same order as the insert, plus the WHERE
        // key as the ninth.
        return "UPDATE OR ABORT `folder` SET `folder_id` = ?,`folder_name` = ?,`created_time` = ?,`folder_cover_media_id` = ?,`cover_type` = ?,`folder_category` = ?,`sync_status` = ?,`deleted` = ? WHERE `folder_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Folder entity) {
        // Positions 1 to 8 mirror the insert adapter exactly, so a column change must be made in
        // both bind routines and in both SQL texts.
        if (entity.folderId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.folderId);
        }
        if (entity.folderName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.folderName);
        }
        statement.bindLong(3, entity.createdTime);
        if (entity.folderCoverMediaId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.folderCoverMediaId);
        }
        statement.bindLong(5, entity.coverType);
        if (entity.folderCategory == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.folderCategory);
        }
        statement.bindLong(7, entity.syncStatus);
        // The same 1/0 mapping as the insert, so a row written by either adapter reads back the
        // same way.
        final int _tmp = entity.deleted ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The ninth placeholder takes the same folderId as the first SET value, so an update never
        // changes a folder's key; it rewrites the other seven columns of the row that already
        // holds that id. A null folderId becomes WHERE folder_id = NULL, which SQL never treats as
        // true, so that entity updates nothing.
        if (entity.folderId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.folderId);
        }
      }
    };
  }

  /**
   * Uses INSERT OR REPLACE, so a folder whose key already exists replaces the stored row instead
   * of failing. An empty array still reaches setTransactionSuccessful() and returns Unit.INSTANCE.
   */
  @Override
  public Object insertFolders(final Folder[] folders,
      final Continuation<? super Unit> $completion) {
    // The true argument marks this work as transactional for CoroutinesRoom.execute. The
    // Callable's return value reaches the suspended caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This check runs before beginTransaction, so a call from the wrong transaction context
        // fails before any row is written.
        __db.assertNotSuspendingTransaction();
        // Wrapping every insert in one transaction means either the whole array is stored or, if
        // any row throws, none of it is.
        __db.beginTransaction();
        try {
          // One acquired statement serves every folder. insert() releases it even when a bind or
          // executeInsert() throws, and in that case setTransactionSuccessful() is skipped.
          __insertionAdapterOfFolder.insert(folders);
          // Only reached when every insert returned. Without this call, the endTransaction in the
          // finally block rolls back all rows inserted so far.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs. It commits if the transaction was marked successful and rolls back
          // otherwise, then lets any exception from insert continue to the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Uses UPDATE OR ABORT. A folder whose folder_id matches no row changes nothing and raises
   * nothing. A constraint violation aborts the statement, and the exception leaves through call()
   * with setTransactionSuccessful() skipped.
   */
  @Override
  public Object updateFolders(final Folder[] folders,
      final Continuation<? super Unit> $completion) {
    // Same structure as insertFolders: transactional execute, one transaction for the whole array,
    // and the result returned through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The same pattern as the insert: one statement for all folders, released by
          // handleMultiple() even when a bind or executeUpdateDelete() throws.
          __updateAdapterOfFolder.handleMultiple(folders);
          // Reached only if handleMultiple returned. An aborted row skips this line, so
          // endTransaction rolls back the updates already applied to earlier folders in the array.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<FolderWithMedia>> observeFoldersWithMedia(final String category) {
    // Only non-deleted folders of the given category, oldest created_time first. The same text
    // appears in getFoldersWithMediaByCategory.
    final String _sql = "SELECT * FROM folder WHERE folder_category=? AND deleted=0 order by created_time";
    // Acquired once per observe call and bound here, outside call(). Every re-run of the LiveData
    // query reuses this bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, category);
    // Listing both media and folder means a change to either table re-runs call(), so the media
    // lists stay current as well as the folder rows. The true flag goes with the transaction
    // bracket inside call().
    return __db.getInvalidationTracker().createLiveData(new String[] {"media","folder"}, true, new Callable<List<FolderWithMedia>>() {
      @Override
      @Nullable
      public List<FolderWithMedia> call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The folder query and every media chunk query run between beginTransaction() and
        // endTransaction(), so setTransactionSuccessful() is reached
        // only after all of them have returned without throwing.
        try {
          // The true flag lets DBUtil.query copy a result that overflows one cursor window into
          // memory. That matters here, because the cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Folder indices come from getColumnIndexOrThrow by column name, so the column order of SELECT *
            // does not matter here, unlike the fixed indices in the media fetch.
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
            final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
            final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Maps each distinct folder_id to the list that will receive its media. Because
            // ArrayMap accepts a null key, a row with a null folder_id gets an entry too.
            final ArrayMap<String, ArrayList<Media>> _collectionMedia = new ArrayMap<String, ArrayList<Media>>();
            // First pass: collect keys only. No Folder objects are built yet.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfFolderId);
              // The null check keeps the first list for a key. If two rows share a folder_id, only
              // one list is created, and both rows later point at it.
              if (_collectionMedia.get(_tmpKey) == null) {
                _collectionMedia.put(_tmpKey, new ArrayList<Media>());
              }
            }
            // Rewinds to before the first row, so the second moveToNext loop starts again at row
            // 0. Without this, the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionMedia in place. The map itself is not replaced, so the
            // lookups below see the filled lists.
            __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia(_collectionMedia);
            // Pre-sized to the row count, because the second pass adds exactly one item per folder
            // row.
            final List<FolderWithMedia> _result = new ArrayList<FolderWithMedia>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FolderWithMedia _item;
              final Folder _tmpFolder;
              // A Folder is left null only when all eight columns are NULL. If any one column has
              // a value, a Folder is built and the NULL string columns become null fields.
              if (! (_cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfFolderCoverMediaId) && _cursor.isNull(_cursorIndexOfCoverType) && _cursor.isNull(_cursorIndexOfFolderCategory) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfDeleted))) {
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                  _tmpFolderId = null;
                } else {
                  _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                  _tmpFolderName = null;
                } else {
                  _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpFolderCoverMediaId;
                if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
                  _tmpFolderCoverMediaId = null;
                } else {
                  _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
                }
                final int _tmpCoverType;
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
                final String _tmpFolderCategory;
                if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
                  _tmpFolderCategory = null;
                } else {
                  _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
                }
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final boolean _tmpDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                // Any nonzero integer in deleted becomes true. For example, 1 and 2 both give
                // true, and only 0 gives false.
                _tmpDeleted = _tmp != 0;
                _tmpFolder = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
              } else {
                _tmpFolder = null;
              }
              // The lookup uses the same folder_id string as the first pass, so it finds the list
              // that the fetch filled. Rows with an equal folder_id get the same list instance.
              final ArrayList<Media> _tmpMediaCollection = _collectionMedia.get(_cursor.getString(_cursorIndexOfFolderId));
              // Falls back to a fresh empty list, so FolderWithMedia never receives a null media
              // list from this path.
              _item = new FolderWithMedia(_tmpFolder,_tmpMediaCollection != null ? _tmpMediaCollection : new ArrayList<Media>());
              _result.add(_item);
            }
            // endTransaction() in the finally below runs whether or not this line is reached.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed here, inside the transaction, before the outer finally ends the
            // transaction.
            _cursor.close();
          }
        } finally {
          // Commits only if setTransactionSuccessful ran. Either way, the read transaction is
          // closed before call() returns or throws.
          __db.endTransaction();
        }
      }

      // call() only reads _statement, so every call runs with the same bound category. release() is left
      // to finalization here rather than to call()'s finally, as the one-shot methods do.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getFolderWithMedia(final String folderId,
      final Continuation<? super FolderWithMedia> $completion) {
    // The limit 1 caps the result at one row, so the key pass below collects at most one
    // folder_id.
    final String _sql = "SELECT * FROM folder WHERE folder_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. folder_id = NULL is never true in SQL, so the cursor is empty
    // and the method returns null.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag pairs with the transaction bracket in call(), which keeps the folder query and
    // the media query in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<FolderWithMedia>() {
      @Override
      @Nullable
      public FolderWithMedia call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
            final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
            final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final ArrayMap<String, ArrayList<Media>> _collectionMedia = new ArrayMap<String, ArrayList<Media>>();
            // The same two-pass key collection as the list readers. With limit 1, the map ends up
            // with at most one entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfFolderId);
              if (_collectionMedia.get(_tmpKey) == null) {
                _collectionMedia.put(_tmpKey, new ArrayList<Media>());
              }
            }
            // Rewinds before the media fetch, although the moveToFirst below would reposition the
            // cursor on its own.
            _cursor.moveToPosition(-1);
            __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia(_collectionMedia);
            final FolderWithMedia _result;
            // Moves to the single row, if there is one. An empty cursor takes the else branch and
            // yields a null result rather than an empty FolderWithMedia.
            if (_cursor.moveToFirst()) {
              final Folder _tmpFolder;
              if (! (_cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfFolderCoverMediaId) && _cursor.isNull(_cursorIndexOfCoverType) && _cursor.isNull(_cursorIndexOfFolderCategory) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfDeleted))) {
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                  _tmpFolderId = null;
                } else {
                  _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                  _tmpFolderName = null;
                } else {
                  _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpFolderCoverMediaId;
                if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
                  _tmpFolderCoverMediaId = null;
                } else {
                  _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
                }
                final int _tmpCoverType;
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
                final String _tmpFolderCategory;
                if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
                  _tmpFolderCategory = null;
                } else {
                  _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
                }
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final boolean _tmpDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp != 0;
                _tmpFolder = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
              } else {
                _tmpFolder = null;
              }
              // The lookup falls back to an empty list exactly as in the list readers, so a found
              // folder always carries a non-null media list.
              final ArrayList<Media> _tmpMediaCollection = _collectionMedia.get(_cursor.getString(_cursorIndexOfFolderId));
              _result = new FolderWithMedia(_tmpFolder,_tmpMediaCollection != null ? _tmpMediaCollection : new ArrayList<Media>());
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released in finally because this statement serves one execution only. The observe
            // methods keep their statements alive for re-runs instead.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllFolders(final Continuation<? super List<Folder>> $completion) {
    // Returns every folder, including those with deleted set. getFolderList applies the deleted=0
    // filter instead.
    final String _sql = "SELECT * FROM folder order by created_time";
    // No placeholders, so zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag goes with a call() that opens no transaction, since a single-table read needs
    // no bracket around separate queries.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Folder>>() {
      @Override
      @NonNull
      public List<Folder> call() throws Exception {
        // The false flag means no in-memory copy is made, which is enough because this cursor is
        // walked only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
          final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
          final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // Pre-sized to the row count. Each row adds exactly one Folder, and no row is ever
          // mapped to null here.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Folder _item;
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFolderCoverMediaId;
            if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
              _tmpFolderCoverMediaId = null;
            } else {
              _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
            }
            final int _tmpCoverType;
            _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
            final String _tmpFolderCategory;
            if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
              _tmpFolderCategory = null;
            } else {
              _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            // Unlike the relation readers, there is no all-columns-null check here, so every row
            // becomes a non-null Folder.
            _item = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Folder> observeFolder(final String folderId) {
    // There is no limit, and moveToFirst below keeps only the first returned row. Since the insert
    // adapter replaces rows by key, a single match is expected, but any extra rows are ignored.
    final String _sql = "SELECT * FROM folder WHERE folder_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    // The false flag here and in the other single-table reads goes with a call() that has no
    // transaction bracket. The relation readers pass true and bracket their work.
    return __db.getInvalidationTracker().createLiveData(new String[] {"folder"}, false, new Callable<Folder>() {
      @Override
      @Nullable
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
          final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
          final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final Folder _result;
          // An empty result yields null, so observers receive null after the folder is removed or
          // when no folder has that id.
          if (_cursor.moveToFirst()) {
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFolderCoverMediaId;
            if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
              _tmpFolderCoverMediaId = null;
            } else {
              _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
            }
            final int _tmpCoverType;
            _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
            final String _tmpFolderCategory;
            if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
              _tmpFolderCategory = null;
            } else {
              _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _result = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getFolderList(final Continuation<? super List<Folder>> $completion) {
    // The same filter on deleted as observeFoldersWithMedia, but with no category condition and no
    // media. The explicit asc matches SQL's default order.
    final String _sql = "SELECT * FROM folder WHERE deleted=0 order by created_time asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Folder>>() {
      @Override
      @NonNull
      public List<Folder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
          final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
          final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Folder _item;
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFolderCoverMediaId;
            if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
              _tmpFolderCoverMediaId = null;
            } else {
              _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
            }
            final int _tmpCoverType;
            _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
            final String _tmpFolderCategory;
            if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
              _tmpFolderCategory = null;
            } else {
              _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
            // Rows come out in created_time order from the query, and the list keeps that order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFoldersWithMediaByCategory(final String category,
      final Continuation<? super List<FolderWithMedia>> $completion) {
    // The same SQL as observeFoldersWithMedia, run once instead of observed.
    final String _sql = "SELECT * FROM folder WHERE folder_category=? AND deleted=0 order by created_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category is bound as NULL. folder_category = NULL matches no row, so the method then
    // returns an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Transactional, like the other relation reads, so the folder query and every media chunk
    // query share one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<FolderWithMedia>>() {
      @Override
      @NonNull
      public List<FolderWithMedia> call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
            final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
            final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final ArrayMap<String, ArrayList<Media>> _collectionMedia = new ArrayMap<String, ArrayList<Media>>();
            // First pass: one empty media list per distinct folder_id, built exactly as in
            // observeFoldersWithMedia.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfFolderId);
              if (_collectionMedia.get(_tmpKey) == null) {
                _collectionMedia.put(_tmpKey, new ArrayList<Media>());
              }
            }
            // Rewinds so the second pass below starts at row 0 again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia(_collectionMedia);
            // One FolderWithMedia per folder row, in created_time order. Rows that share a
            // folder_id share a media list.
            final List<FolderWithMedia> _result = new ArrayList<FolderWithMedia>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FolderWithMedia _item;
              final Folder _tmpFolder;
              if (! (_cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfFolderCoverMediaId) && _cursor.isNull(_cursorIndexOfCoverType) && _cursor.isNull(_cursorIndexOfFolderCategory) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfDeleted))) {
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                  _tmpFolderId = null;
                } else {
                  _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                  _tmpFolderName = null;
                } else {
                  _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpFolderCoverMediaId;
                if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
                  _tmpFolderCoverMediaId = null;
                } else {
                  _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
                }
                final int _tmpCoverType;
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
                final String _tmpFolderCategory;
                if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
                  _tmpFolderCategory = null;
                } else {
                  _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
                }
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final boolean _tmpDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp != 0;
                _tmpFolder = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
              } else {
                _tmpFolder = null;
              }
              final ArrayList<Media> _tmpMediaCollection = _collectionMedia.get(_cursor.getString(_cursorIndexOfFolderId));
              _item = new FolderWithMedia(_tmpFolder,_tmpMediaCollection != null ? _tmpMediaCollection : new ArrayList<Media>());
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released after the cursor is closed, since this statement is not reused after this
            // one execution.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFolderById(final String folderId,
      final Continuation<? super Folder> $completion) {
    // No limit. moveToFirst keeps the first matching row and ignores any others.
    final String _sql = "SELECT * FROM folder WHERE folder_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id matches nothing, so the result is null rather than an exception.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Not transactional. It is a single query on one table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Folder>() {
      @Override
      @Nullable
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
          final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
          final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final Folder _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFolderCoverMediaId;
            if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
              _tmpFolderCoverMediaId = null;
            } else {
              _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
            }
            final int _tmpCoverType;
            _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
            final String _tmpFolderCategory;
            if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
              _tmpFolderCategory = null;
            } else {
              _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _result = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
          } else {
            // No row yields null. The caller has to treat null as a missing folder.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSyncableFolders(final Continuation<? super List<Folder>> $completion) {
    // Selects on sync_status alone. It has no deleted filter and no ORDER BY, so deleted folders
    // are included and the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM folder WHERE sync_status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Folder>>() {
      @Override
      @NonNull
      public List<Folder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfFolderCoverMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_cover_media_id");
          final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_type");
          final int _cursorIndexOfFolderCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_category");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // Each selected row becomes one Folder, in cursor order.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Folder _item;
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFolderCoverMediaId;
            if (_cursor.isNull(_cursorIndexOfFolderCoverMediaId)) {
              _tmpFolderCoverMediaId = null;
            } else {
              _tmpFolderCoverMediaId = _cursor.getString(_cursorIndexOfFolderCoverMediaId);
            }
            final int _tmpCoverType;
            _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType);
            final String _tmpFolderCategory;
            if (_cursor.isNull(_cursorIndexOfFolderCategory)) {
              _tmpFolderCategory = null;
            } else {
              _tmpFolderCategory = _cursor.getString(_cursorIndexOfFolderCategory);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item = new Folder(_tmpFolderId,_tmpFolderName,_tmpCreatedTime,_tmpFolderCoverMediaId,_tmpCoverType,_tmpFolderCategory,_tmpSyncStatus,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Appends to each list in _map the Media rows whose folder_id equals that list's key. The lists
   * are changed in place and nothing is returned, so callers must keep their own reference to the
   * map.
   */
  public final void __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia(
      @NonNull final ArrayMap<String, ArrayList<Media>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so no query is built. That also avoids writing an
    // empty IN () list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in chunks of at most 999 keys per query.
    if (_map.size() > 999) {
      // For example, 2500 keys are sent as three chunks: two of 999 keys, then 502. Each chunk is
      // a recursive call whose size is 999 or less, so it takes the direct query path below.
      ArrayMap<String, ArrayList<Media>> _tmpInnerMap = new ArrayMap<String, ArrayList<Media>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map gets the same list objects as _map, so filling a chunk fills the caller's
        // lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once a chunk reaches 999 keys, it is queried and replaced by a fresh map. The counter
        // restarts at 0 for the next chunk.
        if (_tmpIndex == 999) {
          __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Media>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, for example the final 502 keys out of 2500. If the key count
      // is an exact multiple of 999, _tmpIndex is 0 here and nothing extra is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipmediaAsappPhotoVaultDatabaseMedia(_tmpInnerMap);
      }
      // Returns so that the oversized map is not also sent as a single query after its chunks.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The order of this column list fixes the cursor indices 0 to 16 used below. Changing it means
    // changing those constants too.
    _stringBuilder.append("SELECT `media_id`,`origin_name`,`folder_id`,`media_size`,`media_category`,`media_created_timestamp`,`deleted`,`md5`,`remote_url`,`thumbnail_remote_url`,`bucket_name`,`ratio`,`duration`,`mime_type`,`upload_status`,`download_status`,`dirty` FROM `media` WHERE `folder_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes _inputSize comma-separated question marks. For example, 3 keys give "?,?,?", and the
    // IN list closes on the next line.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per key and none before the IN list. With 3 keys, arguments 1 to 3 are
    // bound in key-set iteration order. The same _inputSize goes to appendPlaceholders, and the placeholder
    // count in the SQL text must equal this argument count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. IN (NULL) matches no row, so the list under the null key
      // stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No copy and no transaction of its own. Callers with relations run this inside their own open
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name rather than fixed index. If the column is absent, the method returns
      // with every list still empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "folder_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT list above. They are not looked up by name, so they
      // depend entirely on that list's order.
      final int _cursorIndexOfMediaId = 0;
      final int _cursorIndexOfOriginName = 1;
      final int _cursorIndexOfFolderId = 2;
      final int _cursorIndexOfMediaSize = 3;
      final int _cursorIndexOfMediaCategory = 4;
      final int _cursorIndexOfMediaCreatedTimestamp = 5;
      final int _cursorIndexOfDeleted = 6;
      final int _cursorIndexOfMd5 = 7;
      final int _cursorIndexOfRemoteUrl = 8;
      final int _cursorIndexOfThumbnailRemoteUrl = 9;
      final int _cursorIndexOfBucketName = 10;
      final int _cursorIndexOfRatio = 11;
      final int _cursorIndexOfDuration = 12;
      final int _cursorIndexOfMimeType = 13;
      final int _cursorIndexOfUploadStatus = 14;
      final int _cursorIndexOfDownloadStatus = 15;
      final int _cursorIndexOfDirty = 16;
      while (_cursor.moveToNext()) {
        // Each media row goes to the list of its own folder_id. A folder with no media keeps the
        // empty list it was given.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Media> _tmpRelation = _map.get(_tmpKey);
        // Skips a row whose key has no list in this map. Such a row is never added to any folder.
        if (_tmpRelation != null) {
          final Media _item_1;
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final String _tmpOriginName;
          if (_cursor.isNull(_cursorIndexOfOriginName)) {
            _tmpOriginName = null;
          } else {
            _tmpOriginName = _cursor.getString(_cursorIndexOfOriginName);
          }
          final String _tmpFolderId;
          if (_cursor.isNull(_cursorIndexOfFolderId)) {
            _tmpFolderId = null;
          } else {
            _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
          }
          final long _tmpMediaSize;
          _tmpMediaSize = _cursor.getLong(_cursorIndexOfMediaSize);
          final String _tmpMediaCategory;
          if (_cursor.isNull(_cursorIndexOfMediaCategory)) {
            _tmpMediaCategory = null;
          } else {
            _tmpMediaCategory = _cursor.getString(_cursorIndexOfMediaCategory);
          }
          final long _tmpMediaCreatedTimestamp;
          _tmpMediaCreatedTimestamp = _cursor.getLong(_cursorIndexOfMediaCreatedTimestamp);
          final int _tmpDeleted;
          // Media keeps deleted as a raw int, while Folder's deleted is mapped to a boolean.
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          final String _tmpMd5;
          if (_cursor.isNull(_cursorIndexOfMd5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
          }
          final String _tmpRemoteUrl;
          if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null;
          } else {
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
          }
          final String _tmpThumbnailRemoteUrl;
          if (_cursor.isNull(_cursorIndexOfThumbnailRemoteUrl)) {
            _tmpThumbnailRemoteUrl = null;
          } else {
            _tmpThumbnailRemoteUrl = _cursor.getString(_cursorIndexOfThumbnailRemoteUrl);
          }
          final String _tmpBucketName;
          if (_cursor.isNull(_cursorIndexOfBucketName)) {
            _tmpBucketName = null;
          } else {
            _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
          }
          final float _tmpRatio;
          // ratio is read as a float, and duration on the next lines as a long. Neither has a null
          // check.
          _tmpRatio = _cursor.getFloat(_cursorIndexOfRatio);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          final int _tmpUploadStatus;
          _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
          final int _tmpDownloadStatus;
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final boolean _tmpDirty;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDirty);
          // dirty uses the same nonzero-is-true rule as Folder's deleted.
          _tmpDirty = _tmp != 0;
          _item_1 = new Media(_tmpMediaId,_tmpOriginName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeleted,_tmpMd5,_tmpRemoteUrl,_tmpThumbnailRemoteUrl,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
          // Rows are appended in cursor order. The IN query has no ORDER BY, so the order of media
          // within a folder is not defined by this code.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when the folder_id column
      // is missing.
      _cursor.close();
    }
  }
}
