/*
 * Forwards the database name and the write-ahead logging setting to a delegate open helper, and
 * hands that delegate out through getDelegate; SqlStatementArgs holds SQL text with positional
 * bind values.
 */
package app.livedata;

import java.util.ArrayList;
import java.util.Objects;

import sqlite.SupportDatabase;
import sqlite.SupportOpenHelper;
import sqlite.SupportQuery;

public final class WrappedDatabase implements SupportOpenHelper, DelegatingOpenHelper {

    public SupportOpenHelper delegate;

    public static class SqlStatementArgs implements SupportQuery {
        public String sql;
        /**
         * Element i binds to SQL parameter i + 1 when ActionRunner compiles the statement; null,
         * Long, Double, String and byte[] values are bound.
         */
        public ArrayList<Object> bindArgs;
    }

    public static final class ConnectionStub implements SupportDatabase {

    }

    @Override
    public void close() {
        // always fails with a NullPointerException
        throw null;
    }

    @Override
    public SupportDatabase getWritableDatabase() {
        Objects.requireNonNull(openHelper);
        throw null;
    }

    @Override
    public SupportOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean z) {
        delegate.setWriteAheadLoggingEnabled(z);
    }

    public ConnectionStub openHelper;
}
