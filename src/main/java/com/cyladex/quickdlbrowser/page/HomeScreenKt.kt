/*
 * Builds the home screen in Compose: a storage card, six media tiles, three file-management tiles
 * and up to 20 recent files. Every tile click goes through onItemClick. With storage permission,
 * onItemClick opens the target screen at once. Without it, onItemClick stores a pending code in
 * the top-level selectedItemCode and requests permission. HomeScreen watches lifecycle events, and
 * on an ON_RESUME with a pending code and permission now held, it clears the code and opens the
 * matching screen. The storage card and the recent-file list both read state from a HomeViewModel
 * obtained through viewModel(), and RecentFileList starts the scan that fills it.
 */
package com.cyladex.quickdlbrowser.page

import analytics.EventLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.effile.FileBrowserActivity
import com.cyladex.quickdlbrowser.effile.MediaActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.utils.PermissionUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

// Item waiting to be opened once the storage permission is granted; -1 means none.
var selectedItemCode = -1

/**
 * Root composable of the home page. It also completes a pending tile click after the user returns
 * from the permission request.
 */
@Composable
fun HomeScreen() {
    val mContext = LocalContext.current

    val mHomeViewModel: HomeViewModel = viewModel()
    // storageSize is a MutableState, and TopStorage reads its value during composition, so the
    // card recomposes whenever the view model writes a new size.
    val storageSize = mHomeViewModel.storageSize

    val systemUIController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the transparent status bar with light
    // icons is set again on each recomposition of HomeScreen.
    SideEffect {
        systemUIController.run {
            setStatusBarColor(
                color = Color.Transparent, darkIcons = false
            )
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts at ON_RESUME, but addObserver replays the lifecycle events up to the owner's current
    // state, so the observer overwrites this value at once.
    val lifecycleState = remember { mutableStateOf(Lifecycle.Event.ON_RESUME) }
    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer before a
    // new one is added, so events are never delivered twice.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            lifecycleState.value = event
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Restarts each time the stored event changes. mutableStateOf uses structural equality, so
    // writing the same event again does not restart it. For example, tapping Videos without
    // permission sets code 3. If leaving for the permission request brings ON_PAUSE and then
    // ON_RESUME, this block runs, finds the permission, resets the code and opens MediaActivity
    // with "Video".
    LaunchedEffect(lifecycleState.value) {
        if (selectedItemCode != -1 && lifecycleState.value == Lifecycle.Event.ON_RESUME) {
            // If permission is still missing, the code stays set, so the next ON_RESUME checks
            // again.
            if (PermissionUtils.hasStoragePermission(mContext)) {
                // These codes must match the ones onItemClick assigns. Codes 2–9 map to
                // MediaActivity types, and code 10 opens MgCheckFileActivity. Each branch clears
                // the code before starting the activity, so a later resume cannot open the screen
                // a second time.
                when (selectedItemCode) {
                    2 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Image")
                    }
                    3 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Video")
                    }
                    4 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Music")
                    }
                    5 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Docs")
                    }
                    6 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Zip")
                    }
                    7 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "APK")
                    }
                    8 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Duplicate file")
                    }
                    9 -> {
                        selectedItemCode = -1
                        startMediaActivity(mContext, "Large file")
                    }
                    10 -> {
                        selectedItemCode = -1
                        val intent = Intent(mContext, MgCheckFileActivity::class.java)
                        intent.putExtra("MEDIA_TYPEKEY", "Image")
                        mContext.startActivity(intent)
                    }
                }
            }
        }
    }

    val scrollState = rememberScrollState()
    // verticalScroll makes the whole page one scrolling column. RecentFileList emits plain rows
    // rather than a lazy list, so all of its items are composed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        TopStorage(storageSize, mContext, mHomeViewModel.storageUsage)
        MediaList()
        Spacer(Modifier.height(15.dp))

        Text(
            text = stringResource(id = R.string.file_management),
            color = colorResource(id = R.color.c_2e2e2e),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp)
        )

        Spacer(Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(top = 10.dp, start = 12.dp, end = 12.dp)
                .fillMaxWidth()
        ) {
            // This view model is handed to onItemClick, which takes a MediasViewModel parameter.
            val medisViewModel: MediasViewModel = viewModel<MediasViewModel>()
            val medias = medisViewModel.medias.observeAsState(initial = false)
            val context = LocalContext.current

            // The label sent to onItemClick is the localized string from context.getString.
            // onItemClick compares it against the same resources, so these calls and those
            // branches must use identical resource ids.
            HorizontalListItemFor3(text = stringResource(id = R.string.large_file),
                iconRes = painterResource(id = R.mipmap.icon_image),
                onItemClick = {
                    onItemClick(context.getString(R.string.large_file), context, medisViewModel)
                })
            Spacer(Modifier.width(8.dp))
            HorizontalListItemFor3(text = stringResource(id = R.string.duplicate_files),
                iconRes = painterResource(id = R.mipmap.icon_video),
                onItemClick = { onItemClick(context.getString(R.string.duplicate_files), context, medisViewModel) })
            Spacer(Modifier.width(8.dp))
            HorizontalListItemFor3(text = stringResource(id = R.string.redundant_files),
                iconRes = painterResource(id = R.mipmap.icon_apps),
                onItemClick = { onItemClick(context.getString(R.string.redundant_files), context, medisViewModel) })

        }

        Spacer(Modifier.height(15.dp))
        Text(
            text = stringResource(id = R.string.recent_file),
            color = colorResource(id = R.color.c_2e2e2e),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp)
        )

        RecentFileList()
    }

}

