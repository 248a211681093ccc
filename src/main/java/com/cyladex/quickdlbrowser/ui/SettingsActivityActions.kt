/*
 * Adapters that build the Settings screen's callbacks. Functions with a context or recompose scope
 * wrap it in a fresh Ref.ObjectRef through refOf and pass the holder to a handler class.
 * Argument-free actions return one shared object. The dialog flags are passed as they are, so each
 * handler changes the same MutableState the screen reads to show or hide its dialog.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cyladex.quickdlbrowser.R
import kotlin.jvm.internal.Ref

/** The Settings screen's row, dialog and title-bar callbacks (bodies in the SettingContent and ItemSettingEnAble classes). */
private fun <T> refOf(value: T): Ref.ObjectRef<T> {
    // Each call makes a new holder, so two handlers built from the same value never share a
    // holder.
    val ref = Ref.ObjectRef<T>()
    ref.element = value
    return ref
}

/**
 * The switch listeners take the row's RecomposeScope, which lets them ask that scope to recompose
 * after the switch changes.
 */
fun settingContentBattery(recomposeScope: RecomposeScope): (Boolean) -> Unit =
    SettingContentSwitchListener1(refOf(recomposeScope))

fun settingContentPms(recomposeScope: RecomposeScope): (Boolean) -> Unit =
    SettingContentSwitchListener2(refOf(recomposeScope))

fun settingContentFeedback(context: Context): () -> Unit = SettingContentFeedbackAction(refOf(context))

/**
 * Returns the same stateless object on every call, as does the privacy entry below.
 */
fun settingContentUserAgreement(): () -> Unit = SettingContentOpenDocumentOne

fun settingContentPrivacy(): () -> Unit = SettingContentOpenDocumentTwo

/**
 * The rate and default-browser dialogs are driven by Int state, not Boolean. Their open, close and
 * reset handlers all share the one state object.
 */
fun settingContentRate(showRate: MutableState<Int>): () -> Unit = SettingContentShowRateOpen(showRate)

fun settingContentDefault(showDefBrowser: MutableState<Int>): () -> Unit =
    SettingContentShowDefBrowserOpen(showDefBrowser)

fun settingContentRateDismiss(showRate: MutableState<Int>): () -> Unit = SettingContentShowRateClose(showRate)

fun settingContentRateConfirm(showRate: MutableState<Int>): () -> Unit = SettingContentShowRateReset(showRate)

fun settingContentDefBrowserCancel(showDefBrowser: MutableState<Int>): () -> Unit =
    SettingContentShowDefBrowserClose(showDefBrowser)

/**
 * Confirm gets the context in a holder and the dialog flag as is. Cancel below gets only the flag.
 */
internal fun itemSettingEnAbleConfirm(context: Context, showDialog: MutableState<Boolean>): () -> Unit =
    ItemSettingEnAbleOpenLambda(refOf(context), showDialog)

internal fun itemSettingEnAbleCancel(showDialog: MutableState<Boolean>): () -> Unit =
    ItemSettingEnAbleDismissLambda(showDialog)

internal fun itemSettingEnAblePMSConfirm(context: Context, showDialog: MutableState<Boolean>): () -> Unit =
    ItemSettingEnAblePMSOpenLambda(refOf(context), showDialog)

internal fun itemSettingEnAblePMSCancel(showDialog: MutableState<Boolean>): () -> Unit =
    ItemSettingEnAblePMSDismissLambda(showDialog)

internal fun itemSettingEnAblePMSBody(
    enable: Boolean, context: Context, function: (Boolean) -> Unit,
    showDialog: MutableState<Boolean>, icon: Int, text: String
) = ItemSettingEnAblePMSLambda1(enable, refOf(context), function, showDialog, icon, text)

/**
 * The banner lambda takes the SettingsActivity directly, with no holder.
 */
fun bannerAdItem1(activity: SettingsActivity) = BannerAdItemLambda1(activity)

internal fun bannerAdItem2() = BannerAdItemLambda2

fun initBodyBack(activity: SettingsActivity): () -> Unit = InitBodyFinishAction(activity)

fun initBodyAction(): () -> Unit = InitBodyNoOpAction

/** DialogInfoCommon's buttons: Cancel and OK in white. */
val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel), color = Color.White)
}

/**
 * The confirm button content for DialogInfoCommon: the OK string in white, matching the cancel
 * content above.
 */
val confirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.ok), color = Color.White)
}

/**
 * The launcher is passed through unchanged, while the context goes in a holder.
 */
internal fun checkOneDayContent(
    cancelInvoke: () -> Unit,
    context: Context,
    launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>
) = CheckOneDayBottomSheetContent(cancelInvoke, refOf(context), launcher)
