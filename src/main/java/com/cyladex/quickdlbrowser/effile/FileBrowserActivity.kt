/*
 * Renders a file-browser screen in Compose: a title bar whose right action opens a sort sheet, a
 * breadcrumb row for the current path, the current folder's entries, and an operator bar shown
 * once every entry is selected. All composables share one MgFileBrowserViewModel. Its folderStack
 * and breadcrumbs hold the navigation path, fileList holds the visible entries, and selectedItems,
 * isMultiSelect and isAllSelected hold the selection. Opening a folder pushes onto the stack,
 * while back or a breadcrumb tap pops it; each move then calls loadChildFiles for the new folder.
 * Back first clears a full selection, then climbs one folder, and at the root shows an
 * interstitial before finishing.
 */
package com.cyladex.quickdlbrowser.effile

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import com.cyladex.quickdlbrowser.page.OperatorListForBrowser
import com.cyladex.quickdlbrowser.ui.Titles
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import app.ui.theme.AppTypography

import java.io.File
import kotlin.jvm.internal.Ref

class FileBrowserActivity : BaseStatusYellowActivity() {

    /**
     * Assigned on every composition of MgFileBrowser. onBackPressed and the list's click handlers
     * read it directly, so they must not run before that first composition, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivityViewMode: MgFileBrowserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            initViewStatus()
        }
    }

    @Composable
    override fun composeContent() {
        MgFileBrowser(Modifier)
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter", "MutableCollectionMutableState")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MgFileBrowser(modifier: Modifier) {
        // viewModel() with no key returns the activity-scoped instance, so this is the same object
        // the other composables get through their default viewModel() parameters.
        val viewModel: MgFileBrowserViewModel = viewModel()
        mActivityViewMode = viewModel
        val context = LocalContext.current
        val systemUiController = rememberSystemUiController()
        val showSortSheet = remember { mutableStateOf(false) }
        // SideEffect runs after each successful composition, so the transparent bars with dark
        // icons are reapplied on every recomposition, not only once.
        SideEffect {
            systemUiController.setSystemBarsColor(
                color = Color.Transparent,
                darkIcons = true
            )
        }
        // 主界面
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏
            Titles(
                stringResource(R.string.txt_storage),
                true,
                invokeRight = { showSortSheet.value = true },
                invokeLeft = { onBackPressed() }
            )

            // 显示当前路径
            Spacer(Modifier.height(8.dp))
            StackShowPath()
            // 文件列表
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                LazyBrowserFiles()
            }
            // 底部操作栏
            if (viewModel.isAllSelected.value && viewModel.selectedItems.size > 0) {
                // Only the first selected item is handed to the bar. Each action string is then
                // mapped to a view-model call that works on the whole selection; "edit" does
                // nothing here.
                OperatorListForBrowser(
                    viewModel.selectedItems[0],
                    false,
                    true,
                    onOperatorListener = {
                        when (it) {
                            "edit" -> {}
                            "remove" -> viewModel.deleteSelectedItems(viewModel.currentFolder)
                            "moveto" -> viewModel.moveFiles(this@FileBrowserActivity)
                            "copyto" -> viewModel.copyFiles(this@FileBrowserActivity)
                            "sharefile" -> viewModel.shareFiles(this@FileBrowserActivity)
                        }
                    }
                )
            }
        }
        // 显示排序底部的弹窗
        val modalBottomSheetState = rememberModalBottomSheetState()
        // The sheet exists only while the flag is true. Dismissing it or choosing a sort option
        // sets the flag to false, which removes it from composition.
        if (showSortSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showSortSheet.value = false },
                sheetState = modalBottomSheetState,
            ) {
                // Closes the sheet before sorting, so the list is re-sorted with the sheet already
                // gone.
                SortListModalBottomSheet(content = { sortType ->
                    showSortSheet.value = false
                    mActivityViewMode.sortFiles(sortType)
                })
            }
        }
    }

    @Composable
    fun StackShowPath(viewModel: MgFileBrowserViewModel = viewModel()) {
        val listState = rememberLazyListState()
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp),
            state = listState
        ) {
            // A crumb's index matches its depth in folderStack: crumb 0 is the root and the last
            // crumb is the folder shown now.
            itemsIndexed(viewModel.breadcrumbs) { index, bean ->
                FilePathItem(bean, index, onClick = { position ->
                    // 回退到点击的目录层级
                    while (viewModel.folderStack.size > position + 1) {
                        viewModel.folderStack.pop()
                        if (viewModel.breadcrumbs.isNotEmpty()) {
                            viewModel.breadcrumbs.removeAt(viewModel.breadcrumbs.lastIndex)
                        }
                    }
                    viewModel.reloadPaths.add(bean.absolutePath)
                    viewModel.loadChildFiles(File(bean.absolutePath), bean)
                })
            }
        }
        Spacer(Modifier.height(8.dp))
    }

    // 路径中的单个目录
    @Composable
    private fun FilePathItem(bean: FileInfoBean, index: Int, onClick: (index: Int) -> Unit) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because clickable comes after padding, the tap area is the region inside the 6/4 dp
            // padding, while the grey rounded background is drawn around it.
            Box(
                modifier = Modifier
                    .background(Color(0x80C9C9C9), RoundedCornerShape(12.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp)
                    .clickable { onClick(index) }
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(bean.dirName, style = AppTypography.body1)
            }
            Spacer(Modifier.width(5.dp))
            Image(
                painter = painterResource(R.mipmap.ic_dirc_more),
                contentDescription = "right"
            )
        }
    }

    /**
     * Back is handled in three stages, and each stage returns before the next can run.
     */
    override fun onBackPressed() {
        // 关闭多选操作
        if (mActivityViewMode.isAllSelected.value) {
            mActivityViewMode.isAllSelected.value = false
            // Each bean's isChecked flag is reset as well as the list, since rows read their
            // checked state from the bean itself.
            for (item in mActivityViewMode.fileList) {
                item.isChecked = false
            }
            mActivityViewMode.selectedItems.clear()
            mActivityViewMode.isMultiSelect.value = false
            return
        }
        // 处理文件回退逻辑
        // 保证文件夹不空
        if (mActivityViewMode.folderStack.size > 1) {
            mActivityViewMode.folderStack.pop()
            // 更新面包屑
            val breadcrumbs = mActivityViewMode.breadcrumbs
            if (breadcrumbs.isNotEmpty()) {
                // 将最后的一个item删除
                if (breadcrumbs.isNotEmpty()) {
                    breadcrumbs.removeAt(breadcrumbs.lastIndex)
                }
            }
            // 找到上一个目录
            val previousFolder = mActivityViewMode.folderStack.peek()
            // The parent folder is reloaded the same way as a breadcrumb tap: its path goes into
            // reloadPaths, then its children are loaded.
            previousFolder?.let { selectedFileBean ->
                mActivityViewMode.reloadPaths.add(selectedFileBean.absolutePath)
                mActivityViewMode.loadChildFiles(File(selectedFileBean.absolutePath),selectedFileBean)
            }
            return
        }
        // 当文件夹栈中只剩一个根目录时回到首页
        // 保证了安全性，避免触发空栈异常。
        if (mActivityViewMode.folderStack.size <= 1) {
            // finish is the callback given to the ad manager, so the activity closes only when
            // that manager invokes it, not right after show returns.
            InterstitialAdManager.getInstance().show(this, 4000L, "backhome") {
                finish()
            }
        }
    }

