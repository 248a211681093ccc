/*
 * Composes the media category screens from a type string. MediaMgScreen picks a title bar and a
 * body by type, and each body reads its items from GalleryViewModel or HomeViewModel. Images and
 * videos show in a three-column thumbnail grid with Glide preloading; the other gallery types show
 * in a list whose rows open an operator bottom sheet; large and duplicate files come from
 * HomeViewModel.loadFileData. The sort flag lives in MediaMgScreen and reaches the lists as
 * sortType, so changing it in the title popup reruns every loading effect keyed on it. Row
 * contents, sheets and dialog actions are built by helper classes named after these composables.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.ui.CheckboxItemWhiteAll
import com.cyladex.quickdlbrowser.ui.DialogDelete
import com.cyladex.quickdlbrowser.ui.ExpandableItem
import kotlin.jvm.internal.Ref

/**
 * The media category screen: "Image" and "Video" as a thumbnail grid, "Music", "Docs", "Zip" and
 * "APK" as a list, "Large file" and "Duplicate file" from HomeViewModel's storage scan.
 */
@Composable
fun MediaMgScreen(type: String, onCloseClick: () -> Unit) {
    // true: newest first; false: largest first.
    val sortType = remember { mutableStateOf(true) }
    Column(modifier = Modifier.fillMaxSize()) {
        // Any type string other than the four named ones takes the else branch and reaches
        // DocZipMusicList unchanged.
        when (type) {
            "Image", "Video" -> {
                // viewModel() is scoped to the nearest ViewModelStoreOwner. The title bar's own
                // viewModel() call therefore returns this same GalleryViewModel instance.
                val galleryViewModel: GalleryViewModel = viewModel()
                TitlesForRightPopupForALL(type, true, R.mipmap.ic_change_right, onCloseClick,
                    invokeRight = { sortType.value = it }, invokeCheck = { galleryViewModel.isRefreshing.value = false })
                ImageViedoList(galleryViewModel, type, sortType.value)
            }
            "Large file", "Duplicate file" -> {
                val homeViewModel: HomeViewModel = viewModel()
                // The storage lists hide the check-all box. Sorting still reaches them through
                // sortType.
                TitlesForRightPopupForALL(type, true, R.mipmap.ic_change_right, onCloseClick,
                    invokeRight = { sortType.value = it }, invokeCheck = {}, isShowCheck = false)
                // Reloads whenever the type or the sort flag changes. For example, choosing Size
                // in the popup sets sortType to false and reruns loadFileData(type, false).
                LaunchedEffect(type, sortType.value) { homeViewModel.loadFileData(type, sortType.value) }
                // Only the exact string "Large file" gets LargeFileList; "Duplicate file" gets
                // DuplicateFileList.
                if (type == "Large file") LargeFileList(homeViewModel, type, sortType.value)
                else DuplicateFileList(homeViewModel, sortType.value)
            }
            else -> {
                val galleryViewModel: GalleryViewModel = viewModel()
                TitlesForRightPopupForALL(type, true, R.mipmap.ic_change_right, onCloseClick,
                    invokeRight = { sortType.value = it }, invokeCheck = {}, isShowCheck = false)
                DocZipMusicList(galleryViewModel, type, sortType.value)
            }
        }
    }
}

