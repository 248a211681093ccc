/*
 * Click handler that starts SettingsActivity from the Ref's current context. Unlike the other
 * click handlers, it logs no analytics event.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.ui.SettingsActivity
import kotlin.jvm.internal.Ref

class MyPhoneSettingsClick(private val mContext: Ref.ObjectRef<Context>): () -> Unit {
    override fun invoke() {
        mContext.element.startActivity(Intent(mContext.element, SettingsActivity::class.java))
    }
}
