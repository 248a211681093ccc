/*
 * Holds the mutable state of one video download: its name, storage paths, source URL, state,
 * progress, size and task ids. The same bean can be carried three ways: as kotlinx JSON text
 * through toString, as an Android Parcel through writeToParcel and the CREATOR companion, or
 * through Java Serializable. The Parcel write and read must list the twelve fields in one matching
 * order. equals and hashCode both cover all twelve fields, so two beans that differ only in
 * progress are unequal.
 */
package com.cyladex.quickdlbrowser.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 0)
data class VideoDownBean(
    var displayName: String = "",
    var path: String = "",
    var url: String = "",
    var dateModified: Long = 0,
    var curState: Int = 0,
    var progress: Float = 0f,
    var size: Long = 0,
    var sizeStr: String = "",
    var displayType: String = "",
    var relativePath: String = "",
    var taskId: String = "",
    var taskIdInt: Int = 0
) : Parcelable, Serializable {
    // JSON form of this bean, URI-encoded
    override fun toString(): String {
        // The encoding escapes braces, quotes and colons, so callers must apply Uri.decode before
        // handing the text back to Json.
        return Uri.encode(Json.encodeToString(this))
    }

    /**
     * The order here is the wire format; createFromParcel reads positionally, so adding or moving
     * a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(path)
        out.writeString(url)
        out.writeLong(dateModified)
        out.writeInt(curState)
        out.writeFloat(progress)
        out.writeLong(size)
        out.writeString(sizeStr)
        out.writeString(displayType)
        out.writeString(relativePath)
        out.writeString(taskId)
        out.writeInt(taskIdInt)

    }

    /**
     * Returns 0 because the bean writes no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoDownBean) {
            return false
        }

        if (displayName != other.displayName) return false
        if (path != other.path) return false
        if (url != other.url) return false
        if (dateModified != other.dateModified) return false
        if (curState != other.curState) return false
        // compareTo matches Float.hashCode: NaN equals NaN, while 0.0f and -0.0f count as
        // different.
        if (progress.compareTo(other.progress) != 0) return false
        if (size != other.size) return false
        if (sizeStr != other.sizeStr) return false
        if (displayType != other.displayType) return false
        if (relativePath != other.relativePath) return false
        if (taskId != other.taskId) return false
        if (taskIdInt != other.taskIdInt) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, so fields equal under equals
     * yield equal hashes.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + dateModified.hashCode()
        result = 31 * result + curState
        result = 31 * result + progress.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + sizeStr.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + relativePath.hashCode()
        result = 31 * result + taskId.hashCode()
        result = 31 * result + taskIdInt
        return result
    }

    companion object CREATOR : Parcelable.Creator<VideoDownBean> {
        /**
         * Strings come back non-null because writeToParcel only writes non-null properties; the !!
         * would throw only on a malformed parcel.
         */
        override fun createFromParcel(parcel: Parcel): VideoDownBean {
            with(parcel) {
                return VideoDownBean(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readInt(),
                    readFloat(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<VideoDownBean?> {
            return arrayOfNulls(size)
        }
    }
}
