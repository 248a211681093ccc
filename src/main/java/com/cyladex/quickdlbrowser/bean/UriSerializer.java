/*
 * Converts android.net.Uri to and from one string for kotlinx.serialization. serialize writes
 * uri.toString(), and deserialize parses the decoded string with Uri.parse. The static block
 * builds one shared instance and a primitive STRING descriptor named "Uri". getDescriptor returns
 * that same descriptor, so formats treat a Uri as a plain string value.
 */
package com.cyladex.quickdlbrowser.bean;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@StabilityInferred(parameters = 0)
public final class UriSerializer implements KSerializer<Uri> {
    /**
     * The private constructor plus this static field make one shared serializer object.
     */
    public static final UriSerializer instance;
    public static final SerialDescriptor descriptor;

    private UriSerializer() {
    }

    static {
        instance = new UriSerializer();
        // PrimitiveSerialDescriptor rejects a blank name or one that clashes with a built-in
        // primitive serializer.
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, Uri o) {
        Uri uri = o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(uri, "value");
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
        encoder.encodeString(uriString);
    }

    @Override
    public Uri deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Uri.parse builds a Uri from any string without validating it, so malformed text still
        // decodes instead of failing here.
        Uri parse = Uri.parse(decoder.decodeString());
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        return parse;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
