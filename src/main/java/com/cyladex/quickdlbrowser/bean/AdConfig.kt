/*
 * Bundles ad settings into one serializable value: timers in seconds, a notification send cap, and
 * interstitial, open, native and banner blocks, each defaulted when omitted.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

/**
 * Only the first four fields are var, so only the timers and notification limits can change after
 * construction.
 */
data class AdConfig(
    var firstShow: Int = 15,// 冷启动多久后显示上一个插屏广告 秒
    var showInterval: Int = 15,// 插屏广告间隔 秒
    var notySendTimes: Int = 1, // 最大可为通知发送次数
    var limitTime: Int = 20, //post通知时，等待超过的时间，
    val inters: InterstitialConfig = InterstitialConfig(
        0,
        0,
        0,
        ChangeConfig(adsId = "INTERSTITIAL_AD_UNIT_ID", adsIdR = "INTERSTITIAL_AD_UNIT_ID_R")
    ), // Intersitial广告配置信息
    val open: OpenConfig = OpenConfig(
        0,
        0,
        0,
        ChangeConfig(adsId = "OPEN_AD_UNIT_ID", adsIdR = "OPEN_AD_UNIT_ID_R")
    ), // 开屏广告配置信息
    val nat: NatConfig = NatConfig(
        0,
        ChangeConfig(
            adsId = "NATIVE_AD_UNIT_ID",
            adsIdR = "NATIVE_AD_UNIT_ID_R"
        )
    ),// Native广告配置信息
    val ban: BanConfig = BanConfig(),
    val outNotifyInType: Int = 1, // 外部发通知进来时的应用内通知类型
    val maxSDKKey: String = ""
) : Serializable
