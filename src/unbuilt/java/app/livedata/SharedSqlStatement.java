/*
 * Shares one compiled SQL statement among callers off the main thread. The first caller takes the
 * cached statement and marks it in use, and concurrent callers get a freshly compiled one instead.
 */
package app.livedata;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

public abstract class SharedSqlStatement {
    public volatile SqlStatement statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final AppDatabase database;

    // Hands out the cached statement unless it is already in use, then a fresh one.
    public SqlStatement getStatement() {
        database.assertNotMainThread();
        // While the cached statement is taken, each call compiles a new statement that is never
        // cached.
        if (inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                this.statement = createStatement();
            }
            return this.statement;
        } else {
            return createStatement();
        }
    }

    public final SqlStatement createStatement() {
        String sql = createQuery();
        AppDatabase db = database;
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        return db.openHelper.getWritableDatabase().compileStatement(sql);
    }

    public SharedSqlStatement(AppDatabase database) {
        this.database = database;
    }

    public void release(SqlStatement statement) {
        // Only releasing the cached statement frees it; releasing a fresh one has no effect.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }

    public abstract String createQuery();
}
