package com.cyladex.quickdlbrowser.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

data class HomeBookBean(
    @SerializedName("mLogoRes")
    var mLogoRes: Int = 0,
    @SerializedName("mBookText")
    var mBookText: String = "",
    @SerializedName("mBookUrl")
    var mBookUrl: String = "",
    @SerializedName("direction")
    var direction: Int = 0,
    @SerializedName("iconURL")
    var iconURL: String = "",
    @SerializedName("isExists")
    var isExists: Int = 0,
    var ID: String = UUID.randomUUID().toString()
) : Serializable {
    /** The default tiles are built with these names: item type = logo code, title = label, page position = direction. */
    constructor(mItemType: Int, bookTitle: String, mBookUrl: String = "", pagePos: Int) :
            this(mLogoRes = mItemType, mBookText = bookTitle, mBookUrl = mBookUrl, direction = pagePos)
}
