/*
 * Room database declaration for three entity tables, stored in a file named by DATABASE_NAME, with
 * one DAO accessor per table. Callers get the single shared instance through the static
 * getInstance, which delegates to Companion, and Room supplies the concrete subclass.
 */
package com.cyladex.quickdlbrowser.sqldb;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@StabilityInferred(
        parameters = 0
)
@Database(
        entities = {RetryEventData.class, StartData.class, HistoryData.class},
        version = 1
)
public abstract class RetryEventDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    // volatile so that a fully built instance written under the lock is visible to threads that
    // read it without locking.
    public static volatile RetryEventDatabase instance;
    // File name handed to Room.databaseBuilder.
    public static final String DATABASE_NAME = "QuickBrowser";

    public abstract RetryEventDataDao retryEventDataDao();
    public abstract StartDataDao startDataDao();
    public abstract HistoryDataDao historyDataDao();

    public static RetryEventDatabase getInstance(final Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {}

        // Double-checked locking so that only one database instance is built.
        public final RetryEventDatabase getInstance(final Context context) {
            RetryEventDatabase existingInstance = instance;
            if (existingInstance == null) {
                synchronized (this) {
                    // Re-read under the lock, because another thread may have built the instance
                    // while this one waited.
                    existingInstance = instance;
                    if (existingInstance == null) {
                        // If the stored version differs and no migration is provided,
                        // fallbackToDestructiveMigration makes Room drop and recreate every table,
                        // losing their rows.
                        RetryEventDatabase createdInstance = Room.databaseBuilder(context, RetryEventDatabase.class, RetryEventDatabase.DATABASE_NAME).fallbackToDestructiveMigration().build();
                        existingInstance = createdInstance;
                        instance = createdInstance;
                    }

                }
            }

            return existingInstance;
        }
    }
}
