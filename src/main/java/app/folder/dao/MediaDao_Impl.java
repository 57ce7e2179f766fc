/*
 * Maps Media objects to and from the 17 columns of the media table and offers suspend-style
 * writes, one-shot filtered reads, a row count and one observable folder query. The constructor
 * builds three statement adapters that bind columns in one fixed order, and insertMedia,
 * updateMedia and deleteMedia each run one of them inside its own transaction on the shared
 * RoomDatabase. Each one-shot read takes a pooled RoomSQLiteQuery, looks up column indexes by
 * name, and turns each cursor row into a new Media through its 17-argument constructor. It then
 * closes the cursor and releases the query in a finally block. observeMediaInFolder instead keeps
 * its bound query and runs it again whenever Room reports a change to the media table. Methods
 * taking a Continuation are Kotlin suspend functions seen from Java, so their Object return is
 * either the result or the coroutine suspension marker.
 */
package app.folder.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import master.app.photo.vault.database.Media;

/**
 * Holds no state beyond the four final fields set in the constructor, and every method reads or
 * writes through the one RoomDatabase passed in there.
 */
public final class MediaDao_Impl implements MediaDao {
    /**
     * Shared by all three adapters and every query; its invalidation tracker also drives the
     * LiveData returned by observeMediaInFolder.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole Media row. Because its SQL is INSERT OR REPLACE, a new row that conflicts
     * with a stored one, for example by having the same media_id, replaces that row instead of
     * failing.
     */
    public final EntityInsertionAdapter<Media> insertAdapter;

    /**
     * Rewrites every column of the row whose media_id equals the entity's own id. With OR ABORT, a
     * constraint failure aborts the statement and throws, which makes updateMedia's transaction
     * roll back.
     */
    public final EntityDeletionOrUpdateAdapter<Media> updateAdapter;

    /**
     * Removes the row keyed on media_id. Only used through deleteMedia.
     */
    public final EntityDeletionOrUpdateAdapter<Media> deleteAdapter;

