package com.cyladex.quickdlbrowser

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
import coil3.compose.AsyncImage
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.ui.CenteredDialog

var firstString: String = ""
var secondString: String = ""

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckOneDayAsDefBrowserOrSetQiuckIcon() {
    val context = LocalContext.current
    // viewModel() returns the same instance for a given owner, so this composable and HomeCompose
    // share one HomeViewModel under the same owner.
    val homeViewModel: HomeViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    // The initial 0 matches neither branch below, so no sheet shows until the view model posts 1
    // or 2.
    val event by homeViewModel.events.observeAsState(0)
    // The Unit key runs the check once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        checkOneDayEffect(context,homeViewModel)
    }
    // This is declared outside the when branch so the launcher callback below can close the case-1
    // sheet.
    var openBottomSheet by remember { mutableStateOf(true) }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        openBottomSheet = false
    }
    when(event) {
        1 -> {
            // With partial expansion skipped, the sheet opens straight to full height.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // SecureOn keeps the sheet's window out of screenshots and screen recordings. With
            // back press disabled, only a swipe or outside tap (onDismissRequest) or the
            // launcher's return closes it.
            val mProperties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.SecureOn,
                isFocusable = true,
                shouldDismissOnBackPress = false
            )
            val windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
            if (openBottomSheet) {
                // This runs on every recomposition while the sheet is open, so the flag is set
                // repeatedly but never cleared here.
                if (context as? MainActivity != null)  context.ratePromptShown = true //視聴済み表明
                ModalBottomSheet(
                    onDismissRequest = {
                        openBottomSheet = false
                    },
                    sheetState = sheetState,
                    containerColor = Color.White,
                    properties = mProperties
                ) {
                    checkOneDaySheetContent(launcher)
                }
            }
        }
        2 -> {
            // This is remembered inside the branch, so it resets to true if the event leaves 2 and
            // later returns to it.
            var openBottomSheet1 by remember { mutableStateOf(true) }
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
                    checkOneDayRateContent(context)
                }
            }
        }
    }
}
@Composable
fun HomeCompose(){
    val context = LocalContext.current
    var i_url by remember { mutableStateOf("") }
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
            homeContent(context,i_url)
        }
    }
    if(f_createNewHomebook){
        CenteredDialog(
            onDismiss = {f_createNewHomebook = false},
            onConfirm = {bean->
                homeViewModel.addHomeBookmark(bean)
            },
            title = stringResource(R.string.create_bookmark),
            content = createBookmarkContent
        )
    }
}
@Composable
fun ImageGlide(itemBen: HomeBookBean){
    val url = itemBen.iconURL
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
