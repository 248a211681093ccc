/*
 * Holds load_over_time (default 8), switch (default 1) and interval (default 90) with a required
 * ChangeConfig.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

data class OpenConfig(
                      val load_over_time: Int = 8,
    val switch: Int = 1,
    val interval: Int = 90,

    val change: ChangeConfig
) : Serializable
