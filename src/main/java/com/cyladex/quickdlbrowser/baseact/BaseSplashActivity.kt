/*
 * An abstract splash-screen activity for Compose subclasses. On creation it checks a cached
 * boolean flag and requests notification permission while that flag is false. InitViewStatus sets
 * edge-to-edge mode and the system bar colors inside a MaterialTheme, draws a splash background
 * image, then lays out the subclass's content() in a padded full-size Column.
 */
package com.cyladex.quickdlbrowser.baseact

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.service.StatusNotifier
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

abstract class BaseSplashActivity : ComponentActivity() {

    @Composable
    fun InitViewStatus(
        modifier: Modifier = Modifier,
        isFitSys: Boolean = false,
        stateBarColor: Color = Color.Transparent,
        navigationBarColor: Color = Color.Transparent,
        isDarkFont: Boolean = true
    ) {
        // This runs on every recomposition, not inside an effect; with false the layout draws
        // behind the system bars, which is why bar padding is added below.
        WindowCompat.setDecorFitsSystemWindows(window, isFitSys)
        MaterialTheme {
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after each successful composition, so both bar colors are reapplied
            // when the parameters change; one darkIcons flag serves both bars.
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = stateBarColor,
                    darkIcons = isDarkFont
                )
                systemUiController.setNavigationBarColor(
                    color = navigationBarColor,
                    darkIcons = isDarkFont
                )
            }
            // Pad the content away from visible system bars unless the window already fits them
            var moreModifier = modifier.then(Modifier.fillMaxSize())
            if (!isFitSys) {
                if (systemUiController.isStatusBarVisible) {
                    moreModifier = moreModifier.then(Modifier.statusBarsPadding())
                }
            }
            // Unlike the status bar padding, this applies even when isFitSys is true.
            if (systemUiController.isNavigationBarVisible) {
                moreModifier = moreModifier.then(Modifier.navigationBarsPadding())
            }

            // The image takes its own modifier rather than moreModifier, so it gets no system bar
            // padding.
            Image(
                painter = painterResource(R.mipmap.splash_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )

            Column(
                modifier = moreModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }

    /**
     * Subclasses supply this body, which InitViewStatus places in a top-start Column.
     */
    @Composable
    abstract fun content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This defaults to false, so with no stored value the permission request below runs.
        val isFirstStart = DataCacheUtils.readBooleanData("FIRST_START", false)
        if(!isFirstStart){
            StatusNotifier.requestNotificationPermission(this)
        }
    }
}
