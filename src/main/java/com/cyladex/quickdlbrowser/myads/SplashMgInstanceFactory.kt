/*
 * Singleton function object whose invoke builds a new AppOpenAdManager.
 */
package com.cyladex.quickdlbrowser.myads

internal object SplashMgInstanceFactory: kotlin.jvm.functions.Function0<AppOpenAdManager> {
    override fun invoke() = AppOpenAdManager()
}
