/*
 * Stores an event name and its parameter string in a local database so the event can be retried
 * later. The public entry point returns at once and launches the insert on the app-wide coroutine
 * scope. The insert itself runs on the IO dispatcher.
 */
package com.cyladex.quickdlbrowser.network

import android.database.sqlite.SQLiteDatabaseLockedException
import android.util.Log
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.sqldb.RetryEventData
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import core.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers get no signal about whether the row was stored.
 */
fun saveEventForRetry(eventName: String, eventParams: String) {
    AppCoroutineScope.scope.launch { saveEventForRetryBody(eventName, eventParams) }
}

private suspend fun saveEventForRetryBody(
    eventName: String,
    eventParams: String
) {
    withContext(Dispatchers.IO) {
        val retryEventDao =
            RetryEventDatabase
                .getInstance(AppEF.getApplicationContext())
                .retryEventDataDao()
       val RetryEventData = RetryEventData(eventName = eventName, eventParams = eventParams)

        // Insert failures are only logged, so when the database is locked or the insert throws,
        // the event is dropped rather than kept for retry.
        try {
                    retryEventDao.insert(RetryEventData)
                    Log.d(
                        "TAGEF",
                        "Inserted one item: " + RetryEventData
                    )
                }catch (e : SQLiteDatabaseLockedException){
                    Log.e("TAGEF","Database locked exception: ${e.message}")
                }catch (e : Exception) {
                    Log.e("TAGEF","Error inserting event data: ${e.message}")
                }
            }
    }
