package com.cyladex.quickdlbrowser.bean;

import ag.b_2;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import bg.e;

import dg.q0_2;
import dg.r0_2;

import gf.g;
import gf.m;

import java.util.Set;

import kotlin.text.d_2;

import nf.c;

import app.text.l_2;

/**
 * Writes a Uri as its toString() text and reads it back with Uri.parse, so the round trip keeps
 * the string exactly.
 */
@StabilityInferred(parameters = 0)
public final class UriSerializer implements b_2 {
    public static final UriSerializer instance;
    public static final q0_2 descriptor;

    private UriSerializer() {
    }

    static {
        instance = new UriSerializer();
        e kind = e.i;
        // The else branch rejects a blank name with "Blank serial names are prohibited".
        if (!d_2.b1("Uri")) {
            // the serial name must not clash with a built-in primitive serializer
            for (c kClass : (Set<c>) r0_2.a.keySet()) {
                // "Uri" is compared case-insensitively with each built-in name, bare and with a
                // "kotlin." prefix; a match throws during class load, leaving the class unusable.
                String simpleName = ((g) kClass).c();
                m.i(simpleName);
                String capitalizedName = r0_2.a(simpleName);
                if (l_2.J0("Uri", "kotlin." + capitalizedName, true) || l_2.J0("Uri", capitalizedName, true)) {
                    throw new IllegalArgumentException(kotlin.text.c.D0("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name Uri there already exist " + r0_2.a(capitalizedName) + "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            "));
                }
            }
            // Descriptor is created only after the name passed both checks.
            descriptor = new q0_2("Uri", kind);
        } else {
            throw new IllegalArgumentException("Blank serial names are prohibited".toString());
        }
    }

    @Override
    public void a(cg.d_2 encoder, Object o) {
        Uri uri = (Uri) o;
        m.l(encoder, "encoder");
        m.l(uri, "value");
        // The encoded form is the full string; nothing is split into parts.
        String uriString = uri.toString();
        m.k(uriString, "toString(...)");
        ((fg.l_2) encoder).g(uriString);
    }

    @Override
    public Uri b(cg.c decoder) {
        m.l(decoder, "decoder");
        Uri parse = Uri.parse(decoder.x());
        m.k(parse, "parse(...)");
        return parse;
    }

    @Override
    public bg.g c() {
        return descriptor;
    }
}
