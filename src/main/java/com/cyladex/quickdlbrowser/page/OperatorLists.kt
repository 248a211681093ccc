/*
 * Builds the bottom-sheet menus of file operations for the file browser, large-file, recent and
 * MediaStore lists. Each sheet is a column of OperatorItem rows whose click callbacks are built by
 * helper functions when the sheet composes. Each sheet remembers two Boolean flags, one for the
 * delete confirmation and one for the info dialog. The delete and detail rows get these flags, and
 * OperatorDialogs reads them to show DialogDelete or DialogInfo. Confirming a delete runs a
 * callback that holds the same flags and the caller's after-action, so the list can reload. The
 * steps that need an Activity get one from sheetHost, which unwraps the composition context.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.MediaType
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.ui.DialogDelete
import com.cyladex.quickdlbrowser.ui.DialogInfo
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref

/** One line of an operator sheet: icon and label. */
@Composable
private fun OperatorItem(icon: Int, text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area and ripple cover the whole padded row, not
    // only the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label doubles as the icon's content description, so accessibility services read the
        // same text that is shown.
        Image(painterResource(icon), contentDescription = text, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        Text(text, fontSize = 15.sp, color = Color(0xFF333333))
    }
}

/**
 * The activity under a sheet: ModalBottomSheet composes its content in a ContextThemeWrapper of it,
 * and the delete, rename and interstitial steps need the Activity itself.
 */
@Composable
private fun sheetHost(): Context {
    // Walks down the ContextWrapper chain until it reaches an Activity. For example, a
    // ContextThemeWrapper around an activity stops after one step. If the chain ends without an
    // Activity, the last context reached is returned unchanged.
    var context = LocalContext.current
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    return context
}

/** The delete confirmation and the info dialog that every sheet shares. */
@Composable
private fun OperatorDialogs(
    showDeleteDialog: MutableState<Boolean>,
    showInfoDialog: MutableState<Boolean>,
    onDelete: () -> Unit,
    info: @Composable () -> Unit
) {
    // Dismissing only clears the flag. Confirming hands control to onDelete, and in every caller
    // here that callback is built with the flag itself.
    if (showDeleteDialog.value) {
        DialogDelete(onDismissRequest = { showDeleteDialog.value = false }, onConfirmation = onDelete)
    }
    // The info dialog is composed only while its flag is true, so clearing the flag removes it
    // from the composition.
    if (showInfoDialog.value) {
        info()
    }
}

/**
 * The file browser's sheet for one file (open, share, rename, delete, info); with
 * onOperatorListener it is the bottom bar for a full selection instead (remove, moveto, copyto,
 * sharefile, edit). content runs after a rename or delete so the folder reloads.
 */
