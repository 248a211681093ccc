package com.cyladex.quickdlbrowser.bean;

import ag.b_2;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import bg.g;

import cg.c;
import cg.d_2;

import gf.m;

/**
 * Forwards every call to the shared UriSerializer, so reading and writing use the same "Uri"
 * string form.
 */
@StabilityInferred(parameters = 0)
public final class UriConverter implements b_2 {
    public final UriSerializer serializer = UriSerializer.instance;

    static {
        new UriConverter();
    }

    /**
     * Private, so instances are made only inside this class.
     */
    private UriConverter() {
    }

    @Override
    public void a(d_2 encoder, Object o) {
        Uri value = (Uri) o;
        m.l(encoder, "encoder");
        m.l(value, "value");
        this.serializer.a(encoder, value);
    }

    @Override
    public Uri b(c decoder) {
        m.l(decoder, "decoder");
        return (Uri) this.serializer.b(decoder);
    }

    @Override
    public g c() {
        return this.serializer.c();
    }
}
