/*
 * When invoked, posts a log entry named install through HttpUtil, using the activity as context,
 * then calls sendLoadEvent and then fetchMyConfig. The install entry is a JSON object whose only
 * field is its name.
 */
package com.cyladex.quickdlbrowser.utils

internal class LifecycleHelperOnActivityCreated(private val activity: android.app.Activity, private val helper: com.cyladex.quickdlbrowser.utils.LifecycleHelper) : () -> kotlin.Unit {
    override fun invoke() {
        val logInfo: org.json.JSONObject = org.json.JSONObject()
        logInfo.put("name", "install")
        com.cyladex.quickdlbrowser.network.HttpUtil.postLog(activity, logInfo, com.cyladex.quickdlbrowser.network.PostLogCallback())
        com.cyladex.quickdlbrowser.utils.LifecycleHelper.sendLoadEvent()
        app.config.ConfigRepository.fetchMyConfig()
    }
}
