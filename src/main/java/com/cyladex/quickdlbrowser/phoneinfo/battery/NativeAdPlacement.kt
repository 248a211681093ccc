/*
 * Binding callback that hands its stored placement string to the binding's containerNative view
 * through setPlaceMent.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import com.cyladex.quickdlbrowser.databinding.LayoutNativeAdBinding

class NativeAdPlacement(private val placement: String) : (LayoutNativeAdBinding) -> Unit {
    override fun invoke(binding: LayoutNativeAdBinding) {
        binding.containerNative.setPlaceMent(placement)
    }
}
