/*
 * Full-screen, dimmed dialog that loops a Lottie animation and, two seconds after creation, hands
 * itself to the callback through DialogDelayedTask case 0. That timer does not dismiss the dialog,
 * so closing it is left to the callback or the back key. Dismissing a dialog that plays
 * "clean.json" also schedules DialogDelayedTask case 1, which opens the suggestion page.
 */
package app.dialog

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.cyladex.quickdlbrowser.R
import java.io.File

class LottieCallbackDialog(val mContext: Context, val fileName: String, val callback: (LottieCallbackDialog) -> Unit) : Dialog(mContext, R.style.MaterialDialog) {

    lateinit var lottieView: LottieAnimationView
    val handler: Handler = Handler(Looper.getMainLooper())
    override fun dismiss() {
        // Only "clean.json" triggers the follow-up page, and the 20 ms delay lets super.dismiss()
        // finish first.
        if (fileName.length > 0) {
            if (fileName == "clean.json") {
                Handler(Looper.getMainLooper()).postDelayed( DialogDelayedTask(this, 1), 20)
            }
        }
        super.dismiss()
    }

    /**
     * Back press finishes the host activity before dismissing, so mContext must be an Activity or
     * the cast throws. With "clean.json", the delayed task then finds the activity finishing and
     * opens nothing.
     */
    override fun onBackPressed() {
        (mContext as Activity).finish()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_lottie, null, false)
        setContentView(view)
        lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)!!
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(android.R.color.transparent)))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
        window?.setDimAmount(0.95f)
        lottieView.setIgnoreDisabledSystemAnimations(true)
        lottieView.setRenderMode(RenderMode.AUTOMATIC)
        // Int.MAX_VALUE repeats keep the animation looping for as long as the dialog is shown.
        lottieView.setRepeatCount(Int.MAX_VALUE)
        // The asset path uses the name before the first dot as a folder, so "clean.json" loads
        // "clean/clean.json" and a name with no dot, such as "intro", loads "intro/intro".
        val prefix = fileName.split(".").toTypedArray()[0]
        lottieView.setAnimation(prefix + File.separator + fileName)
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        lottieView.playAnimation()
        handler.postDelayed( DialogDelayedTask(this, 0), 2000)
    }
}
