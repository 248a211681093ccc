/*
 * Builds a Compose battery screen and a few helpers around it. BatteryContentLayout draws a
 * scrolling panel with a battery picture, a fill bar and a percentage driven by DevicesModel's
 * battery level flow, a charging label, an ad slot, the BlurredGrid status card and a button.
 * BatteryContentLayout and BlurredGrid both obtain DevicesModel through viewModel() with no key,
 * so inside one ViewModelStoreOwner they share one instance, and each starts its own
 * LaunchedEffect once on entering composition. getBatteryCapacity reads a current value from
 * BatteryManager, and startSuggestion shows a dialog and schedules a follow-up task two seconds
 * later.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.app.Activity
import android.content.Context
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.view.LayoutInflater
import kotlin.jvm.internal.Ref
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.phoneinfo.DevicesModel
import com.cyladex.quickdlbrowser.ui.progressbarBattery
import app.dialog.LottieDialog
import theme.onPrimarySemiBold

@Composable
fun BatteryContentLayout(){
    val context = LocalContext.current
    val devicesModel: DevicesModel = viewModel()
    val isPluggedState = devicesModel.isPluggedState
    // collectAsState subscribes to the flow, so each new battery level recomposes both the fill
    // bar and the percentage text.
    val batteryState by devicesModel.batteryLevelState.collectAsState()

    // The Unit key makes this run once when the screen enters composition; it is cancelled when
    // the screen leaves and is not restarted on recomposition.
    LaunchedEffect(Unit) {
        batteryContentLayoutEffect(context,devicesModel)
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        // The first 17 dp top padding comes before background, so that gap stays outside the
        // rounded panel, while the second 10 dp padding is inside the panel's colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = 17.dp)
                .background(
                    color = colorResource(R.color.all_main_bg),
                    shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
                )
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ){
                Image(
                    painter = painterResource(id = R.mipmap.ic_battery_bg_top_cent),
                    contentDescription = "er",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                )

                Image(painter = painterResource(id = R.mipmap.ic_battery_shadow), contentDescription = "shadow", modifier = Modifier.align(Alignment.BottomCenter))
                Image(
                    painter = painterResource(id = R.mipmap.ic_battery_center_zhuzi),
                    contentDescription = "Battery",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 0.dp)
                        .size(width = 181.dp, height = 210.dp)
                )
                // Padding of 0.5 dp plus 9 dp insets the white rounded frame, and the 3 dp padding
                // after background leaves a white rim around the bar.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(0.5.dp)
                        .padding(top = 9.dp, start = 9.dp, end = 9.dp, bottom = 9.dp)
                        .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(10.dp))
                        .padding(3.dp),
                    contentAlignment = Alignment.TopStart
                ){
                    // The same level feeds the bar and the label below, so the two always show one
                    // reading.
                    val progress: Float = batteryState.toFloat()
                    // rotate changes only drawing, not measurement, so the box still lays out
                    // around a 100 by 140 dp bar while the bar is drawn turned by 270 degrees.
                    progressbarBattery(
                        modifier = Modifier
                            .size(width = 100.dp, height = 140.dp)
                            .rotate(270f),
                        percentageFill = progress,
                        colorList = listOf(Color(0xFFFFFFFF), Color(0xFFFFCA4B))
                    )
                }

                Text(
                    text = "${batteryState.toInt()}%",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF316F66),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 16.sp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The label switches between the charging and uncharged strings on isPluggedState's
            // value each time this composes.
            Text(
                text = " ● ${stringResource(id = if (isPluggedState.value) R.string.charging else R.string.uncharged)}",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF4B9EF8),
                fontSize = 16.sp,// 设置字体大小
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            NativeAD("battery")
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.battery_status),
                    modifier = Modifier,
                    color = colorResource(id = R.color.c_2e2e2e),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            BlurredGrid()
            Spacer(modifier = Modifier.height(20.dp))
            // Because clickable comes before wrapContentSize, the whole 185 by 60 dp area takes
            // clicks, while the gradient only covers the text plus its 45 and 15 dp padding,
            // centred inside that area.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(185.dp)
                    .height(60.dp)
                    .clickable { batteryContentLayoutClick(context)}
                    .wrapContentSize()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFFA050),
                                Color(0xFFF68621)
                            )
                        ),
                        shape = RoundedCornerShape(13.dp)
                    )
                    .padding(horizontal = 45.dp, vertical = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.txt_ef_ok),
                    style = onPrimarySemiBold)
            }
            Spacer(modifier = Modifier.height(30.dp))
            Spacer(modifier = Modifier.height(68.dp))
        }
    }
}

@Composable
fun BlurredGrid(){
    val context = LocalContext.current
    // remember keeps one state object across recompositions, so blurredGridEffect and the card
    // content always hold the same instance.
    val textState = remember { mutableStateOf(getBatteryCapacity(context).toString()) }
    // Design capacity is read through the hidden PowerProfile class
    val designCapacity = try {
        // None of this is remembered, so the reflective lookup runs again on every recomposition
        // of BlurredGrid.
        val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
        val powerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(context)
        val getBatteryCapacityMethod = powerProfileClass.getMethod("getBatteryCapacity")
        getBatteryCapacityMethod.invoke(powerProfile) as Double
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }
    val textState2 = "$designCapacity mAh"
    // This overwrites the state with a fresh reading on every composition pass, not only the
    // first.
    textState.value = getBatteryCapacity(context).toString()
    LaunchedEffect(Unit) {
        // The effect receives the state holder itself, so anything it writes into textState
        // reaches the card below.
        blurredGridEffect(textState,context)
    }
    getBatteryCapacity(context)
    val devicesModel: DevicesModel = viewModel()
    // The card has a fixed height of 225 dp, so content from blurredGridContent must fit inside it
    // after the 10 dp padding.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(225.dp)
            .padding(10.dp)
            .shadow(1.dp, shape = RoundedCornerShape(15.dp))
            .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(15.dp))
    ) {
        blurredGridContent(textState, textState2, devicesModel)
    }
}

@Composable
fun NativeAD(
    placement: String
) {
    // Keyed on placement, so a new placement string builds a new NativeAdPlacement while the same
    // one reuses it.
    val update = remember(placement) { NativeAdPlacement(placement) }
    // With no update lambda, the factory is the only step that applies the placement, and it runs
    // once when the view is created.
    AndroidView(
        factory = { context -> NativeAdInflater(LayoutInflater.from(context), null, false).also(update).root }
    )
}

/**
 * Despite the function's name, the returned string is the instantaneous battery current, not a
 * capacity.
 */
fun getBatteryCapacity(context: Context?): String {
    // A null context or a missing service leaves the manager null, and the safe calls then fall
    // through to "0".
    val mBatteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
    val _mAVOL = mBatteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
    val _mACurrent = mBatteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)

    val currentNow = mBatteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
    // A Kotlin Int prints without grouping or units, so a reading of -350000 becomes the string
    // "-350000".
    return currentNow?.toString() ?: "0"
}

/**
 * Call this on the main thread, because the dialog is shown at once and the follow-up task is
 * posted to the main looper.
 */
fun startSuggestion(activity: Activity) {
    val dialog = LottieDialog(activity, "search.json",startSuggestionDialog)
    // The dialog has just been built, so in practice this check passes and show() runs.
    if (!dialog.isShowing) {
        dialog.show()
    }
    // The delayed task gets this mutable holder rather than the dialog itself, so it reads the
    // dialog through element when it runs.
    val dialogRef = Ref.ObjectRef<LottieDialog?>()
    dialogRef.element = dialog
    // The task runs 2000 ms after posting, on the main looper, whether or not the activity is
    // still showing.
    Handler(Looper.getMainLooper()).postDelayed(
        DialogTask(activity, dialogRef, 1), 2000
    )
}
