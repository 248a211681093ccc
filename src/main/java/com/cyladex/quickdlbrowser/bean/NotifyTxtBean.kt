package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

/**
 * Colours are #RRGGBB hex strings; only outNotifyIn cannot be reassigned.
 */
data class NotifyTxtBean(

    var titleTop: String = "",

    var secTitle: String = "",

    var direction: Int = 0,

    var txtColor: String = "#20314b",

    var txtColorX: String = "#DA3333",

    val outNotifyIn: Int = 1,

    ) : Serializable {
    /** The built-in texts name them title, txt, value (= direction) and type (= outNotifyIn). */
    constructor(title: String, txt: String, value: Int, type: Int = 1) :
            this(titleTop = title, secTitle = txt, direction = value, outNotifyIn = type)
}
