/*
 * Inflate function object for the native ad layout binding, forwarding the inflater, the optional
 * parent and the attach flag unchanged to the generated inflate method.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyladex.quickdlbrowser.databinding.LayoutNativeAdBinding

object NativeAdInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutNativeAdBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutNativeAdBinding {
        return LayoutNativeAdBinding.inflate(inflater, parent, attachToParent)
    }
}
