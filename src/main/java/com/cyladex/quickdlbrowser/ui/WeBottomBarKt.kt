/*
 * Draws Jetpack Compose bottom navigation bars and a list row with an icon and text. Both bars
 * hold no state of their own. The caller passes the selected index, and each tab picks its pressed
 * or normal icon and its label colour from it. A tap only reports its index through
 * onSelectedChanged, so the highlight moves only once the caller passes the new index back.
 * QuickBrowserBottomBar also starts a storage permission request the first time its file tab is
 * shown. Each tab in both bars is drawn by the shared TabItem cell.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.MainActivity
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.utils.PermissionUtils

import app.ui.theme.AppTypography

import analytics.Analytics

/**
 * Puts the icon above the label in one column. The 4dp vertical padding is added after the
 * caller's modifier, so the caller's weight and click area cover the padded cell.
 */
@Composable
internal fun TabItem(
    iconRes: Int,
    title: String,
    titleColor: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier.size(36.dp)
        )
        Text(
            text = title,
            color = titleColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws two tabs: index 0 and index 1. Any other value of selected leaves both tabs in their
 * normal icon and grey colour.
 */
@Composable
fun WeBottomBar(
    selected: Int,
    onSelectedChanged: (Int) -> Unit
) {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box stacks this 1dp grey line over the Row at the top-left. This lets it act as a
        // top divider, and the Row's 10dp top padding keeps the tabs below it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFE4E4E4))
        )

        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 6.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each tab gets weight(1f), so the Row's width is split equally between the two tabs.
            // The whole weighted cell is clickable, not just the icon.
            TabItem(
                iconRes = if (selected == 0) R.mipmap.icon_home_press else R.mipmap.icon_home_normal,
                title = stringResource(id = R.string.home_str),
                titleColor = if (selected == 0) Color(0xFF63A6F9) else Color(0xFF9599AD),
                modifier = Modifier
                    .weight(1f)
                    .clickable { onSelectedChanged(0) }
            )

            TabItem(
                iconRes = if (selected == 1) R.mipmap.icon_down_press else R.mipmap.icon_down_normal,
                title = stringResource(id = R.string.video_download),
                titleColor = if (selected == 1) Color(0xFF63A6F9) else Color(0xFF9599AD),
                modifier = Modifier
                    .weight(1f)
                    .clickable { onSelectedChanged(1) }
            )
        }
    }
}

/**
 * Lays out an icon, an 18dp gap, then a title over a subtitle, all inset 30dp on each side. The
 * row does not fill the width, so it is only as wide as its content plus padding.
 */
@Composable
fun ItemListShowDef(
    icon: Int,
    title: String,
    subtitle: String,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(18.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, style = AppTypography.bodyDark)
            Text(text = subtitle, style = AppTypography.footnote)
        }
    }
}

@Composable
fun QuickBrowserBottomBar(
    selected: Int,
    onSelectedChanged: (Int) -> Unit
) {
    // The current context is needed both to check the storage permission and to start the request
    // from an activity.
    val ctx = LocalContext.current
    // Ask for file-manager access only once, the first time the file tab is shown
    if (selected == 1) {
        if (!AppEF.storagePermissionRequested) {
            AppEF.storagePermissionRequested = true
            if (!PermissionUtils.hasStoragePermission(ctx)) {
                Analytics.logEvent("req_manager_file_pms")
                if (ctx is com.cyladex.quickdlbrowser.MainActivity) {
                    // The callback is empty, so this bar ignores the result of the request. The
                    // bar looks the same whether access was granted or not.
                    PermissionUtils.requestStoragePermission(ctx) {

                    }
                }
            }
        }
    }
    // Exactly one tab turns orange when selected is 0, 1 or 2. For example, selected = 2 makes cl2
    // orange while cl0 and cl1 stay grey. Any other value leaves all three grey.
    val cl0 = if (selected == 0) Color(0xFFFF902F) else Color(0xFF9599AD)
    val cl1 = if (selected == 1) Color(0xFFFF902F) else Color(0xFF9599AD)
    val cl2 = if (selected == 2) Color(0xFFFF902F) else Color(0xFF9599AD)
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFE4E4E4))
        )

        // The 6dp top padding keeps the tabs just below the divider. The bottom padding is 0,
        // unlike the 6dp in WeBottomBar.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 0.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TabItem(
                iconRes = if (selected == 0) R.mipmap.icon_home_press else R.mipmap.ic_home_normal_home,
                title = stringResource(id = R.string.home_str),
                titleColor = cl0,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onSelectedChanged(0) }
            )
            TabItem(
                iconRes = if (selected == 1) R.mipmap.ic_home_file_press else R.mipmap.ic_home_file_nor,
                title = stringResource(id = R.string.txt_file),
                titleColor = cl1,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onSelectedChanged(1) }
            )
            // The third tab reports index 2. It is the only tab here that no side effect depends
            // on.
            TabItem(
                iconRes = if (selected == 2) R.mipmap.ic_home_myphone else R.mipmap.ic_home_myphone_nor,
                title = stringResource(id = R.string.txt_myphone),
                titleColor = cl2,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onSelectedChanged(2) }
            )
        }
    }
}
