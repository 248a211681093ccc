package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.VideoDownBean

@Composable
fun VideoDownItem(item: VideoDownBean, itemIdx: Int, onClick: (VideoDownBean, Int) -> Unit) {
    val isDownResource = remember { mutableStateOf(false) }
    // The painter passed to the content is always the cancel-task icon, whatever the item's state.
    var downIcon = painterResource(id = R.mipmap.ic_cancel_task)

    Surface(
        modifier = Modifier.wrapContentSize().padding(10.dp),
        shape = RoundedCornerShape(17.dp),
        color = Color.White,
        contentColor = Color.White,
        shadowElevation = 6.dp,

        ) {
        videoDownItemContent(isDownResource,item,downIcon)

    }
}


@Composable
fun VideoDownItemFinish(item: VideoDownBean, itemIdx: Int, onClick: (VideoDownBean, Int) -> Unit) {
    val context = LocalContext.current
    val useLongClick = remember { mutableStateOf(false) }
    // curState 2 shows the continue icon and 3 the share icon. Any other value, including unknown
    // ones, falls back to the pause icon.
    val rightPainter =when (item.curState) {
        2 ->{
            painterResource(id = R.mipmap.ic_continue)
        }
        3-> {
            painterResource(id = R.mipmap.ic_share_video)
        }
        else -> painterResource(id = R.mipmap.ic_pause)

    }
    Surface(
        modifier = Modifier.wrapContentSize().padding(10.dp),
        shape = RoundedCornerShape(17.dp),
        color = Color.White,
        contentColor = Color.White,
        shadowElevation = 6.dp,

        ) {
        videoDownItemFinish1(useLongClick,context,item,rightPainter)
    }
    // 显示 BottomSheetDialog
    val state = rememberModalBottomSheetState()

    // The sheet is composed only while useLongClick is true, and dismissing clears it. Its state
    // is remembered above this check, so it persists while the sheet is hidden.
    if (useLongClick.value) {
        ModalBottomSheet(
            onDismissRequest = { useLongClick.value = false },
            sheetState =state,
            content = {
               videoDownItemFinish3(context, item, useLongClick)
            }
        )
    }



}
