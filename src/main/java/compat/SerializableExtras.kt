package compat

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.cyladex.quickdlbrowser.bean.MediaStoreData

/**
 * Typed Serializable extras (API 33+ form of getSerializableExtra).
 */
object SerializableExtras {
    /** The MediaStoreData put under "MEDIA_ITEMKEY", or null. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun readMediaItem(intent: Intent): MediaStoreData? =
        intent.getSerializableExtra("MEDIA_ITEMKEY", MediaStoreData::class.java)
}
