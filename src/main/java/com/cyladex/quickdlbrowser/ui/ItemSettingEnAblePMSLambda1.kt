/*
 * Renders the notification-permission row in the settings list: an icon, a label that takes the
 * free width and, for most labels, an on/off image that follows the stored flag. A tap is handled
 * by ItemSettingEnAblePMSClickLambda, which gets the flag, context reference, callback and dialog
 * state passed in here. That handler opens the dialog when the row is enabled and requests
 * permission when it is not. The flag never changes inside this object.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyladex.quickdlbrowser.R

import kotlin.jvm.internal.Ref

internal class ItemSettingEnAblePMSLambda1(
    private val isShowStabilityEnable: Boolean,
    private val contextRef: Ref.ObjectRef<Context>,
    private val function: (Boolean) -> Unit,
    private val showCloseDialogState: MutableState<Boolean>,
    private val icon: Int,
    private val text: String,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // The 58dp row becomes clickable before width and padding are applied, so taps on the 16dp
        // side padding also trigger the handler.
        Row(
            modifier = Modifier
                .height(58.dp)
                .clickable(
                    onClick = ItemSettingEnAblePMSClickLambda(
                        isShowStabilityEnable,
                        contextRef,
                        function,
                        showCloseDialogState,
                    ),
                )
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has an empty content description, so it has no spoken label.
            Image(painter = painterResource(icon), contentDescription = "")
            // weight(1f) stretches the label across the free width and keeps any toggle image at
            // the end of the row.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(R.color.c_2e2e2e),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Toggle icon is only shown for non-empty rows that are not the version row
            if (text.isNotEmpty() && !text.contains("version", false)) {
                // The label check above is case-sensitive: "Check version" shows no toggle, but
                // "Version" does; an enabled row shows ic_close_open and a disabled row shows
                // ic_close.
                if (isShowStabilityEnable) {
                    Image(painter = painterResource(R.mipmap.ic_close_open), contentDescription = "")
                } else {
                    Image(painter = painterResource(R.mipmap.ic_close), contentDescription = "")
                }
            }
        }
    }
}
