/*
 * Startup action that first forces AppEF to load, then calls initAppLovin on the app context.
 */
package com.cyladex.quickdlbrowser.config

import app.AppContextHolder
import com.cyladex.quickdlbrowser.AppEF

internal object AppInitAction : () -> Unit {
    override fun invoke() {
        // Referencing the object on its own triggers its one-time initialization.
        AppEF
        AppContextHolder.appContext.initAppLovin()
    }

}
