/*
 * Static copy of the isOpenLog default, read once at class load.
 */
package debug

import app.DefaultValues

object DebugFlags {
    @JvmField
    val isOpenLog: Boolean = DefaultValues.isOpenLog
}
