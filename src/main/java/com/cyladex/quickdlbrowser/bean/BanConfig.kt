/*
 * Holds the banner ad switch and unit id, both defaulted.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

data class BanConfig(
    val switch: Int = 1,
    val ads_id: String = "BANNER_AD_UNIT_ID",
) : Serializable
