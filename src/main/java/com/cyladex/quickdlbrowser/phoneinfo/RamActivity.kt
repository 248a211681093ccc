/*
 * Shows a RAM screen: a ring with the usage percentage and memory text, an animated curve, a
 * native ad slot, a card of device details and a fixed bottom button that opens suggestions.
 * RamActivity.onCreate hands content to initViewStatus with matching bar colors, and InitBody
 * composes the layout. RamRing reads MemoryUtils figures into remembered states and passes those
 * states, with a scaled RAM value, to ramRingEffect in a one-time LaunchedEffect.
 * DynamicBezierCurveWithAnimation keeps a seven-point list that dynamicBezierCurveAnimation
 * receives. Back navigation shows an interstitial only when the activity stack holds exactly two
 * entries.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.view.LayoutInflater
import com.cyladex.quickdlbrowser.R
import ads.InterstitialHolder
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.databinding.LayoutNativeAdBinding
import com.cyladex.quickdlbrowser.phoneinfo.battery.startSuggestion
import com.cyladex.quickdlbrowser.ui.Titles
import analytics.EventLogger
import stack.ActivityStackManager
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.sysinfo.memory.MemoryUtils
import app.ui.theme.AppTypography

/**
 * Activity for the RAM screen, built on BaseStatusActivity; it supplies the composed body through
 * InitBody and overrides back handling so leaving can show an interstitial first.
 */
class RamActivity : BaseStatusActivity() {

    @Composable
    override fun InitBody() {
        // The loading animation plays only when the extra is absent or equals -1; if intent is
        // null the safe call yields null, which is not equal to -1, so no animation is shown.
        if (intent?.getIntExtra(
                "KEY_DIRECTION_FOR_NOTIFY",
                -1
            ) == -1
        ) {
            showLoadingAnim("ram.json")
        }

        // The right action is empty, and the left action calls onBackPressed so the title bar goes
        // through the same loading, stack and ad checks as the system back key.
        Titles(
            title = stringResource(R.string.txt_ram_manager),
            false,
            bgColor = R.color.all_main_bg,
            invokeRight = {

            },
            invokeLeft = {
                onBackPressed()
            }
        )

        // The scrolling column and the bottom bar share this Box; the bar is placed after the
        // column and aligned to BottomCenter, so it is drawn over the scrolling content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart  // Set alignment to TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,  // Use Arrangement.Top to place content at the top
                horizontalAlignment = Alignment.Start
            ) {

                RamRing()
                Spacer(modifier = Modifier.height(10.dp))
                NativeAD()

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart  // Set alignment to TopStart
                ) {
                    Column(

                        verticalArrangement = Arrangement.Top,  // Use Arrangement.Top to place content at the top
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Weight is applied inside a Column without a fixed height, so the card
                        // still takes its own measured height.
                        NoPmsView(modifier = Modifier.weight(1f, fill = true))
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Together with the 10 dp spacer above, this adds 98 dp after the card, more than
                // the 73.5 dp bottom bar, so the last detail rows can scroll out from under the
                // bar.
                Spacer(modifier = Modifier.height(88.dp))

            }


            // Button at the bottom
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(73.5.dp)
                    .background(Color.White)
                    .align(Alignment.BottomCenter),  // Align to bottom center
                verticalArrangement = Arrangement.Center,  // Vertically center the button
                horizontalAlignment = Alignment.Start
            ) {
                // Inside setContent of an Activity this context is the activity itself, which is
                // why the click handler can cast it to Activity for startSuggestion.
                val context = LocalContext.current
                // The container color is transparent so the orange linear gradient drawn by the
                // background modifier shows through; the click opens suggestions first, then logs
                // CLICK_OK_BTN.
                Button(
                    onClick = {
                        startSuggestion(context as Activity)
                        EventLogger.logEvent("CLICK_OK_BTN")
                    },
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)  // Center horizontally within the column
                        .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(13.dp)
                        )
                        .height(53.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFFFA050), // Start color
                                    Color(0xFFF68621)  // End color
                                ),
                            ),
                            shape = RoundedCornerShape(13.dp)
                        ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    content = RamActivityButtonLambda
                )

                Spacer(modifier = Modifier.height(10.dp))
            }
        }



        val context = LocalContext.current


    }

    /**
     * Inflates the native ad layout once in the factory, with no parent and attachToParent false,
     * so AndroidView can attach the returned root itself; the container is tagged with the
     * placement "ram".
     */
    @Composable
    fun NativeAD() {
        AndroidView(
            factory = { context ->
                LayoutNativeAdBinding.inflate(
                    LayoutInflater.from(context), null, false
                ).apply {
                    containerNative.setPlaceMent("ram")
                }.root
            }
        )
    }

    /**
     * While isLoading is true the screen finishes at once with no ad; otherwise the ad path is
     * tried only when the stack size is exactly 2, and any exception from obtaining or showing the
     * interstitial falls back to finish.
     */
    override fun onBackPressed() {
        if(isLoading){
            finish()
            return
        }
        if(ActivityStackManager.getInstance().activityStack.size ==2){

            try {
                EventLogger.logEvent("EVT_BACK_HOME")
                // Passes 4000L and the tag "inram" to show, and finishes the activity only from
                // the completion callback, so the screen stays until the ad flow reports back.
                InterstitialHolder.getInterstitial().show(this@RamActivity, 4000L, "inram") {
                    finish()
                }
            }catch(e:java.lang.Exception){
                finish()
            }
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The whole screen content comes from initViewStatus, called with the same color for both
        // the status bar and the navigation bar.
        setContent {
            initViewStatus(
                statusBarColor = Color(0xFFEDF0F7),
                navigationBarColor = Color(0xFFEDF0F7)
            )
        }
    }

    /**
     * Only delegates to super; the activity's intent is not replaced here, so InitBody keeps
     * reading the extra from the launching intent.
     */
    override fun onNewIntent(intentMy: Intent) {
        super.onNewIntent(intentMy)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

    }
}

