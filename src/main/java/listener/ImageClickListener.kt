package listener

import android.app.Activity
import android.view.View

/** A tap on the full-screen image closes the image viewer. */
class ImageClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
