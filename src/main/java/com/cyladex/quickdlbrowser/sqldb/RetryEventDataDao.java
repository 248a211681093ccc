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
     * Suspends like getAll and delivers completion through the continuation.
     */
    Object insert(
            RetryEventData retryEventData,
            Continuation<? super Unit> continuation
    );

    /**
     * Delete.
     *
     * @param retryEventData the retry event data.
     * */
    void delete(RetryEventData retryEventData);
}
