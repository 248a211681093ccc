/*
 * Singleton composable that draws the ic_more mipmap as an Image; all callers share this single
 * object instead of building their own lambda.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cyladex.quickdlbrowser.R

object ComposableSingletonsBookMarksActivityLambda1 {
    @Composable
    operator fun invoke() {
        // 更多icon
        Image(
            painter = painterResource(id = R.mipmap.ic_more),
            contentDescription = "Delete"
        )
    }
}
