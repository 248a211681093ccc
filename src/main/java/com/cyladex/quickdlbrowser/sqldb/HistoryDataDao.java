/*
 * Declares history_data access in suspend form. Each method takes a Continuation and returns
 * Object, and HistoryDataDao_Impl supplies the SQL and the transactions.
 */
package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.Dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface HistoryDataDao {
    Object getAll(Continuation<? super List<HistoryData>> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object update(HistoryData historyData, Continuation<? super Unit> continuation);

    Object insert(HistoryData historyData, Continuation<? super Unit> continuation);

    Object delete(HistoryData historyData, Continuation<? super Unit> continuation);
}
