/*
 * Shared Jetpack Compose building blocks for the app's screens: modal dialogs, lifecycle callbacks
 * tied to composition, a dashed divider, expandable and selectable list rows, settings rows, a
 * star rater, top bars, a download button and a gradient progress bar. Most pieces keep no state
 * of their own and report taps through callbacks, so the caller decides what is expanded, checked
 * or shown and must recompose them with new values. The exceptions are CenteredDialog, which hides
 * itself after any button or dismissal; RateStartBox, which remembers its rating; and FilesItem,
 * which writes the checked flag straight into the FileInfoBean it draws. The dialogs share one
 * look, a white card with rounded corners, and route their buttons to the given callbacks.
 */
package com.cyladex.quickdlbrowser.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.bean.VideoInfo
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

/**
 * Top-level state created once per process; any composable that reads it during composition
 * recomposes when it is written, whichever screen writes it.
 */
val dialogVisible: MutableState<Boolean> = mutableStateOf(false)

@Composable
fun CenteredDialog(
    onDismiss: () -> Unit,
    onOK: () -> Unit,
    title: String,
    content: @Composable () -> Unit,
) {
    // Remembered per call site, so once a button or a dismissal sets it false, the dialog stays
    // hidden for as long as this composable stays in composition; showing it again needs the call
    // site to leave and re-enter composition.
    var visible by remember { mutableStateOf(true) }
    if (visible) {
        // dismissOnClickOutside keeps its default here; usePlatformDefaultWidth = false lets the
        // card take its content's width instead of the platform dialog width.
        Dialog(
            onDismissRequest = {
                visible = false
                onDismiss()
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = title)
                    content()
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // Both buttons hide the dialog first and then notify; Cancel shares
                        // onDismiss with back press and outside taps, so the caller receives the
                        // same call for all three.
                        TextButton(onClick = {
                            visible = false
                            onDismiss()
                        }) {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                        TextButton(onClick = {
                            visible = false
                            onOK()
                        }) {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fully caller-controlled: it shows whenever it is composed. Back press, outside tap and Cancel
 * all call onDismissRequest, and only OK calls onConfirmation, so the caller must stop composing
 * it inside those callbacks to close it.
 */
@Composable
fun DialogInfo(
    mediaStoreData: FileInfoBean,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Each field is turned into text with toString(); if a value is null, Kotlin
                // yields the literal text null rather than an empty line.
                Text(text = mediaStoreData.fileName.toString())
                Text(text = mediaStoreData.fileSizeStr.toString())
                Text(text = mediaStoreData.dateModify.toString())
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { onDismissRequest() }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                    TextButton(onClick = { onConfirmation() }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}

/**
 * Same card and button wiring as the FileInfoBean overload, but the whole MediaStoreData is shown
 * as the single string from its toString().
 */
@Composable
fun DialogInfo(
    mediaStoreData: MediaStoreData,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = mediaStoreData.toString())
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { onDismissRequest() }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                    TextButton(onClick = { onConfirmation() }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}

/**
 * Taps outside the card are ignored; back press goes to onDismissRequest, and the only button
 * calls onConfirmation.
 */
@Composable
fun DialogRate(onDismissRequest: () -> Unit, onConfirmation: () -> Unit) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
        )
    ) {
        Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                RateStartBox(onRatingChanged = { })
                TextButton(onClick = { onConfirmation() }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * An observer is added to lifecycleOwner's lifecycle when this enters composition and removed when
 * it leaves, forwarding each lifecycle event to the matching callback.
 */
@Composable
fun DisposableEffectWithLifecycle(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // rememberUpdatedState lets the single observer call the newest lambdas after recomposition
    // without being removed and re-added.
    val currentOnCreate by rememberUpdatedState(onCreate)
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnPause by rememberUpdatedState(onPause)
    val currentOnStop by rememberUpdatedState(onStop)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    // Keyed only on lifecycleOwner, so new callbacks do not restart the effect; passing a
    // different owner disposes the old observer and registers on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // ON_ANY and any other event fall through to the empty branch.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> currentOnCreate()
                Lifecycle.Event.ON_START -> currentOnStart()
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                Lifecycle.Event.ON_PAUSE -> currentOnPause()
                Lifecycle.Event.ON_STOP -> currentOnStop()
                Lifecycle.Event.ON_DESTROY -> currentOnDestroy()
                else -> {}
            }
        }
        // Adding an observer to a lifecycle that is already started replays the events up to its
        // current state, so on a resumed screen onCreate, onStart and onResume fire right away.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            // Removing on dispose stops callbacks once this leaves composition and releases the
            // observer from the lifecycle.
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

/**
 * 虚线分割线
 */
@Composable
fun DottedHorizontalDivider(
    color: Color = Color(0xFFDDDDDD),  // 虚线颜色
    thickness: Dp = 1.dp,     // 线条厚度
    dashLength: Dp = 8.dp,     // 单个短线长度
    gap: Dp = 4.dp,            // 虚线间距
    modifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
){
    // The canvas is exactly thickness tall and the line is drawn at its vertical middle, so the
    // stroke fills the canvas height.
    Canvas(
        modifier = modifier
            .height(thickness)
    ) {
        // dashPathEffect takes on/off lengths in pixels; with the defaults each 12dp period is 8dp
        // of line followed by 4dp of gap, and phase 0 starts with a dash at the left edge.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = thickness.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gap.toPx()), 0f)
        )
    }
}

/** 可展开的item */
@Composable
fun ExpandableItem(item: FileInfoBean ,
    title: String,
    modifier: Modifier = Modifier,
    subTitle: String = "",
    index: Int = 0,
    expanded: Boolean = false,
    iconIndex: Int = 12,
    subItem: @Composable () -> Unit,
    invokeClick:  (Boolean)->Unit,
    checkClick:  (Int, Boolean)->Unit
) {

    // The arrow turns between 0 and 180 degrees. expanded comes from the caller, and a header tap
    // only reports !expanded through invokeClick, so nothing opens until the caller passes the new
    // value back in.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f
    )

    // The white rounded background is on the outer column, so it covers both the header and the
    // expanded content.
    Column(modifier = modifier.background(Color.White, RoundedCornerShape(15.dp))){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
                .clickable { invokeClick(!expanded) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // index picks the leading icon: 0 through 4 each map to their own image, and every
            // other value, negatives included, reuses ic_first. The same index is also the
            // position the checkbox reports back.
            val iconRes= when(index){
                0->{ R.mipmap.ic_log_icon }
                1->{ R.mipmap.ic_first }
                2->{ R.mipmap.ic_first2 }
                3->{ R.mipmap.ic_first3 }
                4->{ R.mipmap.ic_first4 }
                else->{ R.mipmap.ic_first }
            }
            // While item.isLoading is true, a loading image takes the checkbox's place, so the row
            // cannot be checked until loading ends.
            if(item.isLoading){
                Image(painterResource(id = R.mipmap.ic_search_loading), contentDescription = "",modifier = Modifier.size(20.dp))
            }else{
                // CheckboxItem reports (checked, position); the lambda swaps them to fit
                // checkClick(position, checked).
                CheckboxItem("", index, item.isChecked, { checked, position -> checkClick(position, checked) })
            }
            Image(painterResource(id = iconRes), contentDescription = "",modifier = Modifier.size(49.dp))

            //标题
            Text(
                title,
                modifier = Modifier.padding(start = 16.dp).weight(0.8f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // This trailing group sizes to its content; the title before it is the only weighted
            // child, so it gets whatever width remains and cuts off with an ellipsis on one line.
            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A blank subTitle hides both the text and its 12dp spacer, leaving only the
                // arrow.
                if(subTitle.isNotBlank()){
                    Text( // 二级标题
                        subTitle,
                        color = ColorPalette.primaryGrey,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 16.sp))
                    Spacer(modifier = Modifier.width(12.dp))
                }
                Icon( //箭头
                    Icons.Outlined.KeyboardArrowDown, title,
                    modifier = Modifier.rotate(rotation), tint = ColorPalette.primaryGrey
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // 展开的内容
        AnimatedVisibility(visible = expanded ) {
            // iconIndex is the start indent, in dp, of the expanded content; the default 12 gives
            // a 12dp indent.
            Column(modifier = Modifier.padding(start = iconIndex.dp)) {
                subItem()
            }
        }
    }
}

/**
 * Header-only variant with no icon or checkbox and the same hoisted expanded contract. The
 * subtitle and arrow use the lighter secondaryGrey, and index here is only the indent of the
 * expanded content in dp, 16 by default.
 */
@Composable
fun ExpandableItem(
    title: String,
    modifier: Modifier = Modifier,
    subTitle: String = "",
    expanded: Boolean = false,
    index: Int = 16,
    subItem: @Composable () -> Unit,
    invokeClick:  (Boolean)->Unit,
) {

    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f, label = ""
    )

    Column(modifier = modifier.background(Color.White, RoundedCornerShape(15.dp))){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
                .clickable { invokeClick(!expanded) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //标题
            Text(
                title,
                modifier = Modifier.padding(start = 16.dp).weight(0.8f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if(subTitle.isNotBlank()){
                    Text( // 二级标题
                        subTitle,
                        color = ColorPalette.secondaryGrey,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 16.sp))
                    Spacer(modifier = Modifier.width(12.dp))
                }
                Icon( //箭头
                    Icons.Outlined.KeyboardArrowDown, title,
                    modifier = Modifier.rotate(rotation), tint = ColorPalette.secondaryGrey
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // 展开的内容
        AnimatedVisibility(visible = expanded ) {
            Column(modifier = Modifier.padding(start = index.dp)) {
                subItem()
            }
        }
    }
}

/**
 * 渲染文件列表布局
 */
@Composable
fun FilesItem(
    docInfo: FileInfoBean,
    index: Int,
    onClick: (Int, Boolean)->Unit,
){
    // The local state is overwritten from docInfo.isChecked on every recomposition, so the bean,
    // not this state, decides what is shown.
    var checked by remember { mutableStateOf(false) }
    checked = docInfo.isChecked
    val context= LocalContext.current
    // Padding placed before background acts as an outer margin (16dp start and end, 10dp top, 16dp
    // bottom); the padding after it indents the content 14dp inside the white card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 10.dp, 16.dp, 16.dp)
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(start = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = R.mipmap.ic_file_all)
            , contentDescription = ""
        )
        Column(
            modifier = Modifier.padding(start = 12.dp).weight(1f)
        ) {
            //标题
            Text(
                text = docInfo.fileName.toString(),
                style = AppTypography.itemTitle
            )
            Text(
                // 二级标题
                text = docInfo.dateModify.toString(),
                style = AppTypography.captionBold,
            )
        }
        Text(
            text = docInfo.fileSizeStr.toString(),
            textAlign = TextAlign.End,
            modifier = Modifier,
            style = AppTypography.captionBold,
        )
        // On toggle the bean is updated first, then onClick gets the index and the new value, then
        // the local state is copied back from the bean; copying after onClick means any change the
        // caller makes to isChecked is what ends up on screen.
        RoundedCornerCheckBox("",checked, modifier = Modifier.padding(12.dp),
            checkedColor = Color(0xFFF78926), uncheckedColor = Color.White, borderColor = Color(0xFFA3A3A3), onValueChange = {
                docInfo.isChecked = it
                onClick(index, it)
                checked = docInfo.isChecked
            })
    }
}

/**
 * 页面设置的item
 */
@Composable
fun ItemSetting(index: Int, s: String, function: () -> Unit) {
    // 背景框
    Surface(
        modifier = Modifier
            .clickable { function() }
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = colorResource(R.color.white),
        shadowElevation = 3.dp
    ) {
        // The whole shadowed card is the click target, because clickable sits on the Surface
        // rather than on the row.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(12.dp)
            .fillMaxWidth()
            .background(Color.White)){
            // index is a drawable resource id, not a position; it goes straight to
            // painterResource, so it must name a valid drawable.
            Image(
                painterResource(id = index), contentDescription = null, modifier = Modifier
                .size(34.dp)
            )
            Text(
                text = s,
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 5.dp)
            )
        }
    }
}

@Composable
fun RateStartBox(modifier: Modifier = Modifier, maxRating:Int = 5, initialRating: Int = 0, onRatingChanged: (Int) -> Unit){
    // Remembered from initialRating only on first composition, so later changes to initialRating
    // are not picked up.
    var rating by remember { mutableStateOf(initialRating) }

    Row(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    // 按点击位置换算星级
                    val stepWidth = size.width.toFloat() / maxRating
                    // The tap's x is mapped to a star by splitting the row width evenly. A 250px
                    // row with 5 stars gives 50px steps, and a tap at x = 120 gives 120 / 50 =
                    // 2.4, truncated to 2, plus 1, which is rating 3. coerceAtMost caps a tap at
                    // the far edge to maxRating. The width includes the 5dp spacers, so the steps
                    // line up only roughly with the star images.
                    rating = ((offset.x / stepWidth).toInt() + 1).coerceAtMost(maxRating)
                    onRatingChanged(rating)
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Stars whose index is below rating are filled: rating 3 fills indices 0, 1 and 2. A star
        // clicked directly sets rating to its index + 1.
        repeat(maxRating) { index ->
            val isFilled = index < rating
            Image(
                painter = if (isFilled) painterResource(id = R.mipmap.ic_start_filled) else painterResource(id = R.mipmap.ic_start_empty),
                contentDescription = null,
                modifier = Modifier
                    .clickable { rating=index+1
                        onRatingChanged(rating)}
                    .size(40.dp)
            )
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}

/**
 * Top bar with a back icon and title on the left, and a right icon that appears only when isRight
 * is true. bgColor is a color resource id resolved with colorResource. With trailing-lambda syntax
 * the lambda goes to invokeLeft, the last parameter.
 */
@Composable
fun Titles(title: String = stringResource(R.string.checkfile), isRight:Boolean = false, right:Int = R.mipmap.ic_change_right, bgColor:Int = R.color.c_status, invokeRight: () -> Unit, invokeLeft: () -> Unit){
    val black= colorResource(id = bgColor)
    Row(
        modifier = Modifier
            .height(55.dp)
            .fillMaxWidth()
            .shadow(10.dp)
            .background(black, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Row {
            Image(painterResource(id = R.mipmap.ic_back), contentDescription = null, modifier = Modifier.clickable {
                 invokeLeft() })
            Text(
                text = title, style = TextStyle(color = Color.White,fontSize = 16.sp, fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(start = 10.dp, top = 5.dp))
        }
        if (isRight) {
            Image(painterResource(id = right), contentDescription = null, modifier = Modifier.clickable {
                 invokeRight() })
        }
    }
}

/**
 * Same layout as Titles, but the background defaults to R.color.all_main_bg, the back icon is the
 * black one and the title uses AppTypography.bodyLightSemiBold.
 */
@Composable
fun TitlesCommon(title: String = stringResource(R.string.checkfile), isRight:Boolean = false, right:Int = R.mipmap.ic_change_right, bgColor:Int = R.color.all_main_bg, invokeRight: () -> Unit, invokeLeft: () -> Unit){
    val black= colorResource(id = bgColor)
    Row(
        modifier = Modifier
            .height(55.dp)
            .fillMaxWidth()
            .shadow(10.dp)
            .background(black, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Row {
            Image(painterResource(id = R.mipmap.ic_back_black), contentDescription = null, modifier = Modifier.clickable { invokeLeft() })
            Text(
                text = title, style = AppTypography.bodyLightSemiBold,
                modifier = Modifier.padding(start = 10.dp, top = 5.dp))
        }
        if (isRight) {
            Image(painterResource(id = right), contentDescription = null, modifier = Modifier.clickable { invokeRight() })
        }
    }
}

/**
 * The background is fixed to R.color.c_status. The parameter order differs from Titles: here a
 * trailing lambda becomes invokeRight, so the back action must be passed first or by name.
 */
@Composable
fun TitlesForBack(title: String = stringResource(R.string.checkfile), isRight:Boolean = false, right:Int = R.mipmap.ic_change_right, invokeBack: () -> Unit, invokeRight: () -> Unit){
    val black= colorResource(id = R.color.c_status)
    Row(
        modifier = Modifier
            .height(55.dp)
            .fillMaxWidth()
            .shadow(10.dp)
            .background(black, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Row {
            Image(painterResource(id = R.mipmap.ic_back), contentDescription = null, modifier = Modifier.clickable {
                invokeBack() })
            Text( // 标题
                text = title,
                style = TextStyle(color = Color.White,fontSize = 16.sp, fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(start = 10.dp, top = 5.dp))
        }
        if (isRight) {
            Image(painterResource(id = right), contentDescription = null, modifier = Modifier.clickable {
                invokeRight() })
        }
    }
}

@Composable
fun VideoDownItemStart(videoInfo: VideoInfo, index: Int, onClick: (VideoInfo, Int)->Unit){
    var isStartTask by remember { mutableStateOf(false) }
    val context= LocalContext.current
    val icon_start= painterResource(id = R.mipmap.ic_add_down_task)
    Surface(
        modifier = Modifier.wrapContentSize().padding(10.dp),
        shape = RoundedCornerShape(17.dp),
        color = Color.White,
        contentColor = Color.White,
        shadowElevation = 6.dp
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(10.dp)) {
            // Only the add icon is clickable, not the card around it; a click sets isStartTask and
            // passes videoInfo and index to onClick.
            Image(
                painter = icon_start,
                contentDescription = null,
                modifier = Modifier.clickable {
                    isStartTask = true
                    onClick(videoInfo, index)
                }
            )
        }
    }
}

/**
 * 进度条效果
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun progressbarBattery(modifier: Modifier = Modifier, percentageFill:Float = 50f, colorList: List<Color>, height: Float = 20f){
    // percentageFill is on a 0 to 100 scale and is divided by 100 for fillMaxWidth, so the default
    // 50 fills half the width. height is read as dp, and clipping to CircleShape fully rounds both
    // ends. The gradient spans only the filled part, so the whole color list shows however short
    // the bar is.
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        // 渐变色
        Box(modifier = Modifier.fillMaxWidth(percentageFill / 100f).height(height.dp).clip(CircleShape)
            .background(brush = Brush.linearGradient(colorList))
        )
    }
}
