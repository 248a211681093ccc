/*
 * Implements HistoryDataDao over the history_data table with Room's runtime classes. The
 * constructor prepares four statement holders on the given database. Each DAO method wraps its
 * work in a Callable and hands it, with the caller's Continuation, to CoroutinesRoom.execute,
 * which runs it and resumes the coroutine with the result. Each write begins a transaction, marks
 * it successful only after the statement runs, and ends it in finally, so a throw rolls it back.
 * Row binding and mapping use the column order id, title, updateTime, historyURL, iconURL,
 * checkState.
 */
package com.cyladex.quickdlbrowser.sqldb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryDataDao_Impl implements HistoryDataDao {
    /**
     * Every query and transaction runs on this database, which the constructor receives as a
     * RetryEventDatabase.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryData;
    public final EntityInsertionAdapter __insertionAdapterOfHistoryData;
    /**
     * This statement is reused across deleteById calls. Each call must acquire it and release it
     * when done.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfHistoryData;

    public HistoryDataDao_Impl(RetryEventDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHistoryData = new EntityInsertionAdapter<HistoryData>(database) {
            @Override 
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, HistoryData historyData) {
                // With nullif(?, 0), an id of 0 is written as NULL while any other id is kept. For
                // example, id 0 inserts NULL and id 7 inserts 7. This lets the database choose the
                // key if the column is its integer rowid key.
                supportSQLiteStatement.bindLong(1, (long) historyData.getId());
                // bindString rejects null, so a null title binds SQL NULL instead. The same is
                // done for historyURL and iconURL.
                if (historyData.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, historyData.getTitle());
                }
                supportSQLiteStatement.bindLong(3, (long) historyData.getUpdateTime());
                if (historyData.getHistoryURL() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, historyData.getHistoryURL());
                }
                if (historyData.getIconURL() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, historyData.getIconURL());
                }
                // The boolean is stored as 1 or 0. getAll reads any nonzero value back as true.
                supportSQLiteStatement.bindLong(6, (long) (historyData.getCheckState() ? 1 : 0));
            }

            @Override
            public final String createQuery() {
                // OR ABORT makes a key conflict throw. In insert() this skips
                // setTransactionSuccessful, so the transaction rolls back.
                return "INSERT OR ABORT INTO `history_data` (`id`,`title`,`updateTime`,`historyURL`,`iconURL`,`checkState`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfHistoryData = new EntityDeletionOrUpdateAdapter<HistoryData>(database) {
            @Override 
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, HistoryData historyData) {
                // Only the id is bound, so a row is deleted by key even if the other fields differ
                // from what is stored.
                supportSQLiteStatement.bindLong(1, (long) historyData.getId());
            }

            @Override
            public final String createQuery() {
                return "DELETE FROM `history_data` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfHistoryData = new EntityDeletionOrUpdateAdapter<HistoryData>(database) {
            @Override 
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, HistoryData historyData) {
                // Update binds the same getId() value twice: at position 1 for SET id and at
                // position 7 for WHERE id. This means the key itself never changes; an object
                // whose id matches no row updates nothing.
                supportSQLiteStatement.bindLong(1, (long) historyData.getId());
                if (historyData.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, historyData.getTitle());
                }
                supportSQLiteStatement.bindLong(3, (long) historyData.getUpdateTime());
                if (historyData.getHistoryURL() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, historyData.getHistoryURL());
                }
                if (historyData.getIconURL() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, historyData.getIconURL());
                }
                supportSQLiteStatement.bindLong(6, (long) (historyData.getCheckState() ? 1 : 0));
                supportSQLiteStatement.bindLong(7, (long) historyData.getId());
            }

            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `history_data` SET `id` = ?,`title` = ?,`updateTime` = ?,`historyURL` = ?,`iconURL` = ?,`checkState` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // The ? is bound per call in deleteById. An id with no row deletes zero rows
                // without error.
                return "DELETE FROM history_data WHERE id = ?";
            }
        };
    }

    @Override
    public final Object getAll(Continuation<? super List<HistoryData>> continuation) {
        // The pooled query takes no arguments and is released in the finally below once the rows
        // are read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history_data", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this read. The cancellation signal lets Room
        // cancel the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<HistoryData>>() {
            @Override
            public List<HistoryData> call() throws Exception {
                Cursor query = DBUtil.query(HistoryDataDao_Impl.this.__db, statement, false, null);
                try {
                    // Indexes are looked up once, before the loop, and throw if a column is
                    // missing from the result.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "historyURL");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "iconURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "checkState");
                    // The list is sized to the row count; an empty table yields an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Nullable text columns are checked with isNull so that NULL becomes null.
                        // The constructor arguments follow the column order id, title, updateTime,
                        // historyURL, iconURL, checkState.
                        arrayList.add(new HistoryData(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the statement in finally keeps both from
                    // leaking when mapping throws.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(final long j, Continuation<? super Unit> continuation) {
        // true makes Room run the Callable in its transaction context.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts. The
                // outer finally returns it to the holder even if beginTransaction throws.
                SupportSQLiteStatement acquire = HistoryDataDao_Impl.this.__preparedStmtOfDeleteById.acquire();
                acquire.bindLong(1, j);
                try {
                    HistoryDataDao_Impl.this.__db.beginTransaction();
                    try {
                        // The count of deleted rows returned here is not used.
                        acquire.executeUpdateDelete();
                        // This must come before endTransaction; without it endTransaction rolls
                        // the delete back.
                        HistoryDataDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        HistoryDataDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    HistoryDataDao_Impl.this.__preparedStmtOfDeleteById.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(final com.cyladex.quickdlbrowser.sqldb.HistoryData historyData, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                HistoryDataDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the entity through the update adapter and runs the UPDATE. It
                    // returns the changed-row count, which is not used.
                    HistoryDataDao_Impl.this.__updateAdapterOfHistoryData.handle(historyData);
                    HistoryDataDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDataDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(final com.cyladex.quickdlbrowser.sqldb.HistoryData historyData, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                HistoryDataDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds and runs the INSERT. A key conflict throws from here, and
                    // the finally then ends the transaction without committing.
                    HistoryDataDao_Impl.this.__insertionAdapterOfHistoryData.insert(historyData);
                    HistoryDataDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDataDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object delete(final com.cyladex.quickdlbrowser.sqldb.HistoryData historyData, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                HistoryDataDao_Impl.this.__db.beginTransaction();
                try {
                    // handle runs DELETE by id only; an entity with no matching row changes
                    // nothing but still commits.
                    HistoryDataDao_Impl.this.__deletionAdapterOfHistoryData.handle(historyData);
                    HistoryDataDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDataDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
