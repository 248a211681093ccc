/*
 * Schema callbacks that RoomOpenHelper drives while the SQLite file is opened. For a new file it
 * creates the three tables and the master identity row; for a destructive migration it drops them;
 * for an existing file it checks the actual columns against the expected ones. On open it wires
 * the live database into the owning RetryEventDatabase_Impl. Each lifecycle step also forwards to
 * the database's registered RoomDatabase.Callback list, and the version 1 passed to super matches
 * the @Database version.
 */
package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class RetryEventDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    public final RetryEventDatabase_Impl impl;

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // These column types and NOT NULL constraints must agree with the Columns in
        // onValidateSchema; changing only one side makes validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `retry_event_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `event_params` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `start_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startName` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `startURL` TEXT NOT NULL, `iconURL` TEXT NOT NULL, `checkState` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `historyURL` TEXT NOT NULL, `iconURL` TEXT NOT NULL, `checkState` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, holding the schema identity hash that
        // RoomOpenHelper compares on later opens. INSERT OR REPLACE keeps it a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf88bece4b19f7e4152a1de2ed4bace8')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        // The tables are dropped before the callbacks get onDestructiveMigration, so callbacks see
        // a database without these tables.
        _db.execSQL("DROP TABLE IF EXISTS `retry_event_data`");
        _db.execSQL("DROP TABLE IF EXISTS `start_data`");
        _db.execSQL("DROP TABLE IF EXISTS `history_data`");
        List list = RetryEventDatabase_Impl.getCallbacksForDrop(this.impl);
        // The callback list may be null, so it is checked before iterating; the same check recurs
        // in onCreate and onOpen.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        List list = RetryEventDatabase_Impl.getCallbacksForCreate(this.impl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is set up before any callback's onOpen
        // runs, so queries made from a callback find a ready database.
        RetryEventDatabase_Impl.setDatabase(this.impl, db);
        RetryEventDatabase_Impl.initInvalidationTracker(this.impl, db);
        List list = RetryEventDatabase_Impl.getCallbacksForOpen(this.impl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room-managed FTS sync triggers are removed before migrations alter the schema.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives name, type, not-null flag and primary-key position (1 for id, 0 for
        // all others). The default value is null for every column.
        HashMap hashMap = new HashMap(3);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, 1));
        hashMap.put("event_params", new TableInfo.Column("event_params", "TEXT", true, 0, null, 1));
        TableInfo tableInfo = new TableInfo("retry_event_data", hashMap, new HashSet(0), new HashSet(0));
        // read builds the actual description of the table from the opened file. The empty sets
        // mean that no foreign keys or indices are expected.
        TableInfo read = TableInfo.read(db, "retry_event_data");
        if (!tableInfo.equals(read)) {
            // The first mismatching table returns false with a message showing the expected and
            // found layouts; tables after it are not checked.
            return new RoomOpenHelper.ValidationResult(false, "retry_event_data(com.cyladex.quickdlbrowser.sqldb.RetryEventData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(6);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("startName", new TableInfo.Column("startName", "TEXT", true, 0, null, 1));
        hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        hashMap2.put("startURL", new TableInfo.Column("startURL", "TEXT", true, 0, null, 1));
        hashMap2.put("iconURL", new TableInfo.Column("iconURL", "TEXT", true, 0, null, 1));
        hashMap2.put("checkState", new TableInfo.Column("checkState", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("start_data", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.read(db, "start_data");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "start_data(com.cyladex.quickdlbrowser.sqldb.StartData).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(6);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap3.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        hashMap3.put("historyURL", new TableInfo.Column("historyURL", "TEXT", true, 0, null, 1));
        hashMap3.put("iconURL", new TableInfo.Column("iconURL", "TEXT", true, 0, null, 1));
        hashMap3.put("checkState", new TableInfo.Column("checkState", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("history_data", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo read3 = TableInfo.read(db, "history_data");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenHelper.ValidationResult(false, "history_data(com.cyladex.quickdlbrowser.sqldb.HistoryData).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * impl is the database whose fields and callback list these lifecycle methods read and set.
     */
    public RetryEventDatabase_Impl$1(RetryEventDatabase_Impl impl) {
        super(1);
        this.impl = impl;
    }
}
