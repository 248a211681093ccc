/*
 * Singleton function object whose invoke builds a new InterstitialAdManager.
 */
package com.cyladex.quickdlbrowser.myads

internal object IntersMgInstanceFactory: kotlin.jvm.functions.Function0<InterstitialAdManager> {
    override fun invoke() = InterstitialAdManager()
}
