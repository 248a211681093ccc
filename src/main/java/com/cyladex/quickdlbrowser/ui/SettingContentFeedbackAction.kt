/*
 * Shows the feedback-tips string as a toast. The context is read from the ObjectRef when the
 * action runs, so reassigning element beforehand changes the context used.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import com.cyladex.quickdlbrowser.R
import utils.ToastUtils
import kotlin.jvm.internal.Ref

class SettingContentFeedbackAction(private val context: Ref.ObjectRef<Context>) : Function0<Unit> {
    override fun invoke(): Unit {
        val element = context.element
        ToastUtils.showToast(element, element.resources.getString(R.string.myfeedback_tips))
    }
}
