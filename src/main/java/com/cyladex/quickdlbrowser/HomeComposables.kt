/*
 * Builds the home screen and decides which prompt sheet, if any, to show on it. A one-shot check
 * waits a second after composition, then weighs the cold-start count, whether this app resolves
 * web links by default, the pinned shortcut and day boundaries, and posts 0, 1 or 2 to
 * HomeViewModel. CheckOneDayAsDefBrowserOrSetQiuckIcon observes that value and shows the matching
 * modal sheet. It shares one visibility flag between the sheet, its content and an activity-result
 * launcher. HomeCompose lays out the title and content surface with an optional bookmark dialog,
 * ImageGlide loads bookmark icons, and HomeComposables forwards to these functions.
 */
package com.cyladex.quickdlbrowser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.getContext
import coil3.compose.AsyncImage
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.appLaunchCountKey
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.coldStartTimesKey
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.putData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.readIntData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.readLongData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.startAppTimeKey
import com.cyladex.quickdlbrowser.ui.CenteredDialog
import logging.DebugLog
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * After a one-second delay, checks whether the application is set as the default browser
 * and posts which bottom sheet should be shown to the view model's event.
 */
internal suspend fun checkDefBrowserAfterDelay(mContext: Context, mViewModel: HomeViewModel) {
    // The caller runs this in a LaunchedEffect, so leaving the composition during the wait cancels
    // the whole check.
    delay(1000L)
    // Once a sheet has been shown on this activity, ratePromptShown is true and later checks stop
    // here without posting.
    if (mContext is MainActivity
        && mContext.ratePromptShown
    ) {
        return
    }
    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
    // The app counts as default only when the activity resolved for a plain web VIEW intent with
    // MATCH_DEFAULT_ONLY belongs to this package. A null result makes packageName null and
    // hasDefBrowser false.
    val resolveInfo = getContext().packageManager.resolveActivity(
        webIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    val packageName = resolveInfo?.activityInfo?.packageName
    DebugLog.log("TAGEF", "packageName===$packageName")
    val hasDefBrowser = packageName == getContext().packageName
    val coldStartTimes: Int =
        readIntData(defaultValue = 0, key = coldStartTimesKey)
    // Fewer than two stored cold starts, including the default 0 when nothing is stored, means no
    // event is posted at all.
    if (coldStartTimes < 2) {
        return
    }
    // In the values posted, 1 asks for the default-browser sheet, 2 for the other sheet and 0 for
    // none. postValue hands the value to observers on the main thread later, not at once.
    val sheetOpenEvent = mViewModel.mutableEvents
    when {
        // Already set as default browser
        hasDefBrowser -> {
            // Check shortcut
            if (!HomeViewModel.hasPinnedShortcut()) {
                if (HomeViewModel.isNewDay()) {
                    sheetOpenEvent.postValue(2)
                }
            } else {
                sheetOpenEvent.postValue(0)
            }
        }
        // Is a new day
        HomeViewModel.isNewDay() -> {
            // Reached only when the app is not the default and isNewDay is true.
            sheetOpenEvent.postValue(1)
        }
        // Other cases
        else -> {
            // Post 2 on the first launch of a new day or when the stored launch count is 1
            if (!HomeViewModel.hasPinnedShortcut()) {
                // appLaunchCount is read before the possible reset below, so the comparison with 1
                // uses the stored count, not the reset value.
                val appLaunchCount: Int =
                    readIntData(defaultValue = 0, key = appLaunchCountKey)
                val startAppTimestamp: Long = readLongData(
                    key = startAppTimeKey,
                    defaultValue = 0
                )
                val nowTime = System.currentTimeMillis()
                val startCalendar = Calendar.getInstance()
                startCalendar.timeInMillis = startAppTimestamp
                val nowCalendar = Calendar.getInstance()
                nowCalendar.timeInMillis = nowTime
                // Days are compared by year and day of year in the default time zone. Example:
                // with no stored start time, the default 0 maps to a 1970 date, so isSameDay is
                // false, the count and time are reset and 2 is posted.
                val isSameDay = startCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                        && startCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)
                if (!isSameDay) {
                    // New day: reset the launch count and the start timestamp
                    putData(key = appLaunchCountKey, value = 0)
                    putData(key = startAppTimeKey, value = nowTime)
                }
                val showDialog = appLaunchCount == 1 || !isSameDay
                if (showDialog) {
                    sheetOpenEvent.postValue(2)
                    return
                }
            }
            // Also reached when a shortcut is pinned, or on the same day when the stored count is
            // not 1.
            sheetOpenEvent.postValue(0)
        }

    }


}

/**
 * These are plain top-level vars, not Compose state, so writing them never triggers recomposition,
 * and they keep their values for the life of the process.
 */
