/*
 * Holds one ad format's unit id pair and a time value.
 */
package com.cyladex.quickdlbrowser.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the JSON keys ads_id and ads_id_r onto adsId and adsIdR.
 */
data class ChangeConfig(
    @SerializedName("ads_id")
    val adsId: String = "INTERSTITIAL_AD_UNIT_ID",
    @SerializedName("ads_id_r")
    val adsIdR: String = "INTERSTITIAL_AD_UNIT_ID_R",
    val ads_time: Int = 10080,
) : Serializable