    /**
     * No SQL runs here; the adapters only keep the database and supply the SQL text and binding
     * code that the write methods use later.
     */
    public MediaDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Media>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 17 follow this column list from left to right, and bind below
                // must fill them in exactly that order. A new column has to be added here, in both
                // bind methods, in the update SQL and in every row-mapping loop.
                return "INSERT OR REPLACE INTO `media` (`media_id`,`origin_name`,`folder_id`,`media_size`,`media_category`,`media_created_timestamp`,`deleted`,`md5`,`remote_url`,`thumbnail_remote_url`,`bucket_name`,`ratio`,`duration`,`mime_type`,`upload_status`,`download_status`,`dirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Media entity) {
                if (entity.getMediaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMediaId());
                }
                if (entity.getMediaName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMediaName());
                }
                if (entity.getFolderId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFolderId());
                }
                // media_size, the created timestamp and the deleted status are primitives, so they
                // are bound as integers and always carry a value.
                statement.bindLong(4, entity.getMediaSize());
                if (entity.getMediaCategory() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMediaCategory());
                }
                statement.bindLong(6, entity.getMediaCreatedTimestamp());
                // The deleted value is stored as given; the read queries below compare it only
                // with 0 and 1.
                statement.bindLong(7, entity.getDeletedStatus());
                if (entity.getMd5() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMd5());
                }
                if (entity.getRemoteURL() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRemoteURL());
                }
                if (entity.getThumbnailRemoteURL() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getThumbnailRemoteURL());
                }
                if (entity.getBucketName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getBucketName());
                }
                // ratio is stored as a REAL through bindDouble; every read path takes it back with
                // getFloat.
                statement.bindDouble(12, entity.getRatio());
                statement.bindLong(13, entity.getDuration());
                if (entity.getMimeType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMimeType());
                }
                // Both status fields are bound as plain integers. The queries below filter on
                // upload_status 0 and 1 and on download_status being anything but 2.
                statement.bindLong(15, entity.getUploadStatus());
                statement.bindLong(16, entity.getDownloadStatus());
                // SQLite has no boolean column type, so true is stored as 1 and false as 0; the
                // readers turn any non-zero value back into true.
                final int _tmp = entity.getDirty() ? 1 : 0;
                statement.bindLong(17, _tmp);
            }
        };
        // Used by updateMedia. Its SQL and binding are kept apart from the insert adapter, so a
        // change to the column list has to be made in both.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Media>(database) {
            @Override
            public String createQuery() {
                // The SET list repeats the insert's column order and adds an 18th placeholder for
                // the WHERE clause, so the same id is written back to media_id and also used to
                // find the row.
                return "UPDATE OR ABORT `media` SET `media_id` = ?,`origin_name` = ?,`folder_id` = ?,`media_size` = ?,`media_category` = ?,`media_created_timestamp` = ?,`deleted` = ?,`md5` = ?,`remote_url` = ?,`thumbnail_remote_url` = ?,`bucket_name` = ?,`ratio` = ?,`duration` = ?,`mime_type` = ?,`upload_status` = ?,`download_status` = ?,`dirty` = ? WHERE `media_id` = ?";
            }

            // Positions 1 to 17 match the insert adapter's bind exactly; only the final WHERE
            // binding is extra.
            @Override
            public void bind(SupportSQLiteStatement statement, Media entity) {
                if (entity.getMediaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMediaId());
                }
                if (entity.getMediaName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMediaName());
                }
                if (entity.getFolderId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFolderId());
                }
                statement.bindLong(4, entity.getMediaSize());
                if (entity.getMediaCategory() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMediaCategory());
                }
                statement.bindLong(6, entity.getMediaCreatedTimestamp());
                statement.bindLong(7, entity.getDeletedStatus());
                if (entity.getMd5() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMd5());
                }
                if (entity.getRemoteURL() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRemoteURL());
                }
                if (entity.getThumbnailRemoteURL() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getThumbnailRemoteURL());
                }
                if (entity.getBucketName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getBucketName());
                }
                statement.bindDouble(12, entity.getRatio());
                statement.bindLong(13, entity.getDuration());
                if (entity.getMimeType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMimeType());
                }
                statement.bindLong(15, entity.getUploadStatus());
                statement.bindLong(16, entity.getDownloadStatus());
                final int _tmp = entity.getDirty() ? 1 : 0;
                statement.bindLong(17, _tmp);
                // Binds the key for WHERE media_id = ?. A null id binds NULL, and since NULL =
                // NULL is never true in SQL, no row matches and nothing changes.
                if (entity.getMediaId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getMediaId());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Media>(database) {
            @Override
            public String createQuery() {
                // Deletes by primary key alone; of the entity only getMediaId is read, so its
                // other field values make no difference.
                return "DELETE FROM `media` WHERE `media_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Media entity) {
                // A Media that has only its id set is therefore enough to delete the stored row
                // with that id.
                statement.bindString(1, entity.getMediaId());
            }
        };
    }

    /**
     * Suspends until the row is written on Room's background executor. The true argument tells
     * CoroutinesRoom this is a write that runs in a transaction.
     */
    @Override
    public Object insertMedia(final Media media, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The explicit transaction makes the write all-or-nothing: if insert throws,
            // endTransaction runs without setTransactionSuccessful and the change is rolled back.
            database.beginTransaction();
            try {
                MediaDao_Impl.this.insertAdapter.insert(media);
                // Has to come after the write and before endTransaction, because marking success
                // is what lets endTransaction commit instead of rolling back.
                database.setTransactionSuccessful();
                // The Kotlin signature returns Unit, so the callable hands back Unit.INSTANCE as
                // its result.
                return Unit.INSTANCE;
            } finally {
                // Runs on every path, so the transaction never stays open on the database, even
                // when the write throws.
                database.endTransaction();
            }
        }, $completion);
    }

    /**
     * A Media whose id matches no stored row completes normally and changes nothing; there is no
     * insert fallback here, unlike insertMedia's replace behaviour.
     */
    @Override
    public Object updateMedia(final Media media, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // handle runs the UPDATE once for this entity and returns the number of changed
                // rows, which this method does not use.
                MediaDao_Impl.this.updateAdapter.handle(media);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    /**
     * Follows the same transaction pattern as insertMedia and updateMedia, with the delete adapter
     * in place of the write.
     */
    @Override
    public Object deleteMedia(final Media media, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // An id with no stored row deletes zero rows, and the transaction still commits
                // without error.
                MediaDao_Impl.this.deleteAdapter.handle(media);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    /**
     * Returns every row with deleted=0 whose download_status is anything but 2. For four such rows
     * with download_status 0, 1, 2 and 3, the list holds the first, second and fourth.
     */
    @Override
    public Object getMediaToDownload(final Continuation<? super List<Media>> $completion) {
        // A row whose download_status is NULL would fail download_status!=2 as well, because SQL
        // comparisons with NULL are never true.
        final String _sql = "SELECT * FROM media WHERE download_status!=2 and deleted=0";
        // Takes a query object from Room's shared pool, declared with zero bind arguments. It has
        // to be released once after use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument means the read runs without a transaction. The callable runs off the
        // caller's thread, and the suspended caller resumes with the returned list.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            // The trailing arguments ask DBUtil.query not to copy the cursor and give it no
            // cancellation signal of its own.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Indexes are looked up by column name once per query instead of relying on where
                // SELECT * places each column. A missing column throws IllegalArgumentException
                // before any row is read.
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                // The list is sized to the row count. An empty result skips the loop and returns
                // an empty list, never null.
                List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                // Each pass builds one new Media from the current row. The query has no ORDER BY,
                // so the list follows whatever order SQLite returns.
                while (_cursor.moveToNext()) {
                    final Media _item;
                    final String _tmpMediaId;
                    // SQL NULL in any String column becomes Java null in the Media; the same check
                    // repeats for each String field below.
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    final String _tmpMediaName;
                    if (_cursor.isNull(_cursorIndexOfMediaName)) {
                        _tmpMediaName = null;
                    } else {
                        _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                    }
                    final String _tmpFolderId;
                    if (_cursor.isNull(_cursorIndexOfFolderId)) {
                        _tmpFolderId = null;
                    } else {
                        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                    }
                    // Numeric columns are read without a null check, so the Media constructor
                    // always receives a primitive number for them.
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
                    final int _tmpDeletedStatus;
                    _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                    final String _tmpMd5;
                    if (_cursor.isNull(_cursorIndexOfMd5)) {
                        _tmpMd5 = null;
                    } else {
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                    }
                    final String _tmpRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                        _tmpRemoteURL = null;
                    } else {
                        _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                    }
                    final String _tmpThumbnailRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                        _tmpThumbnailRemoteURL = null;
                    } else {
                        _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                    }
                    final String _tmpBucketName;
                    if (_cursor.isNull(_cursorIndexOfBucketName)) {
                        _tmpBucketName = null;
                    } else {
                        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                    }
                    final float _tmpRatio;
                    // The REAL written by bindDouble comes back through getFloat, so the value is
                    // narrowed to float precision: a stored 1.3333333333 reads back as about
                    // 1.3333334.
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
                    // The inverse of the adapters' binding: 0 becomes false and any other integer,
                    // such as 1 or 2, becomes true.
                    _tmpDirty = _tmp != 0;
                    // Arguments are positional and must follow the Media constructor's parameter
                    // order. Swapping two String variables here would still compile but would
                    // store each value in the wrong field.
                    _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The cursor is closed before the statement goes back to the pool, so nothing
                // still reads from the query once it is released; both steps run even if mapping
                // throws.
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Unlike getMediaToDownload, this ignores download_status: a row with upload_status=0,
     * deleted=0 and download_status=2 is returned here but not there.
     */
    @Override
    public Object getNotUploadedMedia(final Continuation<? super List<Media>> $completion) {
        // The filter is upload_status=0 and deleted=0; this is the same row mapping as
        // getMediaToDownload.
        final String _sql = "SELECT * FROM media WHERE upload_status=0 and deleted=0";
        // The filter values are written into the SQL itself, so no argument is bound and the
        // declared argument count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                // With three rows at upload_status 0, 0 and 1, all with deleted=0, the list holds
                // the first two.
                List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final Media _item;
                    final String _tmpMediaId;
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    final String _tmpMediaName;
                    if (_cursor.isNull(_cursorIndexOfMediaName)) {
                        _tmpMediaName = null;
                    } else {
                        _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                    final int _tmpDeletedStatus;
                    _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                    final String _tmpMd5;
                    if (_cursor.isNull(_cursorIndexOfMd5)) {
                        _tmpMd5 = null;
                    } else {
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                    }
                    final String _tmpRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                        _tmpRemoteURL = null;
                    } else {
                        _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                    }
                    final String _tmpThumbnailRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                        _tmpThumbnailRemoteURL = null;
                    } else {
                        _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                    }
                    final String _tmpBucketName;
                    if (_cursor.isNull(_cursorIndexOfBucketName)) {
                        _tmpBucketName = null;
                    } else {
                        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                    }
                    final float _tmpRatio;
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
                    _tmpDirty = _tmp != 0;
                    _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                // Released only after the loop has finished with the cursor; releasing it earlier
                // would return a query that is still in use to the pool.
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Narrows getNotUploadedMedia's filter to rows whose media_category equals the text 'photo'.
     * Rows with a NULL category or any other category text are left out.
     */
    @Override
    public Object getNotUploadedPhotos(final Continuation<? super List<Media>> $completion) {
        // The category text is written into the SQL instead of being bound, so this call also
        // takes no arguments and acquire is given a count of 0.
        final String _sql = "SELECT * FROM media WHERE upload_status=0 and media_category='photo' and deleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                // For rows with categories photo, video and NULL, all with upload_status=0 and
                // deleted=0, only the photo row reaches this list.
                List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final Media _item;
                    final String _tmpMediaId;
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    final String _tmpMediaName;
                    if (_cursor.isNull(_cursorIndexOfMediaName)) {
                        _tmpMediaName = null;
                    } else {
                        _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                    final int _tmpDeletedStatus;
                    _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                    final String _tmpMd5;
                    if (_cursor.isNull(_cursorIndexOfMd5)) {
                        _tmpMd5 = null;
                    } else {
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                    }
                    final String _tmpRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                        _tmpRemoteURL = null;
                    } else {
                        _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                    }
                    final String _tmpThumbnailRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                        _tmpThumbnailRemoteURL = null;
                    } else {
                        _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                    }
                    final String _tmpBucketName;
                    if (_cursor.isNull(_cursorIndexOfBucketName)) {
                        _tmpBucketName = null;
                    } else {
                        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                    }
                    final float _tmpRatio;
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
                    _tmpDirty = _tmp != 0;
                    _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Applies only deleted=1 and no status filter. A row whose deleted value is neither 0 nor 1 is
     * returned neither here nor by the queries that require deleted=0.
     */
    @Override
    public Object getDeletedMedia(final Continuation<? super List<Media>> $completion) {
        final String _sql = "SELECT * FROM media WHERE deleted=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                // Deleted rows come back with every column filled in, including the remote URLs
                // and md5, because the mapping is the same as in the other reads.
                List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Media _item;
                    final String _tmpMediaId;
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    final String _tmpMediaName;
                    if (_cursor.isNull(_cursorIndexOfMediaName)) {
                        _tmpMediaName = null;
                    } else {
                        _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                    final int _tmpDeletedStatus;
                    _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                    final String _tmpMd5;
                    if (_cursor.isNull(_cursorIndexOfMd5)) {
                        _tmpMd5 = null;
                    } else {
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                    }
                    final String _tmpRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                        _tmpRemoteURL = null;
                    } else {
                        _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                    }
                    final String _tmpThumbnailRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                        _tmpThumbnailRemoteURL = null;
                    } else {
                        _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                    }
                    final String _tmpBucketName;
                    if (_cursor.isNull(_cursorIndexOfBucketName)) {
                        _tmpBucketName = null;
                    } else {
                        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                    }
                    final float _tmpRatio;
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
                    _tmpDirty = _tmp != 0;
                    _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Not a suspend method: it returns at once with a LiveData whose value is computed later off
     * the main thread. Room computes it again whenever the media table changes while the LiveData
     * has active observers.
     */
    @Override
    public LiveData<List<Media>> observeMediaInFolder(final String folderId) {
        final String _sql = "SELECT * FROM media WHERE folder_id=? and deleted=0";
        // The folder id is bound only once here, so every later run of the query uses the same
        // folder; observing another folder needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null folderId binds NULL, and folder_id=NULL is never true in SQL, so the LiveData
        // then always holds an empty list.
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        // Naming the media table makes Room's invalidation tracker run call again after any
        // committed write to that table, including writes through this DAO's own adapters. The
        // false argument means the query runs without a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"media"}, false, new Callable<List<Media>>() {
            @Override
            public List<Media> call() throws Exception {
                // Each refresh opens a new cursor over the same bound statement, so the filter
                // stays fixed for the lifetime of the LiveData.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                    final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                    final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                    final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                    final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                    final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                    final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                    final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                    // A folder with no rows at deleted=0 yields an empty list as the LiveData
                    // value, not null.
                    List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Media _item;
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        final int _tmpDeletedStatus;
                        _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                        final String _tmpMd5;
                        if (_cursor.isNull(_cursorIndexOfMd5)) {
                            _tmpMd5 = null;
                        } else {
                            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        }
                        final String _tmpRemoteURL;
                        if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                            _tmpRemoteURL = null;
                        } else {
                            _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                        }
                        final String _tmpThumbnailRemoteURL;
                        if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                            _tmpThumbnailRemoteURL = null;
                        } else {
                            _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                        }
                        final String _tmpBucketName;
                        if (_cursor.isNull(_cursorIndexOfBucketName)) {
                            _tmpBucketName = null;
                        } else {
                            _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                        }
                        final float _tmpRatio;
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
                        _tmpDirty = _tmp != 0;
                        _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the statement stays usable for the
                    // next change to the media table.
                    _cursor.close();
                }
            }

            // The query is reused on every refresh, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The only read with no WHERE clause: rows of every deleted, upload and download state are
     * returned, so the list can be larger than getMediaCount.
     */
    @Override
    public Object getAllMediaRows(final Continuation<? super List<Media>> $completion) {
        final String _sql = "SELECT * FROM media";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                // For two rows at deleted=0 and one at deleted=1, this list has three entries
                // while getMediaCount returns 2.
                List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Media _item;
                    final String _tmpMediaId;
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    final String _tmpMediaName;
                    if (_cursor.isNull(_cursorIndexOfMediaName)) {
                        _tmpMediaName = null;
                    } else {
                        _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                    final int _tmpDeletedStatus;
                    _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                    final String _tmpMd5;
                    if (_cursor.isNull(_cursorIndexOfMd5)) {
                        _tmpMd5 = null;
                    } else {
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                    }
                    final String _tmpRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                        _tmpRemoteURL = null;
                    } else {
                        _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                    }
                    final String _tmpThumbnailRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                        _tmpThumbnailRemoteURL = null;
                    } else {
                        _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                    }
                    final String _tmpBucketName;
                    if (_cursor.isNull(_cursorIndexOfBucketName)) {
                        _tmpBucketName = null;
                    } else {
                        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                    }
                    final float _tmpRatio;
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
                    _tmpDirty = _tmp != 0;
                    _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Matches rows with upload_status=1 and dirty=1. Unlike the other filtered reads, it does not
     * test deleted, so rows with deleted=1 are included when both conditions hold.
     */
    @Override
    public Object getUnsyncedMedia(final Continuation<? super List<Media>> $completion) {
        // The dirty column holds the 1 or 0 written by the adapters, so dirty=1 selects exactly
        // the rows whose Media had getDirty true when last written.
        final String _sql = "SELECT * FROM media WHERE upload_status=1 and dirty=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
                final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
                final int _cursorIndexOfMediaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category");
                final int _cursorIndexOfMediaCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_created_timestamp");
                final int _cursorIndexOfDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                final int _cursorIndexOfRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
                final int _cursorIndexOfThumbnailRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_remote_url");
                final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
                final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                // For rows with upload_status 1 and dirty 1, upload_status 1 and dirty 0, and
                // upload_status 0 and dirty 1, only the first is returned.
                List<Media> _result = new ArrayList<Media>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Media _item;
                    final String _tmpMediaId;
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    final String _tmpMediaName;
                    if (_cursor.isNull(_cursorIndexOfMediaName)) {
                        _tmpMediaName = null;
                    } else {
                        _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                    final int _tmpDeletedStatus;
                    _tmpDeletedStatus = _cursor.getInt(_cursorIndexOfDeletedStatus);
                    final String _tmpMd5;
                    if (_cursor.isNull(_cursorIndexOfMd5)) {
                        _tmpMd5 = null;
                    } else {
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                    }
                    final String _tmpRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfRemoteURL)) {
                        _tmpRemoteURL = null;
                    } else {
                        _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteURL);
                    }
                    final String _tmpThumbnailRemoteURL;
                    if (_cursor.isNull(_cursorIndexOfThumbnailRemoteURL)) {
                        _tmpThumbnailRemoteURL = null;
                    } else {
                        _tmpThumbnailRemoteURL = _cursor.getString(_cursorIndexOfThumbnailRemoteURL);
                    }
                    final String _tmpBucketName;
                    if (_cursor.isNull(_cursorIndexOfBucketName)) {
                        _tmpBucketName = null;
                    } else {
                        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                    }
                    final float _tmpRatio;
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
                    _tmpDirty = _tmp != 0;
                    _item = new Media(_tmpMediaId,_tmpMediaName,_tmpFolderId,_tmpMediaSize,_tmpMediaCategory,_tmpMediaCreatedTimestamp,_tmpDeletedStatus,_tmpMd5,_tmpRemoteURL,_tmpThumbnailRemoteURL,_tmpBucketName,_tmpRatio,_tmpDuration,_tmpMimeType,_tmpUploadStatus,_tmpDownloadStatus,_tmpDirty);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    @Override
    public Object getMediaCount(final Continuation<? super Integer> $completion) {
        // This count applies only the deleted=0 filter, not the download_status filter used by
        // getMediaToDownload. With 5 rows at deleted=0, one of them with download_status=2, this returns
        // 5 while getMediaToDownload returns 4.
        final String _sql = "SELECT COUNT(*) FROM media WHERE deleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // COUNT(*) yields exactly one row even on an empty table, so moveToFirst succeeds and the
        // result is the count: 0 when no row has deleted=0.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                Integer _result;
                if (_cursor.moveToFirst()) {
                    final Integer _tmp;
                    // The COUNT(*) result has a single column, so it is read by position 0 instead
                    // of being looked up by name.
                    if (_cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(0);
                    }
                    _result = _tmp;
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // As in the list reads, the cursor is closed before the pooled query is released,
                // on both the normal path and the exception path.
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }
}
