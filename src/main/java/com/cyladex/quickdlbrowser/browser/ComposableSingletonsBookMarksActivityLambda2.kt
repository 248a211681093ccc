/*
 * Draws the same ic_more image as ComposableSingletonsBookMarksActivityLambda1, but as a separate
 * singleton object that can be called from composition.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cyladex.quickdlbrowser.R

object ComposableSingletonsBookMarksActivityLambda2 {
    @Composable
    operator fun invoke() {
        // 更多icon
        Image(
            painter = painterResource(id = R.mipmap.ic_more),
            contentDescription = "Delete"
        )
    }
}
