/*
 * A Callable behind the DAO's getAll. It runs the acquired SELECT, maps each cursor row in order
 * to a RetryEventData, and returns the list as the result of the suspend call.
 */
package com.cyladex.quickdlbrowser.sqldb;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class RetryEventDataDao_Impl$4 implements Callable {
    public final RetryEventDataDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public RetryEventDataDao_Impl$4(RetryEventDataDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Indices are looked up by name once, before the loop, so the mapping does not depend
            // on the column order of SELECT *. A missing column throws instead of reading the
            // wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
            int _cursorIndexOfEventParams = CursorUtil.getColumnIndexOrThrow(_cursor, "event_params");
            // getCount sizes the list up front; an empty table yields an empty list, not null.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                RetryEventData _item;
                _item = new RetryEventData(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEventName) ? null : _cursor.getString(_cursorIndexOfEventName), _cursor.isNull(_cursorIndexOfEventParams) ? null : _cursor.getString(_cursorIndexOfEventParams));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both run even when mapping throws, so the cursor is closed and the query is released
            // back to Room; the statement must not be used after call returns.
            _cursor.close();
            statement.release();
        }
    }
}
