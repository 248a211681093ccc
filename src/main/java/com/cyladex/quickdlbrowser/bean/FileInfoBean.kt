package com.cyladex.quickdlbrowser.bean

import android.net.Uri
import com.google.gson.Gson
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

    var folderChildren:List<FileInfoBean> = ArrayList(),

    var isAd: Boolean = false,

    var isCheckState:Boolean = false,

    var fileSizeStr: String = "",

    var hashCode: String = "",

    var obj: Any? = null,

    var dirNum: Int = 0,

    var isExpanded:Boolean = false,

    var fileUri: Uri? = null

):Serializable {
    companion object {
        const val TYPE_ALL = 0x00      //全部类型
        const val TYPE_IMAGE = 0x01
        const val TYPE_AUDIO = 0x02
        const val TYPE_VIDEO = 0x03
        const val TYPE_OTHER = 0x04
    }

    /**
     * Copies through a Gson JSON round trip, so nested folderChildren come back as new objects
     * rather than shared references.
     */
    fun deepCopy(): FileInfoBean {
        return Gson().fromJson(Gson().toJson(this), FileInfoBean::class.java)
    }

    /**
     * Text after the last dot, e.g. "a.tar.gz" gives "gz"; a name without a dot, or a directory,
     * gives "".
     */
    val fileExtension: String
        get() = if (isFile) this.fileName.substringAfterLast('.', "") else ""
}