@Composable
fun OperatorListForBrowser(
    bean: FileInfoBean,
    isShowDelete: Boolean,
    isMoreDelete: Boolean,
    content: () -> Unit = {},
    onOperatorListener: ((String) -> Unit)? = null
) {
    // Selection mode returns before any state is remembered, so bean, isShowDelete, isMoreDelete
    // and content play no part in this branch.
    if (onOperatorListener != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each pair maps the key string passed to onOperatorListener to the label shown.
            // Tapping the "copyto" text, for example, calls onOperatorListener("copyto").
            for ((key, label) in listOf(
                "remove" to R.string.delete, "moveto" to R.string.file_move_to,
                "copyto" to R.string.file_copy_to, "sharefile" to R.string.share
            )) {
                // As with OperatorItem, clickable precedes padding, so the 8 dp around each label
                // is part of its touch target.
                Text(
                    stringResource(label),
                    modifier = Modifier
                        .clickable { onOperatorListener(key) }
                        .padding(8.dp),
                    fontSize = 14.sp, color = Color(0xFFF78926)
                )
            }
        }
        return
    }
    val context = sheetHost()
    // The view model is resolved from the nearest ViewModelStoreOwner, so sheets under the same
    // owner share one instance.
    val viewModel: MgFileBrowserViewModel = viewModel()
    // isShowDelete only seeds the flag on first composition. If it changes later while the sheet
    // stays composed, the change is ignored, so a sheet opened with true shows the delete
    // confirmation at once.
    val showDeleteDialog = remember { mutableStateOf(isShowDelete) }
    val showInfoDialog = remember { mutableStateOf(false) }
    Column {
        // The callbacks capture the Activity from sheetHost and the current bean at composition
        // time. A bean passed in later recompositions reaches them only because they are rebuilt
        // then.
        OperatorItem(R.mipmap.ic_file_open_brow, stringResource(R.string.open), OperatorListForBrowserOpenLocalFile(context, bean))
        OperatorItem(R.mipmap.ic_share_filebrw, stringResource(R.string.share), OperatorListForBrowserOpenFile(bean, context))
        OperatorItem(R.mipmap.ic_file_rename_bwo, stringResource(R.string.rename), OperatorListForBrowserRename(bean, context, content))
        OperatorItem(R.mipmap.ic_file_delete, stringResource(R.string.delete), OperatorListForBrowserDeleteMenuItemTrue(showDeleteDialog))
        OperatorItem(R.mipmap.if_cile_detail, stringResource(R.string.detail), OperatorListForBrowserShowInfo(showInfoDialog))
    }
    // The delete callback gets both flags, isMoreDelete, the browser view model, the bean and
    // content. That lets it close the dialogs, pick between the single file and the selection, and
    // trigger the folder reload.
    OperatorDialogs(
        showDeleteDialog, showInfoDialog,
        onDelete = OperatorListForBrowserDeleteDialog(context, showDeleteDialog, isMoreDelete, viewModel, bean, content, showInfoDialog),
        info = { DialogInfo(bean, OperatorListForBrowserHideInfo(showInfoDialog), OperatorListForBrowserHideInfo(showInfoDialog)) }
    )
}

/** The large-file list's sheet: the same operations on HomeViewModel's selection or one file. */
@Composable
fun OperatorListForLarge(
    bean: FileInfoBean,
    isShowDelete: Boolean,
    isMoreDelete: Boolean,
    content: () -> Unit
) {
    // The context and HomeViewModel are put in Ref.ObjectRef holders that the helper callbacks
    // take. The holders are not remembered, so a new pair is made on every recomposition.
    val mContext = Ref.ObjectRef<Context>().apply { element = sheetHost() }
    val mViewModel = Ref.ObjectRef<HomeViewModel>().apply { element = viewModel() }
    // As in the browser sheet, isShowDelete decides only the initial state of the confirmation.
    val showDeleteDialog = remember { mutableStateOf(isShowDelete) }
    val showInfoDialog = remember { mutableStateOf(false) }
    Column {
        OperatorItem(R.mipmap.ic_file_open, stringResource(R.string.open), OperatorListForLarge1_5(mContext, bean))
        // Share takes the context value out of the holder now, while open and rename take the
        // holder itself.
        OperatorItem(R.mipmap.ic_share_recent, stringResource(R.string.share), OperatorListForLargeOpenFile(bean, mContext.element))
        OperatorItem(R.mipmap.ic_file_rename, stringResource(R.string.rename), OperatorListForLarge1_7(bean, mContext, content))
        OperatorItem(R.mipmap.ic_recent_delete, stringResource(R.string.delete), OperatorListForLarge1_3_1(showDeleteDialog))
        OperatorItem(R.mipmap.ic_share_recent_info, stringResource(R.string.detail), OperatorListForLarge1_9_1(showInfoDialog))
    }
    // Uses the same dialog pair as the browser sheet, but the delete callback works through
    // HomeViewModel instead of the browser view model.
    OperatorDialogs(
        showDeleteDialog, showInfoDialog,
        onDelete = OperatorListForLarge3(mContext, showDeleteDialog, isMoreDelete, mViewModel, bean, content, showInfoDialog),
        info = { DialogInfo(bean, OperatorListForLarge4_1(showInfoDialog), OperatorListForLarge4_1(showInfoDialog)) }
    )
}

/**
 * The sheet for a recent, large or duplicate file: open, share, rename (when isShowRename),
 * delete (when isShowDelete), info. onDismiss runs after a rename or delete.
 */
