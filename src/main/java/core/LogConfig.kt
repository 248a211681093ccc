/*
 * Static copy of the isOpenLog default, read once at class load.
 */
package core

import app.DefaultValues

object LogConfig {
    @JvmField
    val isOpenLog: Boolean = DefaultValues.isOpenLog
}
