package com.cyladex.quickdlbrowser.effile

/**
 * One shared no-op instance, so every row receives the same callback.
 */
object FileBrowserActivityLazyBrowserFiles221 : Function2<Boolean, Int, Unit> {
    // Item clicks in the lazy file list need no extra handling here
    override fun invoke(flag: Boolean, index: Int) {

    }

}
