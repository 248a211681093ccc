/*
 * Runs an action at most once per window: the first debounce call runs it and sets the debounced
 * flag, and later calls are skipped while that flag stays set.
 */
package com.cyladex.quickdlbrowser.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Debouncer {
    public final CoroutineContext scope;
    public final long delayMillis;
    public boolean debounced;
    
    public Debouncer(long delayMillis) {
        CoroutineContext main = Dispatchers.getMain();
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();

        Intrinsics.checkNotNullParameter(main, "coroutineContext");
        this.delayMillis = delayMillis;
        this.scope = main;
    }

    public final void debounce(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // The action runs before the flag is set, so if it throws, the flag stays false and
        // DebouncerDebounce is not launched; nothing in this class clears the flag.
        if (!this.debounced) {
            action.invoke();
            this.debounced = true;
            new DebouncerDebounce(this).launch();
        }
    }
}
