package com.cyladex.quickdlbrowser.utils

import android.app.Activity

/**
 * Returns a deferred action; the request runs with default args only when invoked.
 */
internal fun efPmsRequestAction(
    mContext: Activity,
): () -> Unit = {
    m1.c.l(mContext, PmsRequestArgs.DEFAULT)
}
