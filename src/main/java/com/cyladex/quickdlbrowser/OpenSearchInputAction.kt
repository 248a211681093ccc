/*
 * Click callback that opens SearchInputActivity for a result.
 */
package com.cyladex.quickdlbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.browser.SearchInputActivity

class OpenSearchInputAction(
    private val mContext: Context,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(mContext, SearchInputActivity::class.java)
        // The cast needs an Activity context, or it throws ClassCastException. The result arrives
        // under request code 10001, which the receiving result handler must match.
        intent.putExtra("KEY_URL", "")
        (mContext as Activity).startActivityForResult(intent, 10001)
    }
}
