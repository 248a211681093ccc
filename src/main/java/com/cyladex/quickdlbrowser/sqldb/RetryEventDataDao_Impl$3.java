/*
 * A Callable that the DAO's delete hands to CoroutinesRoom.execute; it runs the deletion adapter
 * on the shared database inside a transaction.
 */
package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

class RetryEventDataDao_Impl$3 implements Callable {
    public final RetryEventDataDao_Impl dao;
    public final RetryEventData data;

    public RetryEventDataDao_Impl$3(RetryEventDataDao_Impl dao, RetryEventData data) {
        this.dao = dao;
        this.data = data;
    }

    // Deletes the row inside a transaction and completes the suspend call with Unit.
    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        // If handle throws, setTransactionSuccessful is never reached, so endTransaction in
        // finally rolls the deletion back.
        database.beginTransaction();
        try {
            dao.__deletionAdapterOfRetryEventData.handle(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
