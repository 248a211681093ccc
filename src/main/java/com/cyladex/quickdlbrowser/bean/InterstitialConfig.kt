/*
 * Interstitial ad settings, defaulting to switch 1, timeout 8, interval 90.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

data class InterstitialConfig(
    val switch:Int = 1,
    val load_over_time:Int = 8,
    val interval:Int = 90,
    val change:ChangeConfig
): Serializable
