/*
 * Full-screen, dimmed dialog that loops a Lottie animation and closes itself two seconds after
 * creation. When the animation is "clean.json", dismissing the dialog also finishes the host
 * activity 20 ms later, so that animation ends the whole screen. For any animation, the back key
 * finishes the activity at once. Both paths cast the context, so the host must be an Activity.
 */
package app.dialog

import android.animation.Animator
import android.animation.Animator.AnimatorListener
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

class LottieDialog(val mContext: Context, val fileName: String, val onOkClickListener: () -> Unit) : Dialog(mContext, R.style.MaterialDialog) {
    lateinit var lottieView: LottieAnimationView
    val handler: Handler = Handler(Looper.getMainLooper())
    override fun dismiss() {
        if (fileName.length > 0) {
            // The finish is posted rather than called directly, so that super.dismiss() completes
            // before the activity goes away.
            if (fileName == "clean.json") {
                Handler(Looper.getMainLooper()).postDelayed(
                    { (mContext as Activity).finish() }, 20)
            }
        }
        super.dismiss()
    }

    /**
     * Back press finishes the activity first and only then dismisses the dialog, so it closes the
     * screen for every animation, not only "clean.json".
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
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_dialog_lottie, null, false)
        setContentView(view)
        lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)!!
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(android.R.color.transparent)))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
        // A dim of 0.95 nearly blacks out the activity behind the transparent window, so little
        // but the animation stays visible.
        window?.setDimAmount(0.95f)
        // animation
        lottieView.setIgnoreDisabledSystemAnimations(true)
        lottieView.setRenderMode(RenderMode.AUTOMATIC)
        lottieView.setRepeatCount(Int.MAX_VALUE)
        // The asset folder is the name before the first dot, so "clean.json" loads
        // "clean/clean.json".
        val prefix = fileName.split(".").toTypedArray()[0]
        lottieView.setAnimation(prefix + File.separator + fileName)
        lottieView.addAnimatorListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        lottieView.playAnimation()
        // This timer is the dialog's only automatic close, and since it goes through the
        // overridden dismiss(), a "clean.json" dialog finishes its activity here as well.
        handler.postDelayed({
            dismiss()
        }, 2000)
    }
}