/**
 * Square icon tile sized for a row of six. The icon side is (screenWidthDp − 16) / 7, using
 * integer division. On a 360dp screen that gives 344 / 7 = 49dp. Padding is applied before size,
 * so the white surface measures 49 + 16 = 65dp.
 */
@Composable
fun HorizontalListItem(
    text: String, iconRes: Painter, onItemClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp - 16
    val averageWidth = screenWidth / 7
    Column(modifier = Modifier.clickable(onClick = onItemClick),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Surface(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            contentColor = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            Image(
                painter = iconRes,
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .size(averageWidth.dp)
            )
        }

        Spacer(Modifier.height(8.dp))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = colorResource(id = R.color.c_2e2e2e), fontWeight = FontWeight.Bold
            ),
        )
    }
}

/**
 * Larger variant for the three-tile row. It divides by 4 instead of 7. On a 360dp screen that
 * gives 344 / 4 = 86dp of icon, inside 24dp horizontal and 16dp vertical padding, for a 134×118dp
 * surface.
 */
@Composable
fun HorizontalListItemFor3(
    text: String, iconRes: Painter, onItemClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp - 16
    val averageWidth = screenWidth / 4
    Column(modifier = Modifier.clickable(onClick = onItemClick),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Surface(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            contentColor = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            Image(
                painter = iconRes,
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .size(averageWidth.dp)
            )
        }

        Spacer(Modifier.height(8.dp))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = colorResource(id = R.color.c_2e2e2e), fontWeight = FontWeight.Bold
            ),
        )
    }
}

/**
 * Shows six media categories. These labels are fixed English literals, and onItemClick matches
 * them literally, so renaming a label means changing both places.
 */
@Composable
fun MediaList() {
    val mContext = LocalContext.current
    val mViewModel = viewModel<MediasViewModel>()
    // Observed with initial false so the state holds a value before the LiveData emits.
    val medias = mViewModel.medias.observeAsState(initial = false)

    Spacer(Modifier.height(12.dp))
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 10.dp, start = 12.dp, end = 12.dp)
            .fillMaxWidth()
    ) {

        HorizontalListItem(text = "Images",
            iconRes = painterResource(id = R.mipmap.icon_image),
            onItemClick = { onItemClick("Images", mContext, mViewModel) })
        Spacer(Modifier.width(8.dp))
        HorizontalListItem(text = "Videos", iconRes = painterResource(id = R.mipmap.icon_video),
            onItemClick = { onItemClick("Videos", mContext, mViewModel) })
        Spacer(Modifier.width(8.dp))
        HorizontalListItem(text = "APK", iconRes = painterResource(id = R.mipmap.icon_apps),
            onItemClick = { onItemClick("APK", mContext, mViewModel) })
        Spacer(Modifier.width(8.dp))
        HorizontalListItem(text = "Docs", iconRes = painterResource(id = R.mipmap.icon_docs),
            onItemClick = { onItemClick("Docs", mContext, mViewModel) })
        Spacer(Modifier.width(8.dp))
        HorizontalListItem(text = "Music", iconRes = painterResource(id = R.mipmap.icon_music),
            onItemClick = { onItemClick("Music", mContext, mViewModel) })
        Spacer(Modifier.width(8.dp))
        HorizontalListItem(text = "Zip", iconRes = painterResource(id = R.mipmap.icon_zips),
            onItemClick = { onItemClick("Zip", mContext, mViewModel) })
    }
}

@Composable
fun RecentFileList() {
    val mHomeViewModel: HomeViewModel = viewModel()
    // The storage scan that fills recentFiles, as SegmentedRingChart starts it (this card draws no ring).
    LaunchedEffect(mHomeViewModel.isInitial.value) {
        if (mHomeViewModel.isInitial.value) mHomeViewModel.getHomeAllPercent()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        val recentFiles = mHomeViewModel.recentFiles
        // recentFiles is read during composition, so items written to it recompose this column.
        // take(20) caps the rows, and the index is passed to each RecentFileItem.
        val animatedMemoryUsage = rememberUpdatedState(recentFiles)
        if (animatedMemoryUsage.value.isNotEmpty()) {
            animatedMemoryUsage.value.take(20).forEachIndexed { index, fileInfoBean ->
                RecentFileItem(fileInfoBean, index, onItemClick = {
                    startToFileBrowserActivity(
                        it
                    )
                })
            }
        }
    }
}

/**
 * Storage summary card. Both MutableState parameters are read inside composition, so changes to
 * them redraw the text. The top-right Cleaner button starts the file-browser flow.
 */
