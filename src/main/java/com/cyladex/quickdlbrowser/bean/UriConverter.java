package com.cyladex.quickdlbrowser.bean;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Forwards every call to the shared UriSerializer, so reading and writing use the same "Uri"
 * string form.
 */
@StabilityInferred(parameters = 0)
public final class UriConverter implements KSerializer<Uri> {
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
    public void serialize(Encoder encoder, Uri o) {
        Uri value = o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        this.serializer.serialize(encoder, value);
    }

    @Override
    public Uri deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return this.serializer.deserialize(decoder);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.serializer.getDescriptor();
    }
}