/** Thumbnail grid of the MediaStore images or videos, with check boxes and a delete button. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageViedoList(galleryViewModel: GalleryViewModel, type: String, sortType: Boolean) {
    // The context is held in a Ref, so the grid content, the dispose effect and the delete action
    // all share one reference to it.
    val mContext = Ref.ObjectRef<Context>().apply { element = LocalContext.current }
    // Keyed on type and sortType, so a change to either cancels the running load and starts a new
    // one.
    LaunchedEffect(type, sortType, block = suspendLoadGalleryData(galleryViewModel, type, sortType))
    val mediaStoreData = galleryViewModel.mutableItemsFlow.collectAsState()
    // Glide preloads requests at a 250 by 250 size for the current list, with each request shaped
    // by ImageViedoRequestBuilderTransform.
    val preloadingData = rememberGlidePreloadingData(
        data = mediaStoreData.value,
        preloadImageSize = androidx.compose.ui.geometry.Size(250f, 250f),
        requestBuilderTransform = ImageViedoRequestBuilderTransform
    )
    // Keyed on Unit, so the effect is set up once when the grid enters composition and disposed
    // when it leaves.
    DisposableEffect(Unit, effect = GalleryDisposeEffect(mContext))
    val showDeleteDialog = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = ImageViedoListGridContent(mediaStoreData, preloadingData, mContext, galleryViewModel)
        )
        // The delete button shows only while galleryViewModel.mediaItems is non-empty. Its label
        // comes from DeleteButtonLabel.
        if (galleryViewModel.mediaItems.isNotEmpty()) {
            Button(
                onClick = { showDeleteDialog.value = true },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF78926)),
                content = { DeleteButtonLabel(galleryViewModel)(this) }
            )
        }
    }
    // Dismiss only clears the flag. Confirming runs ImageViedoList6 with the context, the model
    // and that same flag.
    if (showDeleteDialog.value) {
        DialogDelete(
            onDismissRequest = { showDeleteDialog.value = false },
            onConfirmation = ImageViedoList6(mContext.element, galleryViewModel, showDeleteDialog)
        )
    }
}

/** List of the MediaStore docs, zip archives, music or APKs; a row opens its operator sheet. */
@Composable
fun DocZipMusicList(galleryViewModel: GalleryViewModel, type: String, sortType: Boolean) {
    // Like the grid, the load is keyed on type and sortType. The list shows whatever
    // mutableItemsFlow currently holds.
    LaunchedEffect(type, sortType) { DocZipMusicListLoad(galleryViewModel, type, sortType).load() }
    val mediaStoreData = galleryViewModel.mutableItemsFlow.collectAsState()
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = DocZipMusicListContent(mediaStoreData)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocZipMusicItem(item: MediaStoreData, index: Int, onClick: (Boolean, Int) -> Unit) {
    // Each row remembers its own sheet flag, so opening one row's sheet leaves the other rows'
    // sheets closed.
    val showOperatorDialog = remember { mutableStateOf(false) }
    DocZipMusicItemContent(showOperatorDialog, item).Content()
    if (showOperatorDialog.value) {
        // Dismissal goes through OperatorSheetDismiss, and the sheet content receives the same
        // flag.
        ModalBottomSheet(onDismissRequest = OperatorSheetDismiss(showOperatorDialog)) {
            with(OperatorSheetContent(item, showOperatorDialog)) { Content() }
        }
    }
}

/** The large files (over 10 MB), with select mode, and the bar that deletes the selection. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LargeFileList(homeViewModel: HomeViewModel, type: String, sortType: Boolean) {
    val showDeleteSheet = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Rows are keyed by absolutePath, so remembered row state follows its file when the
            // list is re-sorted or shrinks. Paths must be unique within the list, because
            // LazyColumn rejects duplicate keys.
            itemsIndexed(homeViewModel.largeFiles, key = { _, item -> item.absolutePath }) { index, item ->
                largeFileItem(item, index, type, sortType, LargeFileListCheckChanged(homeViewModel, item))
            }
        }
        // Shown only in select mode with at least one selected file. The label appends the
        // selection size, so three checked files read as Delete(3).
        if (homeViewModel.isSelectMode.value && homeViewModel.selectedFiles.isNotEmpty()) {
            Button(
                onClick = { showDeleteSheet.value = true },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF78926))
            ) {
                Text(stringResource(R.string.delete) + "(" + homeViewModel.selectedFiles.size + ")")
            }
        }
    }
    if (showDeleteSheet.value) {
        ModalBottomSheet(onDismissRequest = { showDeleteSheet.value = false }) {
            // Needs a non-empty selectedFiles; the button that opens this sheet appears only when
            // it is non-empty. Only the first selected file is passed, and when the sheet's action
            // ends, the sheet closes and the list reloads with the current type and sort.
            OperatorListForLarge(homeViewModel.selectedFiles[0], true, true) {
                showDeleteSheet.value = false
                homeViewModel.loadFileData(type, sortType)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun largeFileItem(
    item: FileInfoBean, index: Int, type: String, sortType: Boolean, onClick: (Boolean, Int) -> Unit
) {
    // viewModel() returns the screen's shared HomeViewModel. It is wrapped in a Ref for the row
    // content and the sheet's dismiss action.
    val homeViewModel = Ref.ObjectRef<HomeViewModel>().apply { element = viewModel() }
    val showOperatorDialog = remember { mutableStateOf(false) }
    LargeFileItemRowContent(homeViewModel, item, showOperatorDialog, onClick, index).Content()
    if (showOperatorDialog.value) {
        ModalBottomSheet(onDismissRequest = { showOperatorDialog.value = false }) {
            // The sheet's dismiss is LargeFileItemSortAction, given the type and sort flag that
            // LargeFileList received.
            operatorList(item = item, onDismiss = LargeFileItemSortAction(homeViewModel, type, sortType, showOperatorDialog))
        }
    }
}

/** Duplicate groups (same content hash) with checkable children and a delete bar. */
@Composable
fun DuplicateFileList(homeViewModel: HomeViewModel, sortType: Boolean) {
    val isShowOprDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val mContext = Ref.ObjectRef<Context>().apply { element = LocalContext.current }
    // This composable's recompose scope is handed to DuplicateDeleteAction, along with the
    // context, the dialog flag and the model.
    val recomposeScope = Ref.ObjectRef<androidx.compose.runtime.RecomposeScope>().apply { element = currentRecomposeScope }
    // Keyed on Unit, so the effect runs once per entry into composition, with the model and the
    // flag that shows the delete button.
    LaunchedEffect(Unit, block = DuplicateFileListEffect(homeViewModel, isShowOprDialog))
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(content = DuplicateFileListContent(homeViewModel, sortType, isShowOprDialog))
        // The button's visibility follows isShowOprDialog, while its label counts
        // checkedDuplicates.
        if (isShowOprDialog.value) {
            Button(
                onClick = DuplicateFileListShowDelete(showDeleteDialog),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF78926))
            ) {
                Text(stringResource(R.string.delete) + "(" + homeViewModel.checkedDuplicates.size + ")")
            }
        }
    }
    if (showDeleteDialog.value) {
        DialogDelete(
            onDismissRequest = DuplicateFileListHideDelete(showDeleteDialog),
            onConfirmation = DuplicateDeleteAction(mContext, showDeleteDialog, homeViewModel, recomposeScope)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun duplicateFileItem(item: FileInfoBean, index: Int, sortType: Boolean, onClick: (Boolean, Int) -> Unit) {
    val showOperatorDialog = remember { mutableStateOf(false) }
    // Each row keeps its own sheet flag, and the row content receives the click callback and the
    // row's index.
    DuplicateFileItemContent(showOperatorDialog, item, onClick, index)()
    if (showOperatorDialog.value) {
        ModalBottomSheet(onDismissRequest = { showOperatorDialog.value = false }) {
            // The sheet content receives the sort flag and the sheet flag, and it runs in this
            // ModalBottomSheet's ColumnScope.
            DuplicateFileItemSheet(item, sortType, showOperatorDialog)(this)
        }
    }
}

/** A group row that expands to its children (the duplicate list's form of ui ExpandableItem). */
@Composable
fun ExpandableItemWithTitle(
    title: String,
    itemModifier: Modifier = Modifier,
    subtitle: String = "",
    expanded: Boolean = false,
    childList: @Composable () -> Unit,
    onExpand: (Boolean) -> Unit
) {
    // A pass-through to ExpandableItem that only renames arguments: itemModifier becomes modifier,
    // subtitle becomes subTitle, childList becomes subItem and onExpand becomes invokeClick.
    ExpandableItem(
        title = title, modifier = itemModifier, subTitle = subtitle, expanded = expanded,
        subItem = childList, invokeClick = onExpand
    )
}

/**
 * Title bar with back, a sort popup (Date / Size: invokeRight(true/false)) and, for the gallery, a
 * check-all box (the "all checked" flag is GalleryViewModel.isLoading).
 */
@Composable
fun TitlesForRightPopupForALL(
    title: String,
    isShowRight: Boolean = true,
    rightIcon: Int = R.mipmap.ic_change_right,
    invokeBack: () -> Unit,
    invokeRight: (Boolean) -> Unit,
    invokeCheck: (Boolean) -> Unit,
    isShowCheck: Boolean = true
) {
    // The same GalleryViewModel instance as the gallery screen's, because viewModel() under one
    // owner returns one instance per class. The storage screens also create it, even though their
    // check box is hidden.
    val galleryViewModel: GalleryViewModel = viewModel()
    // The check state is created once from the model. The effect below resyncs it each time
    // isLoading changes.
    val check = remember { CheckStateInit(galleryViewModel)() }
    LaunchedEffect(galleryViewModel.isLoading.value) { CheckStateSync(galleryViewModel, check)(this) }
    // The popup's transition state is remembered across recompositions and wrapped in a Ref for
    // the popup items.
    val expandedStates = Ref.ObjectRef<MutableTransitionState<Boolean>>().apply {
        element = remember { MutableTransitionState(false) }
    }
    // Date starts selected. The four colors below follow from it: the selected option gets white
    // text on orange 0xFFF78926, and the other gets 0xFF333333 text on white. Each color is stored
    // as its packed value bits converted to Long.
    val isSelectDate = remember { mutableStateOf(true) }
    val selectColor = Ref.LongRef().apply { element = (if (isSelectDate.value) Color.White else Color(0xFF333333)).value.toLong() }
    val selectBgColor = Ref.LongRef().apply { element = (if (isSelectDate.value) Color(0xFFF78926) else Color.White).value.toLong() }
    val selectColorSize = Ref.LongRef().apply { element = (if (!isSelectDate.value) Color.White else Color(0xFF333333)).value.toLong() }
    val selectBgColorSize = Ref.LongRef().apply { element = (if (!isSelectDate.value) Color(0xFFF78926) else Color.White).value.toLong() }
    Row(
        modifier = Modifier
            .height(55.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.c_status), RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.mipmap.ic_back), contentDescription = null,
                modifier = Modifier.clickable(onClick = InvokeBackAction(invokeBack)))
            Text(title, style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(start = 10.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isShowRight) {
                Box {
                    Image(painterResource(rightIcon), contentDescription = null,
                        modifier = Modifier.clickable(onClick = ExpandToggle(expandedStates.element)))
                    // The popup stays composed while either the current or the target state is
                    // true, so the exit animation can finish before the popup is removed.
                    if (expandedStates.element.currentState || expandedStates.element.targetState) {
                        Popup(alignment = Alignment.TopEnd, onDismissRequest = CollapseDelayed(expandedStates.element)) {
                            androidx.compose.animation.AnimatedVisibility(visibleState = expandedStates.element) {
                                RightPopupItemsContent(selectBgColor, selectBgColorSize, invokeRight, isSelectDate,
                                    expandedStates, selectColor, selectColorSize)()
                            }
                        }
                    }
                }
            }
            if (isShowCheck) {
                Spacer(Modifier.width(12.dp))
                // The check box gets an empty label, index 0 and the remembered check value.
                CheckboxItemWhiteAll("", 0, check.value, CheckAllAction(galleryViewModel, invokeCheck, check))
            }
        }
    }
}

/**
 * A recent file's row; a tap opens its operator sheet, whose delete also drops it from the list.
 * onItemClick is the home screen's hook for opening the file browser.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecentFileItem(item: FileInfoBean, index: Int, onItemClick: (Context) -> Unit) {
    val showOperatorDialog = remember { mutableStateOf(false) }
    // The spacer sits above each row, which puts 10 dp between consecutive recent files.
    Spacer(Modifier.height(10.dp))
    RecentFileItemContent(showOperatorDialog, item)()
    if (showOperatorDialog.value) {
        ModalBottomSheet(onDismissRequest = { showOperatorDialog.value = false }) {
            // The sheet content receives the item and the sheet flag.
            RecentFileItemSheet(item, showOperatorDialog)(this)
        }
    }
}