@Composable
fun operatorList(
    item: FileInfoBean,
    isShowRename: Boolean = true,
    isShowDelete: Boolean = true,
    isMoreDelete: Boolean = false,
    onDismiss: () -> Unit
) {
    // Reuses the large-file sheet's open, share and rename helpers, so these rows behave the same
    // as in OperatorListForLarge.
    val mContext = Ref.ObjectRef<Context>().apply { element = sheetHost() }
    // Unlike the two sheets above, the confirmation always starts hidden, whatever isShowDelete
    // is.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showInfoDialog = remember { mutableStateOf(false) }
    Column {
        OperatorItem(R.mipmap.ic_file_open, stringResource(R.string.open), OperatorListForLarge1_5(mContext, item))
        OperatorItem(R.mipmap.ic_share_recent, stringResource(R.string.share), OperatorListForLargeOpenFile(item, mContext.element))
        // With isShowRename false the row is left out of the column entirely.
        if (isShowRename) {
            OperatorItem(R.mipmap.ic_file_rename, stringResource(R.string.rename), OperatorListForLarge1_7(item, mContext, onDismiss))
        }
        // isShowDelete only hides the row here. The delete dialog below is still wired, so it
        // appears only if its flag is set some other way.
        if (isShowDelete) {
            OperatorItem(R.mipmap.ic_recent_delete, stringResource(R.string.delete), OperatorListShowDelete(showDeleteDialog))
        }
        OperatorItem(R.mipmap.ic_share_recent_info, stringResource(R.string.detail), OperatorListShowInfo(showInfoDialog))
    }
    // The delete callback here gets only the context holder, the item, onDismiss and the two
    // flags, with no view model.
    OperatorDialogs(
        showDeleteDialog, showInfoDialog,
        onDelete = OperatorListShowDeleteDialog(mContext, showDeleteDialog, item, onDismiss, showInfoDialog),
        info = { DialogInfo(item, OperatorListDismissInfo(showInfoDialog), OperatorListDismissInfo(showInfoDialog)) }
    )
}

/** The sheet for a MediaStore item (docs, zip, music, apk): open, share, delete, info. */
@Composable
fun OperatorList(item: MediaStoreData, dismiss: () -> Unit) {
    // The Activity is kept both bare, for the open actions and delete, and in a holder, for share.
    val context = sheetHost()
    val mContext = Ref.ObjectRef<Context>().apply { element = context }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showInfoDialog = remember { mutableStateOf(false) }
    // The open action is chosen by media type. VIDEO goes to the video action and IMAGE to the
    // image viewer. Any other type, such as a music or apk item, goes to AppUtilsQB.openFile with
    // the item's path.
    val open: () -> Unit = when (item.type) {
        MediaType.VIDEO -> OpenVideoAction(item, context)
        MediaType.IMAGE -> OpenImageViewAction(context, item)
        else -> ({ AppUtilsQB.openFile(context, item.path) })
    }
    Column {
        OperatorItem(R.mipmap.ic_file_open, stringResource(R.string.open), open)
        // Share gets the holder rather than the context itself.
        OperatorItem(R.mipmap.ic_share_recent, stringResource(R.string.share), OperatorListShareFile(item, mContext))
        OperatorItem(R.mipmap.ic_recent_delete, stringResource(R.string.delete), OperatorListShowDelete(showDeleteDialog))
        OperatorItem(R.mipmap.ic_share_recent_info, stringResource(R.string.detail), OperatorListShowInfo(showInfoDialog))
    }
    // Confirming the delete runs OperatorListDeleteClick with the Activity, both flags, the item
    // and dismiss, so the caller can react after the removal.
    OperatorDialogs(
        showDeleteDialog, showInfoDialog,
        onDelete = OperatorListDeleteClick(context, showDeleteDialog, item, dismiss, showInfoDialog),
        info = { DialogInfo(item, OperatorListDismissInfo(showInfoDialog), OperatorListDismissInfo(showInfoDialog)) }
    )
}

/** After the clean animation: the "delete" interstitial, then the MediaStore delete. */
fun OperatorListDeleteLottieCallback(
    context: Context,
    item: MediaStoreData,
    content: () -> Unit,
    showDeleteDialog: MutableState<Boolean>,
    showInfoDialog: MutableState<Boolean>
): (LottieCallbackDialog) -> Unit = OperatorListMediaLottieDialogCallback(
    Ref.ObjectRef<Context>().apply { element = context }, item, content, showDeleteDialog, showInfoDialog
)