@Composable
fun TopStorage(storageSize: MutableState<String>, mContext: Context, storageUsage: MutableState<String>) {
    val shape = RoundedCornerShape(12.dp)
    val modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    // The background is chained after the 16dp padding, so the white fill sits inside the outer
    // margin. The Surface shape rounds it to 12dp corners.
    Surface(
        modifier = modifier.background(Color.White),
        shape = shape,
        contentColor = Color.Blue,
        tonalElevation = 0.dp,
        shadowElevation = 10.dp
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = Color(0xFFFFFFFF)
                )
                .padding(
                    start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(4.dp))
                            .clickable {
                                // Runs the same flow as tapping a recent file: log the event, show
                                // the animation dialog, then open the file browser.
                                startToFileBrowserActivity(mContext)
                            }) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_search_bg),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 4.dp)
                                .width(36.dp)
                                .height(36.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.cleaner),
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.c_2e2e2e),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )

                    }
                }

                // Renders the usage first, then the total. If the view model holds "32 GB" and
                // "128 GB", this reads "32 GB / 128 GB".
                Text(
                    text = "${storageUsage.value} / ${storageSize.value}",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.c_2e2e2e)
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = stringResource(id = R.string.storage),
                    fontSize = 12.sp,
                    color = Color.Gray,
                )
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}

/**
 * Single click handler for all nine tiles. item is matched first against English literals (media
 * tiles) and then against localized strings (management tiles). A null or unmatched item matches
 * no branch.
 */
fun onItemClick(item: String?, mContext: Context, mViewModel: MediasViewModel) {
    // Without permission, the click is only recorded. The screen opens later from HomeScreen's
    // resume effect.
    if (!PermissionUtils.hasStoragePermission(mContext)) {
        // An unmatched item sets no code here, so any earlier pending code stays in place while
        // permission is still requested.
        when (item) {
            "Images" -> {
                selectedItemCode = 2
            }

            "Videos" -> {
                selectedItemCode = 3
            }

            "Music" -> {
                selectedItemCode = 4
            }

            "Docs" -> {
                selectedItemCode = 5
            }

            "Zip" -> {
                selectedItemCode = 6
            }

            "APK" -> {
                selectedItemCode = 7
            }

            // The branch order differs from the granted case below, but the mapping is the same:
            // duplicate → 8 → "Duplicate file", large → 9 → "Large file", redundant → 10 →
            // MgCheckFileActivity.
            mContext.getString(R.string.duplicate_files) -> {
                selectedItemCode = 8
            }

            mContext.getString(R.string.large_file) -> {
                selectedItemCode = 9
            }

            mContext.getString(R.string.redundant_files) -> {
                selectedItemCode = 10
            }
        }

        // The cast needs an Activity context. The callback is empty, so opening the chosen screen
        // depends entirely on the ON_RESUME check in HomeScreen.
        PermissionUtils.requestStoragePermission(mContext as Activity) { }

    } else {
        // Cleared before dispatch so that an older pending code cannot fire on a later resume
        // after this direct open.
        selectedItemCode = -1
        when (item) {
            "Images" -> {
                startMediaActivity(mContext, "Image")
            }

            "Videos" -> {
                startMediaActivity(mContext, "Video")
            }

            "Music" -> {
                startMediaActivity(mContext, "Music")
            }

            "Docs" -> {
                startMediaActivity(mContext, "Docs")
            }

            "Zip" -> {
                startMediaActivity(mContext, "Zip")
            }

            "APK" -> {
                startMediaActivity(mContext, "APK")
            }

            // Opens the same screen with the same extra as code 10 in HomeScreen; keep the two in
            // step.
            mContext.getString(R.string.redundant_files) -> {
                val intent = Intent(
                    mContext, MgCheckFileActivity::class.java
                )
                intent.putExtra("MEDIA_TYPEKEY", "Image")
                mContext.startActivity(intent)
            }

            mContext.getString(R.string.large_file) -> {
                startMediaActivity(
                    mContext, "Large file"
                )
            }

            mContext.getString(R.string.duplicate_files) -> {
                startMediaActivity(
                    mContext, "Duplicate file"
                )
            }
        }
    }
}

/**
 * Receives the card's context or whatever RecentFileItem passes to its click callback.
 */
fun startToFileBrowserActivity(mContext: Context) {
    EventLogger.logEvent("CLICK_STORAGE_MANAGER")
    // The event is logged at once, but the file browser starts only when the dialog invokes its
    // callback (after the "startToFileBrowser" interstitial), not when show() returns.
    val lottieViewDialog = LottieCallbackDialog(mContext, "search.json", LottieViewDialogCallback(mContext))
    lottieViewDialog.show()
}

/**
 * Opens the media list with the type under "MEDIA_TYPEKEY", the same key used for
 * MgCheckFileActivity. The values passed in this file are Image, Video, Music, Docs, Zip, APK,
 * Duplicate file and Large file. mediaType is nullable and is put into the extra as is.
 */
fun startMediaActivity(mContext: Context, mediaType: String?) {
    val intent = Intent(mContext, MediaActivity::class.java)
    intent.putExtra("MEDIA_TYPEKEY", mediaType)
    mContext.startActivity(intent)
}
