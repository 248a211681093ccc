/*
 * Holds one file or folder entry for the file lists, with display, selection, expansion and sort
 * state kept on the same object. Two constructor forms exist, and the init block runs for both. It
 * reconciles the alternate field names into the fields the readers use. deepCopy gives an
 * independent copy by round-tripping the entry through JSON.
 */
package com.cyladex.quickdlbrowser.bean

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.Serializable

data class FileInfoBean(
    var dirName: String = "",

    var fileName: String = "",

    var isFile: Boolean = false,
    var isLoading: Boolean = false,

    val dateModify: String = "",

    var absolutePath: String = "",

    var fileSize: Long = 0,

    val timeLength: Long = 0,

    var isChecked: Boolean = false,

    var folderChildren:MutableList<FileInfoBean> = ArrayList(),

    var isAd: Boolean = false,

    var isCheckState:Boolean = false,

    var fileSizeStr: String = "",

    var hashCode: String = "",

    var obj: Any? = null,

    var dirNum: Int = 0,

    var isExpanded:Boolean = false,

    var fileUri: Uri? = null,

    // Names HomeViewModel fills; init copies them into dirName, absolutePath, isFile and fileUri,
    // which the readers use.
    val folderName: String = "",
    val filePath: String = "",
    val isFold: Boolean = false,
    val uri: Uri? = null,
    var fileId: String = "",
    var isShowWidthAll: Boolean = false,
    var isGroup: Boolean = false,

    // Browser sort keys: bytes (a top-level folder's child count) and last-modified millis.
    var folderSize: Long = 0,
    var folderRealTime: Long = 0

):Serializable {
    /**
     * Each copy fills its target only while that target is still empty or null, so a value passed
     * directly wins over its alternate. isFold can only set isFile to true, never clear it.
     */
    init {
        if (dirName.isEmpty()) dirName = folderName
        if (absolutePath.isEmpty()) absolutePath = filePath
        if (isFold) isFile = true
        if (fileUri == null) fileUri = uri
    }

    /** The junk-file check's form: a* values land in the matching fields. */
    constructor(
        aParentName: String, aName: String, aIsFile: Boolean, aLastModifiedDate: String,
        aAbsolutePath: String, aFileSize: Long, aFileSizeLong: Long, aSdCard: Boolean,
        aFileSizeText: String, aIsDownloadPath: Boolean
    ) : this(
        dirName = aParentName, fileName = aName, isFile = aIsFile, dateModify = aLastModifiedDate,
        absolutePath = aAbsolutePath, fileSize = aFileSizeLong, fileSizeStr = aFileSizeText
    )

    val isDirectory: Boolean
        get() = !isFile

    companion object {
        const val TYPE_ALL = 0x00      //全部类型
        const val TYPE_IMAGE = 0x01
        const val TYPE_AUDIO = 0x02
        const val TYPE_VIDEO = 0x03
        const val TYPE_OTHER = 0x04
    }

    /**
     * Serializes this entry to JSON and parses it back into a new instance, so nested
     * folderChildren entries come back as fresh objects rather than shared references.
     */
    fun deepCopy(): FileInfoBean {
        // Gson gets an adapter for Uri and its subtypes that stores each Uri as its string form
        // and rebuilds it with Uri.parse, keeping null as JSON null.
        val gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, object : TypeAdapter<Uri>() {
            override fun write(out: JsonWriter, value: Uri?) {
                if (value == null) out.nullValue() else out.value(value.toString())
            }

            override fun read(input: JsonReader): Uri? {
                if (input.peek() == JsonToken.NULL) {
                    input.nextNull()
                    return null
                }
                return Uri.parse(input.nextString())
            }
        }).create()
        return gson.fromJson(gson.toJson(this), FileInfoBean::class.java)
    }

    /**
     * Takes the text after the last dot, so "clip.final.mp4" gives "mp4". A name with no dot, such
     * as "README", gives "", and so does any entry whose isFile is false.
     */
    val fileExtension: String
        get() = if (isFile) this.fileName.substringAfterLast('.', "") else ""
}
