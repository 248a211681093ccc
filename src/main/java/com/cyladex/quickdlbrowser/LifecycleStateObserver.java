package com.cyladex.quickdlbrowser;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import gf.m;

/**
 * Passes each lifecycle event, with the shared state, to the Home screen handler that updates it.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final MutableState state;

    public LifecycleStateObserver(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The owner goes to m.l but is otherwise unused; only state and event reach the handler.
        m.l(lifecycleOwner, "<anonymous parameter 0>");
        m.l(event, "event");
        HomeKt$HomeCompose$1$1._access$invoke$lambda$11$lambda$6(this.state, event);
    }
}