    @Composable
    private fun ItemSort(
        name: String,
        isChecked: Boolean,
        item: Int,
        onItemOnclickListener: ((index: Int) -> Unit)?
    ) {
        // The checked option is drawn orange with a check icon, and the others grey without an
        // icon.
        val textColor = if (isChecked) Color(0xFFF78926) else Color(0xFFA3A3A3)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onItemOnclickListener?.invoke(item) }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                name,
                color = textColor
            )
            if (isChecked) {
                Image(
                    painter = painterResource(R.mipmap.ic_check_circle),
                    contentDescription = "check"
                )
            }
        }
        Spacer(Modifier.height(19.dp))
    }

    // 列表底部的排序弹窗
    @Composable
    fun SortListModalBottomSheet(
        viewModel: MgFileBrowserViewModel = viewModel(),
        content: (sortType: Int) -> Unit
    ) {
        // remember holds the view model's own sortType object, not a copy, so writing
        // currentSortType.value below changes viewModel.sortType directly.
        val currentSortType = remember { viewModel.sortType }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White, shape = RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp
                    )
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp
                    )
                )
                .padding(21.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                stringResource(R.string.sort_by),
                style = AppTypography.bodyLightSemiBold
            )
            // 3个排序选项
            Spacer(Modifier.height(18.dp))
            // Options map to sort types 0 = file name, 1 = date, 2 = size. Each click stores its
            // type and then reports it through content. If the new value triggers recomposition,
            // the LaunchedEffect in LazyBrowserFiles keyed on it calls sortFiles again.
            ItemSort(
                item = 0,
                name = stringResource(R.string.file_name),
                isChecked = (currentSortType.value == 0),
                onItemOnclickListener = {
                    currentSortType.value = it
                    content(currentSortType.value)
                }
            )
            ItemSort(
                item = 1,
                name = stringResource(R.string.date),
                isChecked = (currentSortType.value == 1),
                onItemOnclickListener = {
                    currentSortType.value = it
                    content(currentSortType.value)
                }
            )
            ItemSort(
                item = 2,
                name = stringResource(R.string.size),
                isChecked = (currentSortType.value == 2),
                onItemOnclickListener = {
                    currentSortType.value = it
                    content(currentSortType.value)
                }
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BrowserFileItem(
        item: FileInfoBean,
        index: Int,
        onClick: (index: Int, item: FileInfoBean) -> Unit
    ) {
        // Resolves to the same activity-scoped view model as mActivityViewMode.
        val viewModel: MgFileBrowserViewModel = viewModel()
        // The row (icon, name, date or item count, checkbox or size) and its gestures: long press
        // starts selection, a tap toggles, opens the file's sheet or enters the folder.
        val showOperatorDialog = remember { mutableStateOf(false) }
        // The same showOperatorDialog state is given to the row content and to the sheet's
        // listener, so either one can change whether the sheet below is shown.
        BrowserFileItemContent(viewModel, item, showOperatorDialog, index).Content()
        val modalBottomSheetState = rememberModalBottomSheetState()
        if (showOperatorDialog.value) {
            ModalBottomSheet(
                onDismissRequest = { showOperatorDialog.value = false },
                sheetState = modalBottomSheetState,
            ) {
                // The view model is placed in a mutable ObjectRef box. That box, the activity and
                // the dialog flag are passed to the listener object that handles the sheet's
                // operator choices.
                val viewModelRef = Ref.ObjectRef<MgFileBrowserViewModel>()
                viewModelRef.element = viewModel
                OperatorListForBrowser(
                    item, false, false,
                    FileBrowserActivityBrowserFileItem3_1(this@FileBrowserActivity, viewModelRef, showOperatorDialog)
                )
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyBrowserFiles(viewModel1: MgFileBrowserViewModel = viewModel()) {
        val lazyListState = rememberLazyListState()
        val fileList = viewModel1.fileList
        // 排序方式变化时重新排序
        LaunchedEffect(viewModel1.sortType.value) {
            viewModel1.sortFiles(viewModel1.sortType.value)
        }
        LazyColumn(
            state = lazyListState,
            content = {
                items(fileList.size) { index ->
                    // 文件
                    val fileItem = fileList[index]
                    Box(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center)
                            .background(Color.Transparent)
                    ) {
                        // 开头的分割线
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(Color(0xFF1471CD))
                        )
                        Spacer(modifier = Modifier.height(1.dp))
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .padding(4.dp)
                            .combinedClickable(
                                onClick = {
                                    //选中模式 有一个被选中的,就可以点击了
                                    if (mActivityViewMode.selectedItems.size > 0) {
                                        fileItem.isChecked = !fileItem.isChecked
                                        if (fileItem.isChecked) {
                                            mActivityViewMode.selectedItems.add(fileItem)
                                        } else {
                                            mActivityViewMode.selectedItems.remove(fileItem)
                                        }
                                        // 如果选中则显示操作栏
                                        mActivityViewMode.isMultiSelect.value =
                                            mActivityViewMode.selectedItems.isNotEmpty()
                                        // Recomputes the full-selection flag after every toggle.
                                        // Example: with 5 entries and 4 selected, checking the
                                        // fifth makes both sizes 5, which sets isAllSelected and
                                        // shows the bottom bar in MgFileBrowser.
                                        if (mActivityViewMode.selectedItems.size == mActivityViewMode.fileList.size) {
                                            // 选中全部
                                            mActivityViewMode.isAllSelected.value = true
                                        } else {
                                            // 取消部分后就不能全选了
                                            mActivityViewMode.isAllSelected.value = false
                                        }
                                        return@combinedClickable
                                    }
                                    // 文件则加入集合中
                                    if (!fileItem.isDirectory) {
                                        fileItem.isChecked = true
                                        mActivityViewMode.selectedItems.add(fileItem)
                                        // 如果选中则显示操作栏
                                        mActivityViewMode.isMultiSelect.value =
                                            mActivityViewMode.selectedItems.isNotEmpty()
                                    } else {
                                        // 点击进入目录并刷新面包屑导航
                                        mActivityViewMode.folderStack.push(fileItem)
                                        mActivityViewMode.breadcrumbs.add(fileItem)
                                        mActivityViewMode.loadChildFiles(File(fileItem.absolutePath), fileItem)
                                    }
                                },
                                onLongClick = {
                                    //针对是否能进入选则模式，
                                    //如果以个目录已进入选的模式，则长按文件夹就不处理长按了。
                                    if (mActivityViewMode.selectedItems.size > 0) {
                                        fileItem.isChecked = !fileItem.isChecked
                                        if (fileItem.isChecked) {
                                            mActivityViewMode.selectedItems.add(fileItem)
                                        } else {
                                            mActivityViewMode.selectedItems.remove(fileItem)
                                        }
                                        // 如果选中则显示操作栏
                                        mActivityViewMode.isMultiSelect.value =
                                            mActivityViewMode.selectedItems.isNotEmpty()
                                        if (mActivityViewMode.selectedItems.size == mActivityViewMode.fileList.size) {
                                            // 选中全部
                                            mActivityViewMode.isAllSelected.value = true
                                        } else {
                                            // 取消部分后就不能全选了
                                            mActivityViewMode.isAllSelected.value = false
                                        }
                                        return@combinedClickable
                                    }
                                }
                            ),
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // The row's visible content and its per-item operator sheet come from
                            // BrowserFileItem, while the selection and navigation logic sits on
                            // the enclosing column.
                            BrowserFileItem(fileItem, index, onClick = { _, _ -> })
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(Color(0xFF1471CD))
                            )
                        }
                    }
                }
            })
    }

}
