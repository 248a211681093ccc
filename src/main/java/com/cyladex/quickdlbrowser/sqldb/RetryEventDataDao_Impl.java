/*
 * Room DAO for the retry_event_data table, built on the shared database. insert runs synchronously
 * on the caller's thread, while delete and getAll wrap their work in Callables for
 * CoroutinesRoom.execute and finish through the Continuation. Both adapters are built once in the
 * constructor and reused by every call.
 */
package com.cyladex.quickdlbrowser.sqldb;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

public final class RetryEventDataDao_Impl implements RetryEventDataDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter __insertionAdapterOfRetryEventData;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfRetryEventData;
    public RetryEventDataDao_Impl(final RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfRetryEventData = new RetryEventDataDao_Impl$1(__db);
        this.__deletionAdapterOfRetryEventData = new RetryEventDataDao_Impl$2(__db);
    }

    @Override
    public final void insert(final RetryEventData data) {
        // insert blocks; this assertion throws if the caller is inside a suspending transaction.
        // The explicit transaction rolls back if the adapter throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfRetryEventData.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object delete(final RetryEventData data, final Continuation continuation) {
        // true asks execute to run the Callable in a transaction; the Callable then opens its own
        // nested one as well.
        return CoroutinesRoom.execute(database, true, new RetryEventDataDao_Impl$3(this, data), continuation);
    }

    @Override
    public final Object getAll(final Continuation continuation) {
        final String _sql = "SELECT * FROM retry_event_data";
        // 0 means the query takes no bind arguments; the Callable releases the acquired statement
        // once it has read the rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets a cancelled coroutine cancel the query that is running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new RetryEventDataDao_Impl$4(this, _statement), continuation);
    }
}
