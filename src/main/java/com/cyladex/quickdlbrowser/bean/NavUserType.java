/*
 * Lets a navigation argument carry a MediaStoreData value. put stores it in a Bundle as a
 * Parcelable under the key, and get reads it back with a cast. parseValue decodes the value from a
 * string. The superclass is built with false, so the type does not accept null values. put casts
 * its Object argument, so anything other than a MediaStoreData fails with ClassCastException.
 */
package com.cyladex.quickdlbrowser.bean;

import android.net.Uri;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NavType;

import eg.a_2;

import fg.j;

import gf.m;
import gf.o_2;

import h7.b_2;

import kotlinx.serialization.json.internal.WriteMode;

@StabilityInferred(parameters = 0)
public final class NavUserType extends NavType {

    public NavUserType() {
        super(false);
    }

    @Override
    public MediaStoreData get(Bundle bundle, String key) {
        m.l(bundle, "bundle");
        m.l(key, "key");
        return (MediaStoreData) bundle.getParcelable(key);
    }

    @Override
    public MediaStoreData parseValue(String value) {
        m.l(value, "value");
        a_2 json = a_2.d;
        ag.a_2 deserializer = b_2.P(json.b, o_2.b(MediaStoreData.class));
        fg.m lexer = new fg.m(value);
        // The decoder runs in object mode over a lexer made from the input string and uses the
        // deserializer looked up for MediaStoreData.
        Object result = new j(json, WriteMode.OBJ, lexer, deserializer.c(), null).y(deserializer);
        // the whole input has to be consumed by the decoder
        if (lexer.g() != 10) {
            int position = lexer.a - 1;
            fg.m.p(lexer, "Expected EOF after parsing, but had " + lexer.e.charAt(position) + " instead", 0, null, 6);
            throw null;
        }
        return (MediaStoreData) result;
    }

    @Override
    public void put(Bundle bundle, String key, Object o) {
        MediaStoreData value = (MediaStoreData) o;
        m.l(bundle, "bundle");
        m.l(key, "key");
        m.l(value, "value");
        bundle.putParcelable(key, value);
    }

    public String toString() {
        a_2 json = a_2.d;
        // The instance itself is encoded with the serializer looked up for NavUserType, then
        // Uri.encode turns reserved characters into %XX escapes.
        String encode = Uri.encode(json.a(b_2.P(json.b, o_2.b(NavUserType.class)), this));
        m.k(encode, "encode(...)");
        return encode;
    }
}
