package com.cyladex.quickdlbrowser.gellery;

import android.database.ContentObserver;
import android.os.Handler;

import app.mediastore.MediaStoreQuery;

import tf.n_2;

import u4.k_2;

public final class MediaStoreObserver extends ContentObserver {
    public final n_2 scope;
    public final MediaStoreQuery query;
    public final MediaType type;
    public final boolean enabled;

    public MediaStoreObserver(n_2 coroutineScope, MediaStoreQuery mediaStoreQuery, MediaType mediaType, boolean enabled, Handler handler) {
        super(handler);
        this.scope = coroutineScope;
        this.query = mediaStoreQuery;
        this.type = mediaType;
        this.enabled = enabled;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        n_2 coroutineScope = this.scope;
        k_2.J(coroutineScope, null, null, new MediaStoreDataSource$loadMediaStoreData$1$contentObserver$1$onChange$1(coroutineScope, this.query, this.type, this.enabled, null), 3);
    }
}
