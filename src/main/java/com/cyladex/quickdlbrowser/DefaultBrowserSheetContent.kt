/*
 * Composable body of a bottom sheet that invites the user to put the app's icon on the home
 * screen. One white column stacks a close icon, two instruction texts, a large preview of the
 * launcher icon with the app name, and two buttons. Visibility lives in the caller's
 * showBottomSheet state. The close icon and the second button set it to false directly, while the
 * first button requests the shortcut through AddShortcutAction, which then clears it. mContext is
 * passed along as a Ref, so that callback reads the context only when it is clicked.
 */
package com.cyladex.quickdlbrowser

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import kotlin.jvm.internal.Ref

@Composable
fun DefaultBrowserSheetContent(
    showBottomSheet: MutableState<Boolean>,
    mContext: Ref.ObjectRef<Context>,
) {
    // Only the top corners are rounded, so the sheet looks like it rises from the bottom edge. The
    // same shape feeds both background and clip, so the fill and the clipped content share one
    // outline.
    val roundedShapeHalf17 = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, roundedShapeHalf17)
            .clip(roundedShapeHalf17),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Close control pushed to the end side by align(End) and inset 30dp from the edge. Tapping
        // it hides the sheet without adding anything.
        Image(
            painter = painterResource(R.mipmap.ic_close_circle),
            contentDescription = "close",
            modifier = Modifier
                .padding(end = 30.dp)
                .align(Alignment.End)
                .clickable { showBottomSheet.value = false }
        )
        Spacer(modifier = Modifier.height(3.dp))
        Text(
            text = stringResource(id = R.string.pixel_launcher),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTypography.titleLarge,
        )
        Text(
            text = stringResource(id = R.string.touch_hold_the_homescreen),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.subtitleBold
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Preview of the icon that AddShortcutAction installs, which uses the same ic_launcher
        // resource.
        Image(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = "",
            modifier = Modifier
                .size(105.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(15.dp))
        // App name under the preview, matching the label given to the shortcut.
        Text(
            text = stringResource(id = R.string.app_name),
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The second button repeats this chain inline, so both buttons get the same full width and
        // 47dp side inset.
        val modifier1 = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = 47.dp)

        val buttonShape = RoundedCornerShape(15.dp)
        Button(
            onClick = AddShortcutAction(mContext, showBottomSheet),
            modifier = modifier1,
            shape = buttonShape,
            colors = ButtonDefaults.buttonColors(Color(0xFFF78926)),
            content = { Text(stringResource(R.string.add_to_home_screen), color = Color.White) }
        )
        Spacer(modifier = Modifier.height(5.dp))

        // Has the same effect as the close icon: it only hides the sheet and makes no shortcut
        // request.
        Button(
            onClick = HideBottomSheetAction(showBottomSheet),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(horizontal = 47.dp),
            shape = buttonShape,
            colors = ButtonDefaults.buttonColors(Color.Transparent),
            content = { Text(stringResource(R.string.maybe_later), color = Color(0xFF2E2E2E)) }
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
