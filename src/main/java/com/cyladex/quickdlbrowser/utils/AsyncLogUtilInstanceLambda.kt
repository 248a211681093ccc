/*
 * Function object that builds a new AsyncLogUtil on every call and caches nothing.
 */
package com.cyladex.quickdlbrowser.utils

internal object AsyncLogUtilInstanceLambda : () -> com.cyladex.quickdlbrowser.utils.AsyncLogUtil {
    override fun invoke(): com.cyladex.quickdlbrowser.utils.AsyncLogUtil {
        return com.cyladex.quickdlbrowser.utils.AsyncLogUtil()
    }
}