/**
 * Memory values are read on every composition, but the displayed strings and the used and
 * available values sit in remembered state, so only their first values and whatever ramRingEffect
 * writes into those states are shown.
 */
@Composable
fun RamRing() {


    val context = LocalContext.current
    val memTriple = MemoryUtils.getMemoryTriple(context)
    val sigMemTriple = memTriple.second.toFloat()
    // Scales the second element of the memory triple by MEMORY_DIVISOR; this value is used only as
    // an argument to ramRingEffect.
    var ramValue = sigMemTriple / MemoryUtils.MEMORY_DIVISOR
    var memoryInfo = MemoryUtils.getMemoryUsage(context)
    // toInt truncates, so 67.8 becomes 67 and shows as "67%".
    val progressValue = memoryInfo.first.toInt()
    val progressValueAsString = "$progressValue%"


    // Builds the ring subtitle as fourth/third of the full usage result, before memoryInfo is
    // reassigned below.
    val availableMemory = "${memoryInfo.fourth}" + "/${memoryInfo.third}"
    val availableMemState = remember { mutableStateOf(availableMemory) }
    val ramUsagePercentage = remember { mutableStateOf(progressValueAsString) }
    // From here on memoryInfo holds the compact result, so the ring progress and ramRingEffect use
    // its first value while the percentage text above came from getMemoryUsage.
    memoryInfo = MemoryUtils.getMemoryUsageCompact(context)
    val totalMemory = remember { mutableStateOf(memoryInfo.fourth) }
    val availMemory = remember { mutableStateOf(memoryInfo.second) }

    // Keyed on Unit, so the effect starts once when RamRing enters composition and is not
    // restarted by recomposition; it is cancelled when RamRing leaves.
    LaunchedEffect(Unit) {
        ramRingEffect(context, ramValue, memoryInfo, totalMemory, availMemory, availableMemState, ramUsagePercentage)
    }
    ConstraintLayout(
        modifier = Modifier

            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 22.dp)
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(10.dp)
            )

    ) {



            val (Ram, Bezier2Ref, ProgressBarText, UsageText) = createRefs()

            // The 112 dp ring is linked below the RAM title Text (the Bezier2Ref reference) and to
            // the parent's bottom and start.
            CircleProgress(
                progressColor = Color(0xFFFF4B6A),
                modifier = Modifier
                    .size(112.dp)
                    .constrainAs(Ram) {
                        verticalChainWeight=1f
                        top.linkTo(Bezier2Ref.bottom) // Position below the title
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start) // Align to the start of the container
                    }
                    .padding(top = 10.dp, start = 10.dp)
                    .background(Color.Transparent),
                strokeWidth = 20f,
                trackColor = Color(0xFFFAB7C1),
                progress = memoryInfo.first.toInt(),
                startAngle = -215f,
            )
            // Linking all four edges to the ring centers the percentage and memory text on the
            // ring.
            Column(
                modifier = Modifier.constrainAs(UsageText) {
                    top.linkTo(Ram.top)
                    bottom.linkTo(Ram.bottom)
                    start.linkTo(Ram.start)
                    end.linkTo(Ram.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = ramUsagePercentage.value, style = AppTypography.bodyDarkExtraLarge)
                Text(text = availableMemState.value, style = AppTypography.bodyLightSemiBold)
            }
            // Given no constraints, the curve is placed at the parent's top-start corner by
            // ConstraintLayout.
            DynamicBezierCurveWithAnimation(modifier = Modifier)
            Text(modifier = Modifier
                .padding(start = 10.dp, top = 20.dp)
                .constrainAs(Bezier2Ref) {
                    top.linkTo(parent.top) // Align at the top of the parent
                },
                text = "RAM",
                style = AppTypography.bodyDarkExtraLarge)

            // fillToConstraints makes the row span from parent start to parent end directly below
            // the ring.
            ProgressBar(modifier = Modifier
                .constrainAs(ProgressBarText) {

                    width = Dimension.fillToConstraints
                    top.linkTo(Ram.bottom) // Position below the ring
                    start.linkTo(parent.start)
                    end.linkTo(parent.end) // Expand to fill the container

                }
                .wrapContentWidth()
                .padding(top = 14.dp, start = 9.dp, end = 10.dp),
                totalMemory = totalMemory.value,
                availMemory = availMemory.value)


    }

}

