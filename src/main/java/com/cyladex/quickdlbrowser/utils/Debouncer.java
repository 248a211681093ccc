package com.cyladex.quickdlbrowser.utils;

import async.DefaultDispatchers;

import context.CoroutineContext;

import dispatch.MainDispatchers;

import extensions.CloseableExtensions;

import functions.Function0;

import runtime.KotlinSupport;

import scheduling.BackgroundScheduler;

public final class Debouncer {
    public final CoroutineContext scope;
    public final long delayMillis;
    public boolean debounced;
    
    public Debouncer(long delayMillis) {
        CoroutineContext main = MainDispatchers.MAIN;
        BackgroundScheduler defaultScheduler = DefaultDispatchers.DEFAULT;

        KotlinSupport.checkNotNullParameter(main, "coroutineContext");
        this.delayMillis = delayMillis;
        this.scope = main;
    }

    public final void debounce(Function0 action) {
        KotlinSupport.checkNotNullParameter(action, "action");
        if (!this.debounced) {
            action.invoke();
            this.debounced = true;
            CloseableExtensions.launch(CloseableExtensions.coroutineScope(scope), null, null, new Debouncer$debounce$1(this, null), 3);
        }
    }
}
