/*
 * Installs tap handling for one home grid item inside a pointer-input block. A long press sets the
 * shared showDeleteBtn state to true. A plain tap clears that state and then opens a screen chosen
 * by the item's direction code, passing the item's URL for the bookmark and browser cases. Double
 * tap and press only write log lines. The file-check screen opens only after the storage
 * permission check in PermissionUtils passes.
 */
package com.cyladex.quickdlbrowser

import analytics.EventLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.cyladex.quickdlbrowser.browser.BookMarksActivity
import com.cyladex.quickdlbrowser.browser.BookMarksStoreActivity
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.utils.PermissionUtils
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugLog

internal class HomeTapGestures(
    private val showDeleteBtn: MutableState<Boolean>,
    private val itemBen: HomeBookBean,
    private val mContext: Context
) : suspend (PointerInputScope) -> Unit {
    public override suspend operator fun invoke(p1: PointerInputScope) {
        // Arguments map by position to detectTapGestures' onDoubleTap, onLongPress, onPress and
        // onTap, and the call suspends for as long as the pointer input block runs.
        p1.detectTapGestures(
            DoubleClickLogger,
            object : Function1<Offset, Unit> {
                public override operator fun invoke(p1: Offset) {
                    DebugLog.e("onLongClick ")
                    // Shows the delete button for this item, and a later plain tap hides it again.
                    showDeleteBtn.value = true
                }
            },
            {
                DebugLog.e("onTouch ")
            },
            object : Function1<Offset, Unit> {
                public override operator fun invoke(p1: Offset) {
                    showDeleteBtn.value = false
                    DebugLog.e("onClick ")
                    // direction: 1 video download, 2 file check, 3 bookmark, 4+ browser, else bookmark store
                    if (itemBen.direction == 1) {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                VideoDownLoadActivity::class.java
                            )
                        )
                    } else {
                        if (itemBen.direction == 2) {
                            val storagePermissions = PermissionUtils.storagePermissions
                            // Without permission, the request is made through the context cast to
                            // Activity, so this branch needs an Activity context. ReqCancelLogger
                            // is passed as the callback argument, and the screen is not opened on
                            // this tap.
                            if (!PermissionUtils.hasStoragePermission(mContext)) {
                                EventLogger.logEvent("req_manager_file_pms")
                                PermissionUtils.requestStoragePermission(
                                    mContext as Activity,
                                    ReqCancelLogger
                                )
                                return
                            }
                            // Starts the file-check screen from a GlobalScope coroutine switched
                            // to the main dispatcher, so the launch is not tied to this
                            // composable's scope.
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    mContext.startActivity(Intent(mContext, MgCheckFileActivity::class.java))
                                }
                            }
                            return
                        }
                        if (itemBen.direction == 3) {
                            val intent = Intent(mContext, BookMarksActivity::class.java)
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(itemBen.mBookUrl)
                            mContext.startActivity(intent)
                        } else {
                            // Any direction of 4 or above opens the browser with the item's URL as
                            // ACTION_VIEW data, so direction 7, for example, lands here.
                            if (itemBen.direction >= 4) {
                                val intent = Intent(mContext, QuickBrowserActivity::class.java)
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(itemBen.mBookUrl)
                                mContext.startActivity(intent)
                                return
                            }
                            // Reached only for a direction of 0 or below, which opens the bookmark
                            // store without any URL.
                            val intent = Intent(mContext, BookMarksStoreActivity::class.java)
                            mContext.startActivity(intent)
                        }
                    }
                }
            })
    }
}

