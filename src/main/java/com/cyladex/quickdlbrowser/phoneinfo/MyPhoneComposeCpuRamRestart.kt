/*
 * Callable Compose wrapper that renders MyPhoneComposeCpuRam each time it is invoked.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable

class MyPhoneComposeCpuRamRestart {
    @Composable
    operator fun invoke() {
        MyPhoneComposeCpuRam()
    }
}
