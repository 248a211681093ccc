package com.cyladex.quickdlbrowser.bean

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Forwards every call to the shared UriSerializer, so reading and writing use the same "Uri"
 * string form. An object, as the serialization plugin takes a `with` serializer's one instance.
 */
object UriConverter : KSerializer<Uri> {
    val serializer: UriSerializer = UriSerializer.instance

    override fun serialize(encoder: Encoder, value: Uri) = serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Uri = serializer.deserialize(decoder)

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor
}
