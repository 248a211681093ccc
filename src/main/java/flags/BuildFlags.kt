/*
 * Static copy of the isOpenLog default, read once at class load.
 */
package flags

import app.DefaultValues

object BuildFlags {
    @JvmField
    val isOpenLog: Boolean = DefaultValues.isOpenLog
}
