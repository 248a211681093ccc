package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.dialog.LottieDialog
import com.cyladex.quickdlbrowser.phoneinfo.DevicesModel
import kotlin.jvm.internal.Ref

/** The battery screen's effects, clicks and grid content (bodies in BatteryLevelLoop, BlurredGrid*, SuggestionClickAction, DialogTask). */
private fun <T> refOf(value: T): Ref.ObjectRef<T> {
    val ref = Ref.ObjectRef<T>()
    ref.element = value
    return ref
}

suspend fun batteryContentLayoutEffect(context: Context, devicesModel: DevicesModel) =
    batteryLevelLoop(context, refOf(devicesModel))

fun batteryContentLayoutClick(context: Context) = SuggestionClickAction(context).invoke()

suspend fun blurredGridEffect(textState: MutableState<String>, context: Context) =
    updateBatteryCapacity(refOf(textState), context)

@Composable
fun ConstraintLayoutScope.blurredGridContent(
    textState: MutableState<String>,
    batteryCapacity: String,
    devicesModel: DevicesModel
) = BlurredGridContent(this, {}, refOf<MutableState<String>?>(textState), batteryCapacity, refOf(devicesModel))

/** The Lottie dialog's own callback: nothing to do (DialogTask closes it). */
val startSuggestionDialog: () -> Unit = StartSuggestionDialogAction

/** After the click interstitial: open the suggestion page, then close the dialog. */
fun startSuggestionLambda(context: android.app.Activity, dialog: Ref.ObjectRef<LottieDialog?>): () -> Unit =
    StartSuggestionAction(context, dialog)
