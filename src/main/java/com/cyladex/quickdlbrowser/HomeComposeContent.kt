/*
 * Draws the home screen: a search row with an engine icon and a disabled text field, then a
 * three-column grid of saved home bookmarks that can be reordered by dragging. The engine icon is
 * reloaded from the cached engine index on each recomposition. The view model and the collected
 * bookmark state are wrapped in Ref.ObjectRef holders, so every effect and handler object reads
 * the same references. Lifecycle events reach stateRegistry through HomeLifecycleEffect, and a
 * change to that value restarts the LaunchedEffect that runs HomeResumeEffect. A separate one-time
 * effect runs HomeRefreshEffect.
 */
package com.cyladex.quickdlbrowser

import android.content.Context
import android.view.View

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.dialog.Engine

import app.dialog.EngineHolder

import sh.calvin.reorderable.ReorderableLazyGridState
import sh.calvin.reorderable.rememberReorderableLazyGridState

import kotlin.jvm.internal.Ref

/**
 * Keeps the context and the search text state handed in by the caller. invoke is the composable
 * body that reads them.
 */
internal class HomeComposeContent(context: Context?, str: MutableState<String>) {
    private val text: MutableState<String>
    private val context: Context?

    init {
        this.context = context
        text = str
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // Throws NullPointerException if the instance was built with a null context.
        val context: Context = context!!
        val str: MutableState<String> = text
        Column {
            Row(
                modifier = Modifier
                    .height(66.dp)
                    .border(BorderStroke(2.dp, Color(0xFF2E2E2E)), RoundedCornerShape(12.dp))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(10.dp))
                // remember keeps this icon state across recompositions, so the click action and
                // the Image share one state object.
                val mutableState: MutableState<Int> = remember { mutableStateOf(R.mipmap.ic_google) }
                // Stored engine index, falling back to the current engine
                val engineIndex: Int = DataCacheUtils.readIntData(
                    EngineHolder.currentEngine.ordinal,
                    "engine_key"
                )
                // A cached index outside Engine.values() throws ArrayIndexOutOfBoundsException
                // here.
                EngineHolder.currentEngine = Engine.values()[engineIndex]
                // Any engine other than the three checked below keeps the Google icon.
                var iconRes: Int = R.mipmap.ic_google
                if (EngineHolder.currentEngine === Engine.GOOGLE) {
                    iconRes = R.mipmap.ic_google
                } else if (EngineHolder.currentEngine === Engine.YAHOO) {
                    iconRes = R.mipmap.ic_yahool
                } else if (EngineHolder.currentEngine === Engine.BING) {
                    iconRes = R.mipmap.ic_bing
                }
                // Written on every recomposition, so the shown icon always matches
                // EngineHolder.currentEngine as reloaded above.
                mutableState.value = iconRes
                Image(
                    painterResource(mutableState.value),
                    "",
                    Modifier.clickable(
                        onClick = SearchEngineDialogAction(
                            context,
                            mutableState
                        )
                    )
                )
                // Thin vertical divider between the engine icon and the search field.
                Spacer(
                    Modifier
                        .width(1.dp)
                        .height(40.dp)
                        .background(colorResource(R.color.c_2e2e2e))
                )
                val str2: String = str.value
                val roundedCornerShape = RoundedCornerShape(10.dp)
                val textStyle = TextStyle(
                    color = colorResource(R.color.c_2e2e2e),
                    fontSize = 14.sp
                )
                // weight(1f) lets the field fill the rest of the row. The click goes on the
                // modifier because the disabled field takes no input of its own.
                val clickable: Modifier = Modifier
                    .weight(1.0f)
                    .clickable(onClick = OpenSearchInputAction(context))
                val color: Color = Color.Transparent
                val textFieldColors: TextFieldColors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
                // Read-only display of the text state: enabled is false and NoOpStringHandler
                // receives any value change, so a tap can only reach OpenSearchInputAction.
                TextField(
                    value = str2,
                    onValueChange = NoOpStringHandler,
                    modifier = clickable.background(color),
                    enabled = false,
                    textStyle = textStyle,
                    placeholder = { Text(stringResource(R.string.search_hint)) },
                    singleLine = true,
                    shape = roundedCornerShape,
                    colors = textFieldColors
                )
            }
            val view: View = LocalView.current
            // The view model is wrapped in a Ref holder so the effects, the reorder handler and
            // the grid content can all share it.
            val homeViewModel: Ref.ObjectRef<HomeViewModel> = Ref.ObjectRef()
            homeViewModel.element = viewModel()
            val homeBooks: Ref.ObjectRef<State<List<HomeBookBean>>> = Ref.ObjectRef()
            homeBooks.element = homeViewModel.element.homeBooks.collectAsState()
            // The Unit key runs HomeRefreshEffect once each time this enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit, HomeRefreshEffect(homeViewModel))
            val lifecycleOwner: Ref.ObjectRef<LifecycleOwner> = Ref.ObjectRef()
            lifecycleOwner.element = LocalLifecycleOwner.current
            // Starts as ON_RESUME. HomeResumeEffect receives this state, and its LaunchedEffect is
            // restarted whenever the value changes.
            val stateRegistry: MutableState<Lifecycle.Event> =
                remember { mutableStateOf(Lifecycle.Event.ON_RESUME) }
            // Keyed on the lifecycle owner, so HomeLifecycleEffect is disposed and set up again if
            // the owner changes.
            DisposableEffect(lifecycleOwner.element, HomeLifecycleEffect(lifecycleOwner, stateRegistry))
            LaunchedEffect(stateRegistry.value, HomeResumeEffect(homeViewModel, stateRegistry))
            val lazyGridState: LazyGridState = rememberLazyGridState()
            // onMove handler for drag reordering. It gets the bookmark state, the view model and
            // the view.
            val homeComposeReorderableLambda = HomeGridReorderHandler(homeBooks, homeViewModel, view)
            val dragCancelledDetector: ReorderableLazyGridState =
                rememberReorderableLazyGridState(lazyGridState, onMove = homeComposeReorderableLambda)
            Spacer(Modifier.height(22.dp))
            // One flag shared by the grid's background click and the grid items.
            // ShowDeleteBtnReset receives it.
            val isVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
            // With an empty bookmark list the grid is not composed at all, so there is nothing to
            // drag.
            if (homeBooks.element.value.isNotEmpty()) {
                // Three fixed columns with 8dp gaps. For example, seven bookmarks fill three rows:
                // 3, 3 and 1.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = remember(isVisible) { ShowDeleteBtnReset(isVisible) }),
                    state = lazyGridState,
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = HomeLazyGridContent(
                        homeBooks,
                        dragCancelledDetector,
                        isVisible,
                        context,
                        view,
                        homeViewModel
                    )
                )
            }
        }
    }
}
