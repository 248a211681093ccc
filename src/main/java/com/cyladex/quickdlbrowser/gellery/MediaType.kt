/*
 * Media kinds that kotlinx.serialization can serialize and that travel through a Parcel as their
 * constant name.
 */
package com.cyladex.quickdlbrowser.gellery

import android.os.Parcel
import android.os.Parcelable

/**
 * Kind of a MediaStore item; parcelled by name (read back through app.parcel.ParcelCreator(1)).
 */
@kotlinx.serialization.Serializable
enum class MediaType : Parcelable {
    IMAGE, VIDEO, AUDIO, DOCX, ZIP, APK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaType> = object : Parcelable.Creator<MediaType> {
            // valueOf needs a name that writeToParcel wrote. A null string fails at !!, and an
            // unknown name throws IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): MediaType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<MediaType?> = arrayOfNulls(size)
        }
    }
}
