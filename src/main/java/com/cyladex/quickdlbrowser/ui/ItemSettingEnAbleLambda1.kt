/*
 * Draws one settings row: an icon, a label that fills the remaining width and, for most labels, an
 * on/off image that mirrors the stored flag. A tap anywhere on the row runs an
 * ItemSettingEnAbleClickAction built from the same flag, activity, callback and dialog state, so
 * this class only renders and hands clicks on. The flag is a fixed constructor value, so the
 * toggle image changes only when the row is built again with a new value.
 */
package com.cyladex.quickdlbrowser.ui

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

internal class ItemSettingEnAbleLambda1(
    private val isShowStabilityEnable: Boolean,
    private val activity: SettingsActivity,
    private val function: (Boolean) -> Unit,
    private val showCloseDialogState: MutableState<Boolean>,
    private val icon: Int,
    private val text: String,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // The height is fixed at 58dp, and clickable comes before fillMaxWidth and padding, so the
        // touch area spans the full width, including the 16dp side padding.
        Row(
            modifier = Modifier
                .height(58.dp)
                .clickable(
                    onClick = ItemSettingEnAbleClickAction(
                        isShowStabilityEnable,
                        activity,
                        function,
                        showCloseDialogState,
                    ),
                )
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The empty content description leaves the icon without a spoken label.
            Image(painter = painterResource(icon), contentDescription = "")
            // weight(1f) gives the label all the width left after the icon and toggle, which
            // pushes the toggle to the end of the row.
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
                // The check above is case-sensitive, so a label of "App version" hides the toggle,
                // while "Version" still shows it; ic_close_open stands for enabled and ic_close
                // for disabled.
                if (isShowStabilityEnable) {
                    Image(painter = painterResource(R.mipmap.ic_close_open), contentDescription = "")
                } else {
                    Image(painter = painterResource(R.mipmap.ic_close), contentDescription = "")
                }
            }
        }
    }
}
