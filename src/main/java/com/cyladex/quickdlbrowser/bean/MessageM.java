/*
 * Wraps one message string as an immutable value. Its equality, hash and text form all come from
 * msg alone, so two instances with equal text are interchangeable as keys.
 */
package com.cyladex.quickdlbrowser.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class MessageM {
    public final String msg;

    public MessageM(String msg) {
        this.msg = msg;
    }

    public String toString() {
        return "MessageM(msg=" + this.msg + ")";
    }

    /**
     * Unlike equals, which compares through the null-aware Intrinsics.areEqual, this calls
     * msg.hashCode() directly, so an instance built with null throws NullPointerException here.
     */
    public int hashCode() {
        return this.msg.hashCode();
    }

    /**
     * Same instance, or another MessageM with an equal msg, counts as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MessageM)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.msg, ((MessageM) obj).msg)) {
                return false;
            }
        }
        return true;
    }
}
