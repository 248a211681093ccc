/*
 * Builds a Compose screen that scans for files, shows their total size and lists them with a
 * bottom action button. State sits in one MgFileViewModel: total size text, file list, file count,
 * search path, a status LiveData and a files LiveData. Two launched effects start work: one scans
 * files whenever the file list value changes, the other loads files once. Status picks the search
 * row's appearance: 0 shows a progress bar, 1 shows a completed message, anything else shows a
 * no-result message. The button hands the list, count, observed files and a recompose scope to
 * checkFileButtonClick.
 */
package com.cyladex.quickdlbrowser.page

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.phoneinfo.battery.NativeAD
import com.cyladex.quickdlbrowser.ui.Titles
import com.cyladex.quickdlbrowser.ui.progressBarCheckFile
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@SuppressLint("UnrememberedMutableState")
@Composable
fun MgFileCheckScreen(id: String) {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes for that owner.
    val mgFileViewModel: MgFileViewModel = viewModel()
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    // remember keeps the holder reference read on first composition; later recompositions reuse it
    // rather than asking the view model again.
    val totalSize = remember { mgFileViewModel.totalSizeText }
    val fileList = remember { mgFileViewModel.fileList }
    val fileCount = remember { mgFileViewModel.fileCount }
    // Status starts at 0 until the LiveData emits, so the progress branch below is shown first.
    val status by mgFileViewModel.status.observeAsState(initial = 0)
    // Keying on fileList.value cancels and relaunches the scan each time the list value changes to
    // a non-equal one.
    LaunchedEffect(key1 = fileList.value, block = {
        scanFilesEffect(fileList,fileCount)
    })
    // SideEffect runs after every successful composition, so the system bar setup is reapplied on
    // each recomposition.
    SideEffect {
        systemBarEffect(systemUiController)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Titles(
            stringResource(R.string.checkfile),
            false,
            invokeLeft = {
                checkFileTitleBack(context)
            }, invokeRight = {
                checkFileTitleAction(context)

            })
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(120.dp), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.mipmap.ic_file_check_mider_bg),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(15.dp)),
                contentScale = ContentScale.FillBounds
            )
            Row(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_check_file_logo_junk),
                    contentDescription = "",
                    modifier = Modifier
                        .width(68.dp)
                        .height(76.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The size text is expected as value and unit separated by a space, e.g. "12.5 MB"
                // shows "12.5" here and "MB" in the next Text; it must contain at least one space
                // for index 1 to exist.
                Text(
                    text = totalSize.value.split(" ")[0],
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(color = colorResource(id = R.color.c_txt_black))
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = totalSize.value.split(" ")[1],
                    fontSize = 14.sp,
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        NativeAD("redundant_file")
        Spacer(modifier = Modifier.height(10.dp))
        // Each branch ends in SearchFileName, so the search row always shows; only the progress
        // bar and the searchPath text differ by status.
        when (status){
            0->{
                Spacer(modifier = Modifier.height(10.dp))
                progressBarCheckFile(Modifier
                    .fillMaxWidth()
                    .height(30.dp))
                Spacer(modifier = Modifier.height(5.dp))
                SearchFileName(mgFileViewModel)

            }
            1->{
                // searchPath is overwritten during composition, before SearchFileName reads it, so
                // this row shows the completed text rather than the scanning path.
                mgFileViewModel.searchPath.value= stringResource(id = R.string.search_completed)
                SearchFileName(mgFileViewModel)
            }
            else->{
                // Any status other than 0 or 1 lands here and shows the no-result message.
                mgFileViewModel.searchPath.value=stringResource(id = R.string.search_completed_but_no_found)
                SearchFileName(mgFileViewModel)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 0.dp)
                .background(
                    color = colorResource(id = R.color.white),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            val rememberLazyListState = rememberLazyListState()
            // With no key and the same owner, viewModel() returns the same MgFileViewModel
            // instance as mgFileViewModel above.
            val fileViewModel: MgFileViewModel = viewModel()
            // Captures this Box content's recompose scope so the click handler gets a handle on
            // its recomposition.
            val recomposeScope = currentRecomposeScope
            // Keyed on Unit, the load runs once when this Box enters composition and is not
            // restarted by recomposition.
            LaunchedEffect(key1 = Unit, block = { loadFilesEffect(fileViewModel) })
            // Until files emits, the list renders from an empty ArrayList.
            val observeAsState by fileViewModel.files.observeAsState(
                initial = arrayListOf()
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // weight(1f) lets the list take all height left in the Column, while the Button
                // below is drawn over the list's bottom edge inside the Box.
                LazyColumn(modifier = Modifier.weight(1f), state = rememberLazyListState) {
                    fileListItems(
                        observeAsState,
                        mgFileViewModel,
                        fileList,
                        fileCount,
                        fileViewModel
                    )
                }
            }
            Button(
                onClick = {
                    checkFileButtonClick(
                        context,
                        fileList,
                        mgFileViewModel,
                        observeAsState,
                        recomposeScope,
                        fileCount
                    )
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .wrapContentSize()
                    .padding(bottom = 10.dp)
                    .defaultMinSize(minWidth = 185.dp, 52.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF78926))
            ) {
                // The label is derived from fileCount, so it follows whatever count the scan and
                // click handler leave there.
                checkFileButtonLabel(fileCount)
            }
        }
    }

}

/**
 * Shows a search icon followed by the view model's current searchPath text in small grey type,
 * indented 20dp.
 */
@Composable
fun SearchFileName(mgFileViewModel: MgFileViewModel) {
    Row(
        modifier = Modifier.padding(start = 20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(painter = painterResource(
            id = R.mipmap.ic_search
        ), contentDescription = "")
        Text(
            text = mgFileViewModel.searchPath.value,
            modifier = Modifier.padding(start = 6.dp),
            style = TextStyle(
                color = colorResource(id = R.color.c_a3a3a3),
                fontSize = 12.sp
            )
        )
    }
}
