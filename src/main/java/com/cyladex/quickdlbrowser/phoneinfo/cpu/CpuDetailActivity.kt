/*
 * Shows a CPU detail screen for the device, with a title bar, a content layout and a bottom button
 * that opens a suggestion screen. onCreate reads a launch extra into direction and sets the window
 * bar colours; InitBody uses direction to decide whether to show a loading animation before
 * drawing ContentCpu. ContentCpu briefly mounts a tiny GL surface, then on a 100 ms delayed
 * main-thread task loads CPU, GPU and device details from HardwareInfo and removes the surface.
 * Back presses either finish at once or, when two activities are on the stack, log an event and
 * show an interstitial first.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu

import android.app.Activity
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import analytics.EventLogger
import stack.ActivityStackManager
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import ads.InterstitialHolder
import com.cyladex.quickdlbrowser.phoneinfo.battery.startSuggestion
import com.cyladex.quickdlbrowser.ui.TitlesCommon
import hardware.HardwareInfo
import opengl.GlInfoRenderer

class CpuDetailActivity : BaseStatusActivity() {

    /**
     * Starts at -1 and keeps that value when the launch intent carries no KEY_DIRECTION_FOR_NOTIFY
     * extra; only negative values trigger the loading animation.
     */
    private var direction = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        direction = intent?.getIntExtra("KEY_DIRECTION_FOR_NOTIFY",-1)!!
        setContent {
            initViewStatus(
                statusBarColor = Color(0xFFEDF0F7),
                navigationBarColor = Color(0xFFEDF0F7)
            )
        }
    }

    @Composable
    override fun InitBody() {
        val activity = this
        // Only a negative direction shows the loading animation, so the default -1 shows it, while
        // a value such as 3 goes straight to ContentCpu.
        if(direction<0){
            showLoadingAnim(activity,"search.json",2)
        }
        ContentCpu()
    }

    @Composable
    fun ContentCpu() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val context = LocalContext.current
            var isShowing = remember { mutableStateOf(true) }
            if(isShowing.value) {
                // The GL view is 1x1 dp and stays composed only while isShowing is true; update
                // sets an OpenGL ES 2 context and attaches a GlInfoRenderer.
                AndroidView(
                    modifier = Modifier.size(1.dp, 1.dp),
                    factory = {
                        GLSurfaceView(context)
                    },
                    update = {
                        it.setEGLContextClientVersion(2)
                        it.setRenderer(GlInfoRenderer())
                    }
                )
            }
            val handler = Handler(LocalContext.current.mainLooper)
            // Reads the hardware details once the GL surface had time to render, then drops the surface
            val r = remember(isShowing) {
                {
                    // Any exception from the three loaders is caught and printed, so the flag
                    // below is still cleared and the GL view still goes away.
                    try {
                        HardwareInfo.loadCpuInfo()
                        HardwareInfo.loadGpuInfo()
                        HardwareInfo.loadDeviceInfo()
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    // Clearing the flag drops the AndroidView on the next recomposition, which
                    // ends the GL surface once the details are read.
                    isShowing.value = false
                }
            }
            // The task is posted to the main looper, so the hardware loading runs on the UI thread
            // after 100 ms.
            handler.postDelayed(r,100)
            Column() {
                TitlesCommon(
                    stringResource(id = R.string.cpu),
                    false,
                    bgColor = R.color.all_main_bg,
                    invokeRight = { }
                ) {
                    onBackPressed()
                }
                ContentLayout()
            }
            Column(
                modifier = Modifier.align(Alignment.BottomStart)
            ) {
                // The click handler casts the composition's LocalContext to Activity before
                // passing it to startSuggestion.
                Button(
                    onClick = {
                        startSuggestion(context as Activity)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(73.dp)
                        .background(Color.Transparent, RoundedCornerShape(13))
                        .padding(start = 70.dp, top = 10.dp, end = 70.dp, bottom = 10.dp),
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.color_ok)
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    CpuDetailActivityLambda1()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        // While isLoading is true, back finishes directly with no event or ad.
        if(isLoading) {
            finish()
        }else {
            val size = ActivityStackManager.getInstance().activityStack.size
            // With exactly two activities on the stack, back logs EVT_BACK_HOME and shows an
            // interstitial with 4000L and the "backhome" tag, finishing in its callback; if either
            // step throws, the catch finishes directly.
            if (size == 2) {
                try {
                    EventLogger.logEvent("EVT_BACK_HOME")
                    InterstitialHolder.getInterstitial().show(this, 4000L, "backhome") {
                        finish()
                    }
                } catch (ex: Exception) {
                    finish()
                }
            }else {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }
}
