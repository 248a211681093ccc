package com.cyladex.quickdlbrowser.page

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class OpenVideoAction(
    private val mediaStoreData: MediaStoreData,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val uriString = mediaStoreData.uri.toString()
        val videoUri = Uri.parse(uriString)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK lets the launch work from a non-Activity context, and CLEAR_TASK empties
            // the task the viewer starts in.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(videoUri, "video/*")
        }

        // A missing handler app or a denied permission ends here with a printed stack trace.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch(e:Exception){
            e.printStackTrace()
        }
    }
}
