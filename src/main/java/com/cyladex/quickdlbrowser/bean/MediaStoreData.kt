/*
 * Holds one media item's row id, uri, metadata and a mutable selection flag, and carries it three
 * ways: kotlinx JSON with the Uri handled by UriConverter, an Android Parcel, and Java
 * serialization. The parcel writer and CREATOR read and write fields by position, so both must
 * keep the same order.
 */
package com.cyladex.quickdlbrowser.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.cyladex.quickdlbrowser.gellery.MediaType
import java.io.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
data class MediaStoreData(
    val type: MediaType,
    val rowId: Long,
    @kotlinx.serialization.Serializable(
        with = UriConverter::class
    ) val uri: Uri,
    val mimeType: String = "",
    val dateModified: Long = 0L,
    val orientation: Int = 0,
    val dateTaken: Long = 0L,
    val path: String = "",
    val size: Long = 0L,
    val displayName: String?,
    val timeLengthTime: String = "",
    val mDurationTime: String = "00:00",
    val sizeString: String = "",
    var isCheck: Boolean = false
): Parcelable, Serializable {

    override fun toString(): String {
        // The JSON is URI-encoded so the whole object fits into one URI component; this replaces
        // the data-class text, so logs show encoded JSON too.
        return Uri.encode(Json.encodeToString(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields go out in constructor order because createFromParcel reads them back by position;
        // adding or moving a field means changing both methods together.
        type.writeToParcel(parcel, flags)
        parcel.writeLong(rowId)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        parcel.writeLong(dateModified)
        parcel.writeInt(orientation)
        parcel.writeLong(dateTaken)
        parcel.writeString(path)
        parcel.writeLong(size)
        parcel.writeString(displayName)
        parcel.writeString(timeLengthTime)
        parcel.writeString(mDurationTime)
        parcel.writeString(sizeString)
        // The flag travels as an int, 1 or 0; the reader takes any nonzero value as true.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MediaStoreData> {
        override fun createFromParcel(parcel: Parcel): MediaStoreData {
            // Strings other than displayName are read with !!, so a null in those slots throws
            // NullPointerException; only displayName may come back null.
            return MediaStoreData(
                MediaType.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readParcelable(MediaStoreData::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MediaStoreData?> {
            return arrayOfNulls(size)
        }
    }

}
