/*
 * When the composition leaves, pauses Glide requests for the context and logs it. The ref's
 * element is read at dispose time, not when the effect starts.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Ref
import logging.DebugLog

class GalleryDisposeEffect(
    private val mContext: Ref.ObjectRef<Context>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(thisDisposableEffect: DisposableEffectScope): DisposableEffectResult {
        val dupLicateData = this.mContext

        return thisDisposableEffect.onDispose {
            com.bumptech.glide.Glide.with(dupLicateData.element).pauseRequests()
            DebugLog.log("mediasc", "scorlling,,onScroll Done")
        }
    }
}