/**
 * Draws a ring on a Canvas kept square by aspectRatio 1, matching width first. The onDraw lambda
 * is remembered with progressColor, startAngle, endAngle, progressBgColor and progress as keys, so
 * a new CircleProgressCanvas lambda is built only when one of them changes. trackColor reaches the
 * drawing only as the default for progressBgColor.
 */
@Composable
fun CircleProgress(
    modifier: Modifier = Modifier,
    progress: Int = 50,
    startAngle: Float = -215f,
    endAngle: Float = 35f,
    strokeWidth: Float = 35f,
    progressColor: Color = Color(0xFFD6D6D6),
    trackColor: Color = Color(0xFF3CD7D1),
    progressBgColor: Color = trackColor,
) {
    Canvas(
        modifier = modifier
            .sizeIn(
                maxWidth = Int.MAX_VALUE.dp,
                maxHeight = Int.MAX_VALUE.dp
            )
            .aspectRatio(
                ratio = 1f, //1f will make sure that width is equal to height
                matchHeightConstraintsFirst = false //false will try to first match the width then the height
            ),
        onDraw = remember(progressColor, startAngle, endAngle, progressBgColor, progress) {
            CircleProgressCanvas(progressBgColor, startAngle, endAngle, progressColor, progress)
        }
    )
}


/**
 * Draws the curve for the given y values; the Box and the Canvas receive the same modifier, and
 * DynamicBezierCurveCanvas builds a new draw lambda on each composition of this function.
 */
@Composable
fun DynamicBezierCurve(
    yPoints: List<Float>,
    modifier: Modifier = Modifier,

) {
    Box(modifier = modifier,  contentAlignment = Alignment.TopStart) { // Align to the start (left)
        Canvas(
            modifier = modifier,
            onDraw = DynamicBezierCurveCanvas(yPoints)

        )
    }
}

/**
 * Seven points start at 20f. The state holds the same list object that the effect receives, so
 * changing list elements does not by itself change the state value; the effect is also given the
 * current recompose scope.
 */
@Composable
fun DynamicBezierCurveWithAnimation(modifier: Modifier) {

    val recomposeScope = currentRecomposeScope
    val yPoints = remember { mutableListOf(20f, 20f, 20f, 20f, 20f, 20f, 20f) }
    val animatedYPoints = remember { mutableStateOf(yPoints) }

    LaunchedEffect(Unit) {
        dynamicBezierCurveAnimation(yPoints, recomposeScope, animatedYPoints)
    }



        DynamicBezierCurve(
            yPoints = animatedYPoints.value,
            modifier = modifier
                .fillMaxWidth()
        )


}

/**
 * Collects Build fields and settings into labeled rows: a header row with the brand and chosen
 * device name, then seven label and value rows.
 */
