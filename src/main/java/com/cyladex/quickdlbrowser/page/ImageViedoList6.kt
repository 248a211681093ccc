/*
 * Deletes every item currently in the gallery list after a Lottie dialog and an interstitial ad
 * under the "delete" key; only the ad's callback starts the deletion. On success the delete dialog
 * closes, the list is cleared and a success toast is debounced by 500 ms. On failure any current
 * toast is cancelled before a long failure toast is posted on the main looper.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.utils.Debouncer
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import app.dialog.LottieCallbackDialog
import app.AppGlobals
import helper.ComposeNodeHelper

class ImageViedoList6(
    private val mContext: Context,
    private val galleryViewModel: GalleryViewModel,
    private val showDeleteDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        LottieCallbackDialog(mContext, "clean.json") {
            // The cast throws if mContext is not an Activity.
            InterstitialAdManager.getInstance().show(
                mContext as Activity,
                "delete"
            ) {
                it.dismiss()
                // map builds a separate list, so clearing mediaItems later leaves the URIs being
                // deleted intact.
                val tmpUris = galleryViewModel.mediaItems.map {
                    it.uri
                }
                OperatorUtils.deleteUris(mContext, tmpUris) {
                    if (it) {
                        showDeleteDialog.value = false
                        galleryViewModel.mediaItems.clear()
                        Debouncer(500).debounce(DeleteSuccessToast)
                    } else {
                        val tmpString = AppEF.getString(R.string.delete_fail)
                        var tmpToast = AppGlobals.currentToast;
                        if (tmpToast != null) {
                            tmpToast.cancel()
                        }
                        ComposeNodeHelper.showToast(tmpString, Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
                    }
                }
            }
        }.show()
    }
}
