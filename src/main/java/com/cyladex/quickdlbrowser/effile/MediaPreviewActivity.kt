/*
 * Shows a preview of one MediaStoreData item passed in the intent, with no custom back handling.
 */
package com.cyladex.quickdlbrowser.effile

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.page.PreviewScreen
import compat.SerializableExtras

class MediaPreviewActivity : BaseStatusYellowActivity() {
    @Composable
    override fun composeContent() {
        // API 33 and later read the item through SerializableExtras; older versions use the
        // untyped getSerializableExtra with key MEDIA_ITEMKEY.
        val mItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SerializableExtras.readMediaItem(intent)
        } else {
            intent.getSerializableExtra("MEDIA_ITEMKEY")
        }
        // The cast throws if the extra is absent or is not a MediaStoreData.
        PreviewScreen(mItem as MediaStoreData)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            initViewStatus()
        }
    }
}
