/*
 * Handles search submission: an empty query shows an error toast, and a query that passes URL
 * validation sets the view model's loading flag.
 */
package com.cyladex.quickdlbrowser.videodown

import android.os.Handler
import android.os.Looper
import app.util.UrlValidator
import com.cyladex.quickdlbrowser.R
import common.ToastHolder
import helpers.ComposeNodeHelper
import kotlin.jvm.internal.Ref

/**
 * The view model is read through a shared reference, so invoke sees whatever element that
 * reference holds at call time.
 */
class SearchSubmitAction(
    private val mViewModel: Ref.ObjectRef<VideoMainViewModel>,
    private val activity: VideoDownLoadActivity
) : Function0<Unit> {
    override fun invoke() {
        // Null and empty text both count as missing input.
        if (mViewModel.element.searchText.value.isNullOrEmpty()) {
            val string1 = activity.getString(R.string.entered_the_url_incorrectly)
            // Drop the previously shown toast before showing a new one
            ToastHolder.toast?.cancel()
            ComposeNodeHelper.showToast(string1, 1, Handler(Looper.getMainLooper()))
        } else {
            // Non-empty text that fails validation falls through with no feedback, and loading
            // stays unchanged.
            if (UrlValidator.validAsUrl(mViewModel.element.searchText.value)) {
                mViewModel.element.isLoading.value = true
            }
        }
    }
}
