/*
 * Shows one image full screen: onCreate reads a string extra "uri" into imageUri before calling
 * setContent, and InitBody hosts an inflated view layout whose photo view Glide fills from that
 * value, under black system bars.
 */
package com.cyladex.quickdlbrowser.act

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.databinding.LayoutPreviewBinding
import com.bumptech.glide.Glide
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import listener.ImageClickListener

class ImageViewActivity : BaseStatusActivity() {
    var imageUri = ""

    @Composable
    override fun InitBody() {
        val systemUiController = rememberSystemUiController()

        val color = Color.Black

        // Black status and navigation bars with light icons
        SideEffect {
            systemUiController.setStatusBarColor(color, darkIcons = false)
            systemUiController.setNavigationBarColor(color, darkIcons = false)
        }

        // The factory inflates the layout once; the update block rebinds that root and sets the
        // click listener and Glide load again on each recomposition.
        AndroidView({ LayoutPreviewBinding.inflate(LayoutInflater.from(it)).root }, Modifier.fillMaxSize()) {
            LayoutPreviewBinding.bind(it).apply {
            secondPhotoView.setOnClickListener(ImageClickListener(this@ImageViewActivity))
            Glide.with(applicationContext).load(imageUri)
                .into(secondPhotoView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives null, which toString turns into the text "null", so imageUri is
        // never null.
        imageUri = intent.getStringExtra("uri").toString()
        setContent {
            initViewStatus()

        }
    }
}
