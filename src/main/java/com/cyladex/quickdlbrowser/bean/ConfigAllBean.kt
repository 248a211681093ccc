/*
 * Holds the ad_my_config and user_notify_config strings, both mutable and defaulting to empty.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

data class ConfigAllBean(
    var ad_my_config : String = "",
    var user_notify_config : String = ""
) : Serializable
