/*
 * Content observer that turns each reported change into a call to launchMediaOnChange. The call
 * passes the producer scope, query, media type and enabled flag fixed at construction. The handler
 * given to the constructor goes to ContentObserver, which uses it to choose the thread onChange
 * runs on.
 */
package com.cyladex.quickdlbrowser.gellery;

import android.database.ContentObserver;
import android.os.Handler;

import app.mediastore.MediaStoreQuery;

import kotlinx.coroutines.channels.ProducerScope;

public final class MediaStoreObserver extends ContentObserver {
    public final ProducerScope scope;
    public final MediaStoreQuery query;
    public final MediaType type;
    public final boolean enabled;

    public MediaStoreObserver(ProducerScope coroutineScope, MediaStoreQuery mediaStoreQuery, MediaType mediaType, boolean enabled, Handler handler) {
        super(handler);
        this.scope = coroutineScope;
        this.query = mediaStoreQuery;
        this.type = mediaType;
        this.enabled = enabled;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        MediaStoreDataSourceKt.launchMediaOnChange(this.scope, this.query, this.type, this.enabled);
    }
}
