package com.cyladex.quickdlbrowser.sqldb;

import androidx.room.Dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface RetryEventDataDao {

    /**
     * Gets all.
     *
     * @param continuation the continuation.
     * @return the object
     * */
    Object getAll(Continuation<? super List<RetryEventData>> continuation);

    /**
     * Blocking insert; callers run it off the main thread.
     */
    void insert(
            RetryEventData retryEventData
    );

    /**
     * Delete.
     *
     * @param retryEventData the retry event data.
     * */
    Object delete(RetryEventData retryEventData, Continuation<? super Unit> continuation);
}