var firstString: String = ""
var secondString: String = ""
// The create-bookmark fields write what is typed: name into firstString, URL into secondString.
val nameInputValidator: (String) -> Unit = { firstString = it }
val urlInputValidator: (String) -> Unit = { secondString = it }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckOneDayAsDefBrowserOrSetQiuckIcon() {
    val context = LocalContext.current
    val homeViewModel: HomeViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    // observeAsState starts at 0, which matches no branch of the when below, so nothing shows
    // until the view model's LiveData holds 1 or 2.
    val event by homeViewModel.events.observeAsState(0)
    // Keyed on Unit, the check runs once each time this composable enters the composition.
    LaunchedEffect(Unit) {
        checkDefBrowserAfterDelay(context,homeViewModel)
    }
    // This flag is shared three ways: the sheet's own dismiss, the launcher callback and the close
    // controls in DefBrowserSheetContent all set it false, and nothing here sets it back to true.
    val openBottomSheetState = remember { mutableStateOf(true) }
    var openBottomSheet by openBottomSheetState
    // Whatever result the role request returns, the callback only hides the sheet.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        openBottomSheet = false
    }
    when(event) {
        1 -> {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // SecureOn marks the sheet window secure, and back press does not dismiss it, leaving
            // the sheet's own controls and onDismissRequest as the ways to close it.
            val mProperties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.SecureOn,
                isFocusable = true,
                shouldDismissOnBackPress = false
            )
            val windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
            if (openBottomSheet) {
                // Marking the activity makes a later checkDefBrowserAfterDelay return early. The
                // assignment repeats on every recomposition while the sheet is open, which changes
                // nothing after the first time.
                if (context as? MainActivity != null)  context.ratePromptShown = true //視聴済み表明
                ModalBottomSheet(
                    onDismissRequest = {
                        openBottomSheet = false
                    },
                    sheetState = sheetState,
                    containerColor = Color.White,
                    properties = mProperties
                ) {
                    DefBrowserSheetContent(openBottomSheetState, context, launcher)
                }
            }
        }
        2 -> {
            // Event 2 keeps its own flag, remembered inside this branch, so it starts as true
            // again whenever event becomes 2 after holding another value.
            val openBottomSheet1State = remember { mutableStateOf(true) }
            var openBottomSheet1 by openBottomSheet1State
            val sheetState1 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            if (openBottomSheet1) {
                if (context as? MainActivity != null)  context.ratePromptShown = true //視聴済み表明
                ModalBottomSheet(
                    onDismissRequest = {
                        openBottomSheet1 = false
                    },
                    sheetState = sheetState1,
                    containerColor = Color.White,
                    contentColor = Color.White
                ){
                    // DefaultBrowserSheetContent gets this branch's flag state and the context
                    // boxed in an ObjectRef.
                    DefaultBrowserSheetContent(openBottomSheet1State, Ref.ObjectRef<Context>().apply { element = context })
                }
            }
        }
    }
}
@Composable
fun HomeCompose(){
    val context = LocalContext.current
    val i_url = remember { mutableStateOf("") }
    var f_createNewHomebook by remember { mutableStateOf(false)}
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val homeViewModel: HomeViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = stringResource(R.string.app_name),
            modifier = Modifier.padding(start = 10.dp)
                .fillMaxWidth()
                .height(33.dp),
            color = Color(0xff2e2e2e),
            fontSize = 26.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp),
            shape = RoundedCornerShape(12.dp),
            color = Color(0xffffffff),
            contentColor = Color(0xffedf0f7),
        ){
            // HomeComposeContent is given the context and the i_url state, and the composable
            // lambda it returns is invoked at once with ().
            HomeComposeContent(context,i_url)()
        }
    }
    // The create-bookmark dialog is composed only while f_createNewHomebook is true. Dismissing
    // clears the flag, and the OK action is built from the view model boxed in an ObjectRef.
    if(f_createNewHomebook){
        CenteredDialog(
            onDismiss = {f_createNewHomebook = false},
            onOK = HomeComposeAddBookmarkLambda(Ref.ObjectRef<HomeViewModel>().apply { element = homeViewModel }),
            title = stringResource(R.string.create_bookmark),
            content = { HomeInputFields() }
        )
    }
}
@Composable
fun ImageGlide(itemBen: HomeBookBean){
    val url = itemBen.iconURL
    // Coil loads iconURL asynchronously. FillBounds stretches the image to the full size the
    // parent gives, ignoring its aspect ratio, inside a 2dp inset.
    AsyncImage(
        model = url,
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .padding(2.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillBounds
    )
}

/** Name under which MainActivity and the tile icon call this file's composables. */
object HomeComposables {
    /**
     * Each member only forwards to the top-level composable of the same name, so behaviour and
     * state live there.
     */
    @Composable
    fun homeCompose() = HomeCompose()

    @Composable
    fun checkOneDayAsDefBrowserOrSetQiuckIcon() = CheckOneDayAsDefBrowserOrSetQiuckIcon()

    @Composable
    fun imageGlide(itemBen: HomeBookBean) = ImageGlide(itemBen)
}
