package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.ui.ExpandableItem
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/** Titles of the five junk groups, in the order getDataFromSDCard fills them. */
val junkGroupTitles = intArrayOf(
    R.string.junk_group_alr, R.string.junk_group_tmp, R.string.junk_group_download,
    R.string.junk_group_apk, R.string.junk_group_screenshots
)

/** A new scan starts from an empty junk list and count. */
fun scanFilesEffect(fileList: MutableState<MutableList<FileInfoBean>>, fileCount: MutableState<Int>) {
    fileList.value.clear()
    fileCount.value = 0
}

fun systemBarEffect(systemUiController: SystemUiController) {
    systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
}

/** The title's back arrow goes through the activity's back handling. */
fun checkFileTitleBack(context: Context) {
    (context as? Activity)?.onBackPressed()
}

/** The title has no right icon on this screen (isRight is false), so there is nothing to do. */
fun checkFileTitleAction(context: Context) {
}

/**
 * Seeds the five groups (ALR, TMP, DOWNLOAD, APK, SCREENSHOTS), all checked and loading, then
 * scans storage and sorts the files into them.
 */
suspend fun loadFilesEffect(fileViewModel: MgFileViewModel) {
    val groups = Ref.ObjectRef<List<FileInfoBean>>()
    groups.element = List(junkGroupTitles.size) { FileInfoBean(isLoading = true, isChecked = true) }
    withContext(Dispatchers.IO) {
        fileViewModel.getDataFromSDCard(groups)
    }
}

/** One expandable row per group: checkbox, size, and the group's files when expanded. */
fun LazyListScope.fileListItems(
    groups: List<FileInfoBean>,
    mgFileViewModel: MgFileViewModel,
    fileList: MutableState<MutableList<FileInfoBean>>,
    fileCount: MutableState<Int>,
    fileViewModel: MgFileViewModel
) {
    itemsIndexed(groups) { index, group ->
        val expanded = remember(group) { mutableStateOf(group.isExpanded) }
        val checked = remember(group) { mutableStateOf(group.isChecked) }
        ExpandableItem(
            group,
            title = stringResource(junkGroupTitles[index]),
            modifier = Modifier.padding(vertical = 5.dp),
            subTitle = group.fileSizeStr,
            index = index,
            expanded = expanded.value,
            subItem = {
                Column {
                    for (child in group.folderChildren) {
                        JunkFileRow(child)
                    }
                }
            },
            invokeClick = {
                group.isExpanded = it
                expanded.value = it
            },
            checkClick = { _, isChecked ->
                group.isChecked = isChecked
                checked.value = isChecked
            }
        )
    }
}

@Composable
private fun JunkFileRow(file: FileInfoBean) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 6.dp, horizontal = 10.dp)) {
        Text(
            file.fileName, modifier = Modifier.weight(1f), maxLines = 1,
            overflow = TextOverflow.Ellipsis, fontSize = 12.sp
        )
        Text(file.fileSizeStr, fontSize = 12.sp, color = Color(0xFFA3A3A3))
    }
}

/**
 * Deletes the files of the checked groups, updates the totals, then plays the clean animation
 * and the "delete" interstitial.
 */
fun checkFileButtonClick(
    context: Context,
    fileList: MutableState<MutableList<FileInfoBean>>,
    mgFileViewModel: MgFileViewModel,
    groups: List<FileInfoBean>,
    recomposeScope: RecomposeScope,
    fileCount: MutableState<Int>
) {
    if (groups.none { it.isChecked && it.folderChildren.isNotEmpty() }) return
    mgFileViewModel.viewModelScope.launch {
        mgFileViewModel.deleteCheckedFiles(context, groups)
        fileCount.value = fileList.value.size
        recomposeScope.invalidate()
        LottieCallbackDialog(context, "clean.json") { dialog ->
            InterstitialAdManager.getInstance().show(context as Activity, 4000L, "delete") {
                dialog.dismiss()
            }
        }.show()
    }
}

@Composable
fun checkFileButtonLabel(fileCount: MutableState<Int>) {
    Text(stringResource(R.string.clean) + " (" + fileCount.value + ")", color = Color.White)
}
