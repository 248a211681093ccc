/*
 * Turns MediaStore rows of one media type into a Flow that emits a fresh list whenever content
 * changes. The flow registers a MediaStoreObserver on the files URI, sends one initial query
 * result, then stays open until the collector cancels, which unregisters the observer.
 * launchMediaOnChange runs sendMediaOnChange in the flow's producer scope, and
 * MediaStoreDataSource binds one MediaStoreQuery to these calls.
 */
package com.cyladex.quickdlbrowser.gellery

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.mediastore.MediaStoreQuery
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun loadMediaStoreData(query: MediaStoreQuery, type: MediaType, sortType: Boolean): Flow<ArrayList<*>?> =
    callbackFlow {
        val handler = Handler(Looper.getMainLooper())

        val observer = MediaStoreObserver(this, query, type, sortType, handler)

        // Registering before the initial query means a change made while that query runs still
        // triggers a re-send rather than being missed.
        query.context.contentResolver.registerContentObserver(
            MediaStoreQuery.filesUri,
            true,
            observer
        )

        val initialData = MediaStoreQuery.queryMedia(query, type, sortType)
        trySend(initialData)

        // callbackFlow requires awaitClose; it suspends until cancellation, so the observer lives
        // exactly as long as collection.
        awaitClose {
            query.context.contentResolver.unregisterContentObserver(observer)
        }
    }

fun sendMediaOnChange(
    producer: SendChannel<ArrayList<*>?>,
    query: MediaStoreQuery,
    type: MediaType,
    sortType: Boolean
) {
    val data = MediaStoreQuery.queryMedia(query, type, sortType)
    producer.trySend(data)
}

/** Re-queries in the flow's own scope (off the main thread) when MediaStoreObserver sees a change. */
fun launchMediaOnChange(scope: ProducerScope<ArrayList<*>?>, query: MediaStoreQuery, type: MediaType, sortType: Boolean) {
    // Launching in the producer scope cancels a pending re-query once the flow closes.
    scope.launch { sendMediaOnChange(scope, query, type, sortType) }
}

/** The gallery's source: MediaStore rows of one type, re-sent on every change. */
class MediaStoreDataSource(context: Context) {
    val query = MediaStoreQuery(context)

    fun loadMediaStoreData(type: MediaType, sortType: Boolean): Flow<ArrayList<*>?> =
        loadMediaStoreData(query, type, sortType)
}
