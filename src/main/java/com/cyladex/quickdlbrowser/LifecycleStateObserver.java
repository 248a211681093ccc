package com.cyladex.quickdlbrowser;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes each lifecycle event into the shared state that the Home screen reads.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final MutableState state;

    public LifecycleStateObserver(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The owner is only checked for null; the event is written into the shared state.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        this.state.setValue(event);
    }
}
