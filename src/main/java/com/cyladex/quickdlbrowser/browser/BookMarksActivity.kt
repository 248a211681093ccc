package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import app.util.UrlValidator
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.sqldb.StartData
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import com.cyladex.quickdlbrowser.ui.CenteredDialog
import app.dialog.EngineHolder
import theme.operationTextStyle

/**
 * Compose screen with a Bookmarks / History tab row, the list of the selected tab,
 * an operations bottom sheet, a "create bookmark" dialog and a delete bar.
 */
class BookMarksActivity : BaseStatusActivity() {

    // The row of the current list that the operations sheet acts on.
    var selectedTab = 0
    var select: Int
        get() = selectedTab
        set(value) { selectedTab = value }
    private val searchQuery = mutableStateOf("")
    /**
     * draftUrl and draftTitle are plain fields, not Compose state. They outlive the dialog, so
     * reopening it shows the last typed text until createBookmark clears them.
     */
    var draftUrl = ""
    var draftTitle = ""

    /**
     * Root UI: back arrow and tab row, the list of the selected tab,
     * the optional delete bar, the operations sheet and the bookmark dialog.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun InitBody() {

        // 1) ViewModel and its data
        val qbModel: QBrowserModel = viewModel()
        val currentSelectedTab by qbModel.tabCount
        val context = LocalContext.current
        val startPages          = qbModel.startPages
        val historyRecords      = qbModel.historyRecords

        // 2) Load data on first composition
        LaunchedEffect(Unit) {
            // A Unit key runs this once per composition. When the activity is recreated,
            // setContent builds a new composition, so loadRecords runs again on the same
            // ViewModel.
            qbModel.loadRecords()
        }

        // 3) Compose state for dialogs & bottom sheet
        val showBottomSheet       = remember { mutableStateOf(false) }
        val showConfirmationDlg   = remember { mutableStateOf(false) }
        // These flags live in remember, so they reset to false whenever the composition is
        // rebuilt.
        val showDeleteIcon        = remember { mutableStateOf(false) }

        // --- MAIN LAYOUT ---
        Column(
            verticalArrangement  = Arrangement.Top,
            horizontalAlignment  = Alignment.Start
        ) {

            // 4) TOP ROW: Back arrow + Tab Row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment     = Alignment.Top
            ) {
                // Back arrow icon
                Image(
                    painter           = painterResource(id = R.mipmap.ic_back_black),
                    contentDescription= "",
                    modifier          = Modifier
                        .padding(start = 16.dp, top = 13.dp)
                        .clickable { finish() }
                )

                // Tab row occupying remaining width
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 11.dp)
                ) {
                    TabRow(
                        currentTab      = currentSelectedTab,
                        onTabSelected   = { qbModel.tabCount.value = it },
                        tabs = listOf("Bookmarks", "History")
                    )
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // 5) LIST AREA: Bookmarks vs History LazyColumn
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.weight(1f)
            ) {
                // Tab 0 shows bookmarks and tab 1 shows history. Any other value shows no list,
                // because there is no else branch.
                when (currentSelectedTab) {
                    0 -> {
                        LazyColumn(content = BookmarkListContent(startPages, this@BookMarksActivity, showBottomSheet))
                    }
                    1 -> {
                        LazyColumn(content = HistoryListContent(historyRecords, this@BookMarksActivity, showBottomSheet))
                    }
                }
            }

            // 6) DELETE ICON: only visible if in selection mode
            if (showDeleteIcon.value) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .clickable {
                            // The tab index tells the model which list to delete from. The bar
                            // hides once the call returns.
                            DeleteSelectedAction(qbModel, context, qbModel.tabCount, showDeleteIcon).invoke()
                        }
                        .height(84.dp)
                ) {
                    Image(
                        painter           = painterResource(id = R.mipmap.ic_delete_browser),
                        contentDescription= ""
                    )
                }
            }
        } // end Column

        val homeViewModel: HomeViewModel = viewModel()
        homeViewModel.homeBooks.collectAsState()
        // Stores the home tiles if the home tab never has, so "add to home" has a list to add to.
        LaunchedEffect(Unit) { homeViewModel.getHomeBookBean() }

        // 7) BOTTOM SHEET: operations on the list
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Positional arguments are securePolicy, isFocusable and shouldDismissOnBackPress.
        // SecureOn marks the sheet window secure, which blocks screenshots. Back does not close
        // the sheet; a scrim tap or swipe does.
        val properties = ModalBottomSheetProperties(SecureFlagPolicy.SecureOn, true, false)
        val insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
        if (showBottomSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showBottomSheet.value = false },
                sheetState       = sheetState,
                containerColor   = Color.White,
                properties       = properties
            ) {
                BookMarksSheetContent(qbModel.tabCount, this@BookMarksActivity, context, startPages, qbModel,
                    Ref.ObjectRef<HomeViewModel>().apply { element = homeViewModel }, historyRecords,
                    showConfirmationDlg, showDeleteIcon, showBottomSheet).invoke(this)
            }
        } // end BottomSheet

        // 8) EDIT DIALOG for the bookmark at selectedTab
        if (showConfirmationDlg.value) {
            CenteredDialog(
                onDismiss = BookMarksHideEditDialog(showConfirmationDlg),
                onOK      = {
                    BookMarksSaveStartAction(startPages, this@BookMarksActivity, qbModel, context).invoke()
                    showConfirmationDlg.value = false
                },
                title     = "Edit",
                content   = { BookMarksEditForm(startPages, this@BookMarksActivity).invoke() }
            )
        } // end Dialog
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * When back is pressed, close the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flag is set before setContent, so hardware acceleration is in place before
        // any content is drawn.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        setContent { InitBody() }
    }

    /**
     * Handles text returned under "KEY_URL". A bare domain gets “https://”;
     * text that is still not a URL becomes a search with the selected engine. The browser opens
     * either.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 10001 with RESULT_OK and a non-null Intent are handled.
        // Everything else is ignored after the super call.
        if (requestCode != 10001 || resultCode != RESULT_OK || data == null) return

        val scannedContent = data.getStringExtra("KEY_URL")
        if (scannedContent.isNullOrEmpty()) return

        // Trim any whitespace
        val rawContent = scannedContent.trim()

        // 1) If it looks like “example.com”, auto-prepend https
        val looksLikeDomain = rawContent.matches(
            Regex("^(?=.{3,255})([a-zA-Z0-9][-a-zA-Z0-9]{0,62})(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+$")
        )
        val maybeWithScheme = if (looksLikeDomain) "https://$rawContent" else rawContent

        // 2) Input that already is a URL opens as it is
        val validUrl = UrlValidator.validAsUrl(maybeWithScheme)
        if (validUrl) {
            startActivity(Intent(this, QuickBrowserActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(maybeWithScheme)))
            return
        }

        // 3) If not a valid URL, do a web search with the selected engine
        val searchUrl = when (EngineHolder.currentEngine) {
            Engine.GOOGLE   -> "https://www.google.com/search?q=" + Uri.encode(maybeWithScheme)
            Engine.BING     -> "https://www.bing.com/search?q="   + Uri.encode(maybeWithScheme)
            Engine.YAHOO    -> "https://search.yahoo.com/search?p=" + Uri.encode(maybeWithScheme)
            else            -> "https://www.google.com/search?q=" + Uri.encode(maybeWithScheme)
        }

        // Input accepted by validAsUrl returns earlier and leaves searchQuery unchanged.
        searchQuery.value = searchUrl
        startActivity(Intent(this, QuickBrowserActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(searchUrl)))
    }

    /**
     * One row of the operations sheet: centered text, clickable, followed by a thin divider.
     */
    @Composable
    fun ItemOperation(
        text: String,
        index: Int,
        onClick: (Int) -> Unit
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(index) }
                .height(55.dp)
        ) {
            Text(
                text = text,
                style = operationTextStyle
            )
        }
        // A divider follows every row, including the last one in the sheet.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.2.dp,
            color = Color(0xFFDDDDDD)
        )
    }

    /**
     * Bookmark card: a spacer above a rounded, elevated surface with the item content.
     */
    @Composable
    fun ListItem(
        item: StartData,
        index: Int,
        onDelete: (Int) -> Unit
    ) {
        // viewModel() resolves against the activity's store, so every card receives the same
        // QBrowserModel instance as InitBody.
        val vm: QBrowserModel = viewModel()
        val context = LocalContext.current

        Spacer(modifier = Modifier.height(14.dp))
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFFBFC2C9),
            shadowElevation = 10.dp,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            ListItemContent(context, item, vm, index, onDelete).invoke()
        }
    }

    /**
     * History card: a spacer above a rounded, elevated surface with the item content.
     */
    @Composable
    fun HistoryItem(
        item: HistoryData,
        index: Int,
        onDelete: () -> Unit
    ) {
        val vm: QBrowserModel = viewModel()
        val context = LocalContext.current

        Spacer(modifier = Modifier.height(14.dp))
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFFBFC2C9),
            shadowElevation = 10.dp,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            BookMarksActivityHistoryItem1(Ref.ObjectRef<Context>().apply { element = context }, item,
                Ref.ObjectRef<QBrowserModel>().apply { element = vm }, index, onDelete).invoke()
        }
    }

    /**
     * Tab bar; the selected tab gets a white background and darker text.
     */
    @Composable
    fun TabRow(
        currentTab: Int,
        onTabSelected: (Int) -> Unit,
        tabs: List<String>
    ) {
        Row(
            modifier = Modifier
                .height(45.dp)
                .background(
                    color = Color(0xFFDDE0E8),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 5.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 10dp spacer follows every tab, including the last one, which leaves trailing space
            // inside the row.
            tabs.forEachIndexed { idx, title ->
                Text(
                    text = title,
                    modifier = Modifier
                        .clickable { onTabSelected(idx) }
                        .background(
                            color = if (currentTab == idx) Color.White else Color.Transparent,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = if (currentTab == idx) Color(0xFF2E2E2E) else Color(0xFF707070)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    /**
     * History list rows; an item action opens the operations sheet.
     */
    private fun LazyListScope.historyItemsFor(
        history: List<HistoryData>,
        showBottomSheet: MutableState<Boolean>
    ) {
        // Every row's action only opens the sheet and passes no index. The sheet's operations act
        // on the selected tab, not on a single item.
        itemsIndexed(history) { index, item ->
            HistoryItem(
                item     = item,
                index    = index,
                onDelete = { showBottomSheet.value = true }
            )
        }
    }

    /**
     * Bookmark list rows; an item action opens the operations sheet.
     */
    private fun LazyListScope.listItemsFor(
        list: List<StartData>,
        showBottomSheet: MutableState<Boolean>
    ) {
        itemsIndexed(list) { index, item ->
            ListItem(
                item     = item,
                index    = index,
                onDelete = { showBottomSheet.value = true }
            )
        }
    }

    /**
     * Saves the title and URL entered in the dialog as a bookmark and clears the form.
     */
    private fun createBookmark(
        qbModel: QBrowserModel,
        context: Context
    ) {
        // isBlank rejects both empty and whitespace-only URLs. The title may be empty. On this
        // path the drafts are kept, so the form keeps its text.
        if (draftUrl.isBlank()) {
            Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show()
            return
        }

        // Prefix https:// when no scheme was entered
        val fullUrl = if (draftUrl.contains("://")) draftUrl else "https://$draftUrl"
        qbModel.insertToDatabase(
            draftTitle.trim(),
            fullUrl
        )

        // The drafts are cleared only after a successful insert, so the next dialog opens empty.
        draftUrl = ""
        draftTitle = ""
    }

    @Composable
    fun listItem(item: StartData, index: Int, onDelete: (Int) -> Unit) = ListItem(item, index, onDelete)

    @Composable
    fun historyItem(item: HistoryData, index: Int, onDelete: () -> Unit) = HistoryItem(item, index, onDelete)

    companion object {
        fun stateInt(state: MutableState<Int>): Int = state.value

        @Composable
        fun renderItemOperation(activity: BookMarksActivity, name: String, index: Int, action: (Int) -> Unit) =
            activity.ItemOperation(name, index, action)
    }
}

/** The menu action of a sheet row is the history/bookmark menu action. */
internal typealias BookMarksSheetItemAction = HistoryAndBookmarkMenuAction

@Composable
fun DeleteIcon() {
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint = Color.Black, modifier = Modifier.size(18.dp))
}
