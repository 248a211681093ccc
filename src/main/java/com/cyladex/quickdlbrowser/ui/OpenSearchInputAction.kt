/*
 * Opens SearchInputActivity with the model's current search text under "KEY_URL" and waits for a
 * result.
 */
package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.browser.SearchInputActivity
import kotlin.jvm.internal.Ref

class OpenSearchInputAction constructor(
    private val context: Ref.ObjectRef<Context>,
    private val viewModel: Ref.ObjectRef<QBrowserModel>
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(context.element, SearchInputActivity::class.java)
        // Both holders are read when the action runs, not when it is built, so the text sent is
        // whatever searchText holds at click time; the cast below needs an Activity context.
        intent.putExtra("KEY_URL", viewModel.element.searchText.value)
        (context.element as Activity).startActivityForResult(
            intent,
            10001
        )
    }
}
