/*
 * Holds the DELETE statement run by the DAO's deletion adapter, so rows are matched by primary key
 * alone and the entity's other fields play no part.
 */
package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RetryEventDataDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `retry_event_data` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // An id with no matching row deletes nothing and raises no error.
        statement.bindLong(1, ((RetryEventData) entity).getId());
    }

    protected RetryEventDataDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
