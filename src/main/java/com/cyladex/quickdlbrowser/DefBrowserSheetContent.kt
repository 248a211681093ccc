/*
 * Draws the body of the default-browser bottom sheet: a close icon, four feature rows and two
 * buttons, all inside a white column with rounded top corners. The caller owns the visibility
 * flag. The close icon and the second button only write false into it, so hiding the sheet depends
 * on the caller composing the sheet only while that flag is true. The first button asks the system
 * to make this app the default browser. It uses the role request on API 29 and up, the
 * default-apps settings screen on API 24 to 28, and does nothing below 24.
 */
package com.cyladex.quickdlbrowser

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.ui.ItemListShowDef

/**
 * mContext serves both to fetch the role service and to start the settings screen. resultLauncher
 * receives the role-request intent, so whatever its result callback does runs once the system
 * dialog returns.
 */
@Composable
fun ColumnScope.DefBrowserSheetContent(
    showBottomSheetDefBrowser: MutableState<Boolean>,
    mContext: Context,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    // The background is drawn with the rounded shape and clip then trims the children to the same
    // shape, so both shapes must keep equal radii or content would show past the corners.
    Column(
        modifier = Modifier.fillMaxWidth().background(
            Color.White,
            RoundedCornerShape(
                topStart = 15.dp,
                topEnd = 15.dp
            )
        ).clip(
            RoundedCornerShape(
                topStart = 15.dp,
                topEnd = 15.dp
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(height = 15.dp))
        // Padding comes before clickable in the modifier chain, so the 20dp end gap is not part of
        // the tap area.
        Image(
            painter = painterResource(id = R.mipmap.ic_close_circle),
            contentDescription = "close",
            modifier = Modifier.align(Alignment.End).padding(end = 20.dp)
                .clickable {
                    showBottomSheetDefBrowser.value = false
                }
        )
        Spacer(modifier = Modifier.height(18.dp))
        ItemListShowDef(
            title = stringResource(id = R.string.smooth_webpage),
            subtitle = stringResource(id = R.string.set_this_as_your_experience),
            icon = R.mipmap.ic_guide_smoothwebpage
        )
        Spacer(modifier = Modifier.height(height = 18.dp))
        ItemListShowDef(
            title = stringResource(id = R.string.safe_browsing),
            subtitle = stringResource(id = R.string.detects_safe_websites_browsing),
            icon = R.mipmap.ic_safe_def
        )
        Spacer(modifier = Modifier.height(18.dp))
        ItemListShowDef(
            title = stringResource(id = R.string.fast_download),
            subtitle = stringResource(id = R.string.enjoy_experience),
            icon = R.mipmap.ic_def_fast_down
        )
        Spacer(modifier = Modifier.height(height = 18.dp))
        ItemListShowDef(
            title = stringResource(id = R.string.lightweight_operation),
            subtitle = stringResource(id = R.string.quickly_navigate_popular_websites),
            icon = R.mipmap.ic_def_lightweight
        )
        Spacer(modifier = Modifier.height(20.dp))
        Button(
            onClick = {
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and up the role manager builds the system request for the browser
                    // role. Launching it through the launcher rather than startActivity lets the
                    // caller react when the dialog closes, whether the user accepted or not.
                    val roleManager =
                        mContext.getSystemService(Context.ROLE_SERVICE) as RoleManager
                    val roleRequestIntent =
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                    resultLauncher.launch(roleRequestIntent)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API 24 to 28 have no browser role, so the user is sent to the default-apps
                    // settings screen instead. The same key is put both as a plain extra and
                    // inside a bundle under the show-fragment-args extra, and nothing reports back
                    // when the user returns.
                    val intent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
                    intent.putExtra(
                        ":settings:fragment_args_key",
                        "default_browser"
                    )
                    val bundle = Bundle()
                    bundle.putString(
                        ":settings:fragment_args_key",
                        "default_browser"
                    )
                    intent.putExtra(
                        ":settings:show_fragment_args",
                        bundle
                    )
                    // NEW_TASK lets startActivity work when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext.startActivity(intent)
                }
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth()
                .padding(horizontal = 47.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF78926)
            ),
            content = {
                Text(
                    text = "开始加速下载",
                    color = Color.White
                )
            }
        )
        Spacer(modifier = Modifier.height(height = 5.dp))
        // Declines without opening anything: like the close icon, it only clears the visibility
        // flag.
        Button(
            onClick = {
                showBottomSheetDefBrowser.value = false
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth()
                .padding(horizontal = 47.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent
            ),
            content = {
                Text(
                    text = "暂不设置",
                    color = Color(0xFF949FAB)
                )
            }
        )
        Spacer(modifier = Modifier.height(height = 38.dp))
    }
}
