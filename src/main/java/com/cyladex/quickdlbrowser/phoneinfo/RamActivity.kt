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
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.cyladex.quickdlbrowser.R
import ads.InterstitialHolder
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.databinding.LayoutNativeAdBinding
import com.cyladex.quickdlbrowser.phoneinfo.battery.startSuggestion
import com.cyladex.quickdlbrowser.ui.Titles
import analytics.EventLogger
import navigation.individualListener

/**
 * RAM manager screen: header, native ad, details, and a bottom button that opens suggestions.
 */
class RamActivity : BaseStatusActivity() {

    @Composable
    override fun InitBody() {
        // Only launches without the extra, or with it at -1, play the loading animation. A null
        // intent compares unequal to -1, so it skips the animation too.
        if (intent?.getIntExtra(
                "KEY_DIRECTION_FOR_NOTIFY",
                -1
            ) == -1
        ) {
            showLoadingAnim("ram.json")
        }

        Titles(
            title = stringResource(R.string.txt_ram_manager),
            false,
            bgColor = R.color.all_main_bg,
            onOpenCallbackPfs = {

            },
            onBackCallback = {
                onBackPressed()
            }
        )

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

                RamHeader()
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
                        RamDetails(modifier = Modifier.weight(1f, fill = true))
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Together with the 10 dp spacer above, this adds 98 dp at the end of the scroll.
                // That exceeds the 73.5 dp bottom bar overlaid in the outer Box, so the last
                // details can scroll clear of it.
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
                val context = LocalContext.current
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
                    content = RamActivityComposables.ramComposable
                )

                Spacer(modifier = Modifier.height(10.dp))
            }
        }



        val context = LocalContext.current


    }

    @Composable
    fun NativeAD() {
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                LayoutNativeAdBinding.inflate(
                    inflater,
                    parent,
                    attachToParent
                )
            },
            block =
            {
                containerNative.setPlaceMent("ram")


            }
        )
    }

    override fun onBackPressed() {
        // While the loading animation runs, back closes the screen at once, with no event logged
        // and no ad.
        if(isLoading){
            finish()
            return
        }
        // The interstitial is offered only when the navigation stack holds exactly two entries.
        // Any other depth closes the screen right away.
        if(individualListener.getInstance().stack.size ==2){

            try {
                EventLogger.logEvent("EVT_BACK_HOME")
                // finish runs in the ad's completion callback, so the screen stays open until the
                // ad flow ends or the 4000 ms timeout passes.
                InterstitialHolder.getInterstitial().show(this@RamActivity, purpose = "inram",timeout = 4000L) {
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

        setContent {
            initViewStatus(
                statusBarColor = Color(0xFFEDF0F7),
                navigationBarColor = Color(0xFFEDF0F7)
            )
        }
    }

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
