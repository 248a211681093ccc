/*
 * The concrete RetryEventDatabase that Room instantiates. It builds the SQLite open helper around
 * the schema delegate, tracks changes to the three tables, and lazily creates one DAO object per
 * table. The static helpers let the delegate in RetryEventDatabase_Impl$1 reach the inherited
 * mCallbacks, mDatabase and invalidation-tracker setup. clearAllTables empties every table in one
 * transaction and then checkpoints and compacts the file.
 */
package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RetryEventDatabase_Impl extends RetryEventDatabase {
    /**
     * Lazily built DAOs; volatile together with the locked checks in the accessors makes each one
     * built once and published fully.
     */
    public volatile RetryEventDataDao_Impl retryEventDataDao;

    public volatile StartDataDao_Impl startDataDao;

    public volatile HistoryDataDao_Impl historyDataDao;

    /**
     * The three callback getters return the same mCallbacks list and differ only in which
     * lifecycle step calls them.
     */
    public static List getCallbacksForDrop(RetryEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(RetryEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the opened database in the inherited field; the delegate calls this from onOpen
     * before any callback runs.
     */
    public static void setDatabase(RetryEventDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(RetryEventDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForOpen(RetryEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The first hash is the identity RoomOpenHelper compares with the row stored in
        // room_master_table; it equals the value createAllTables inserts, so changing one without
        // the other fails the open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RetryEventDatabase_Impl$1(this),
                "cf88bece4b19f7e4152a1de2ed4bace8", "ecbff0cdb2b2e9bb114ed4a08e80079e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory from the configuration chooses the SQLite implementation; this method only
        // supplies the file name and the callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no FTS shadow tables or views, so only the three named
        // tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "retry_event_data","start_data","history_data");
    }

    @Override
    public final void clearAllTables() {
        // The work blocks, so calling this on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `retry_event_data`");
            _db.execSQL("DELETE FROM `start_data`");
            _db.execSQL("DELETE FROM `history_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally after endTransaction, so the deletions logged in the WAL reach
            // the main file before VACUUM. VACUUM is skipped while any transaction is still open,
            // since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter.
        final HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(RetryEventDataDao.class, Collections.emptyList());
        _typeConvertersMap.put(StartDataDao.class, Collections.emptyList());
        _typeConvertersMap.put(HistoryDataDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No automatic migrations are declared, so version changes rely on the destructive
        // fallback set in the builder.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public final RetryEventDataDao retryEventDataDao() {
        // The fast path reads the volatile field without locking; the second check inside
        // synchronized stops two threads from each creating a DAO.
        if (retryEventDataDao != null) {
            return retryEventDataDao;
        } else {
            synchronized(this) {
                if(retryEventDataDao == null) {
                    retryEventDataDao = new RetryEventDataDao_Impl(this);
                }
                return retryEventDataDao;
            }
        }
    }

    @Override
    public final StartDataDao startDataDao() {
        if (startDataDao != null) {
            return startDataDao;
        } else {
            synchronized(this) {
                if(startDataDao == null) {
                    startDataDao = new StartDataDao_Impl(this);
                }
                return startDataDao;
            }
        }
    }

    @Override
    public final HistoryDataDao historyDataDao() {
        if (historyDataDao != null) {
            return historyDataDao;
        } else {
            synchronized(this) {
                if(historyDataDao == null) {
                    historyDataDao = new HistoryDataDao_Impl(this);
                }
                return historyDataDao;
            }
        }
    }
}
