/*
 * Click action that runs the confirmation callback first, then toasts the feedback tips string.
 * The Context is read from contextRef at call time, so the ref must be filled before invoke.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import com.cyladex.quickdlbrowser.R
import kotlin.jvm.internal.Ref
import toast.ToastUtils

class RateFeedbackConfirmAction(
    private val onConfirmation: () -> Unit,
    private val contextRef: Ref.ObjectRef<Context>
) : () -> Unit {
    override fun invoke() {
        onConfirmation()
        ToastUtils.showToast(contextRef.element, contextRef.element.resources.getString(R.string.myfeedback_tips))
    }
}
