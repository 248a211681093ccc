/*
 * Supplies the insert SQL and the way one RetryEventData is bound to it, for the DAO's insertion
 * adapter. Room prepares the statement from createQuery and calls bind for each entity before
 * running it.
 */
package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RetryEventDataDao_Impl$1 extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets its key from
        // AUTOINCREMENT. An id of 5 stays 5, and if that key already exists the insert aborts.
        return "INSERT OR ABORT INTO `retry_event_data` (`id`,`event_name`,`event_params`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RetryEventData data = (RetryEventData) entity;
        // Parameter indices are 1-based and follow the column order of the INSERT.
        statement.bindLong(1, data.getId());
        if (data.getEventName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, data.getEventName());
        }
        if (data.getEventParams() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, data.getEventParams());
        }
    }

    protected RetryEventDataDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