@Composable
fun NoPmsView(modifier: Modifier) {

    val context = LocalContext.current

    // Concatenating with "" gives a String value for each Build field.
    val brand = "" + Build.BRAND
    val model = "" + Build.MODEL
    val device = "" + Build.DEVICE

    val board = "" + Build.BOARD
    val hardware = "" + Build.HARDWARE
    val manufacture = Build.MANUFACTURER
    // Falls back to the model when the device code is empty.
    val index = if (device.isNotEmpty()) device else model

    // DEVICE_NAME requires API 25 (N_MR1); a null result reads as "null", not an empty string.
    val deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        "" + Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
    } else {
        ""
    }

        // On Android S or lower the name comes from the secure setting bluetooth_name, which may
        // be null; on later versions the device name read above is used.
        var btSource = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
        Settings.Secure.getString(context.contentResolver, "bluetooth_name")
    } else {
       deviceName
    }



    // An empty name falls back to the device name when it matches the model, else to the device code
    if (btSource != null && btSource.isEmpty()) {
        // For example, an empty setting with a device name of "X1" and a model of "X1" gives "X1";
        // if the model differs, Build.DEVICE is used.
        btSource = if ((deviceName.isNotEmpty() && deviceName.equals(model))) {
            deviceName
        } else {
            device
        }
    }
    // A null setting skips the check above and ends as "", so the Text calls below always receive
    // a String.
    if (btSource.isNullOrEmpty()){
        btSource = ""
    }
    Spacer(modifier = Modifier.height(10.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {





        Row(modifier = Modifier
            .wrapContentSize()
            .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,){
            Image(painter = painterResource(id = R.mipmap.ic_phone_ram_activity ), contentDescription = "", modifier = Modifier.size(30.dp))

            Text(
                text = brand,
                modifier = Modifier.padding(16.dp,0.dp,0.dp,0.dp),
                style =AppTypography.bodyLightSemiBold

            )
            Text(text = btSource, modifier = Modifier.padding(16.dp,0.dp,0.dp,0.dp), style =AppTypography.bodyLightSemiBold)
            }

        // Each single-entry map pairs a localized label with its value; list order sets the row
        // order.
        val deviceList = listOf(
            mapOf(stringResource(R.string.devices_name) to btSource),
            mapOf(stringResource(R.string.model) to model),
            mapOf(stringResource(R.string.manufacturer) to manufacture),
            mapOf(stringResource(R.string.brand) to brand),
            mapOf(stringResource(R.string.device) to index),
            mapOf(stringResource(R.string.board) to board),
            mapOf(stringResource(R.string.hardware) to hardware))


        Spacer(modifier = Modifier.height(20.dp))

        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 41.dp),
            thickness = 1.dp
        )


        // Padding, then a white background, then a 56 dp start padding indents the rows past the
        // header image inside the white area.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 14.dp, end = 13.dp, bottom = 16.dp)
                .background(
                    color = colorResource(id = R.color.white) // Background color
                )
                .padding(start = 56.dp, top = 14.dp, end = 13.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {


            // Each map holds one entry, so the inner loop sets the key and value once; the println
            // writes every pair to standard output each time this composes.
            for (item in deviceList) {

                var resultKey:String=""
                var resultValue:String=""
                for (entry in item) {
                    val key = entry.key
                     resultKey = key
                    val value = entry.value.toString()
                     resultValue = value
                    println("Key: $key, Value: $value")
                }

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = resultKey,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(align = Alignment.Start, unbounded = false),
                        color = Color(0xFF2E2E2E),
                        fontSize = 14.sp
                    )

                    Text(
                        text = resultValue,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(align = Alignment.Start, unbounded = false),
                        color = Color(0xFFA3A3A3),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Start,

                        )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        

    }

}
/**
 * Top-level mutable value shared across this file, starting at 20f, the same height the curve
 * points start with.
 */
var ramScale=20f

/** Last RAM value fed to the curve (written by the one-second poll). */
var ramPercent = 20f

/** Used and available memory under the RAM ring. */
@Composable
fun ProgressBar(modifier: Modifier, totalMemory: String, availMemory: String) {
    // SpaceBetween puts the first text at the start and the second at the end; the first pairs
    // totalMemory with the used label and the second pairs availMemory with the available label.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = "$totalMemory " + stringResource(R.string.used), color = Color(0xFF37A5A1), fontSize = 12.sp)
        Text(text = "$availMemory " + stringResource(R.string.available), color = Color(0xFF37A5A1), fontSize = 12.sp)
    }
}
