/*
 * The activity's settings screen. composeContent puts a back-title bar above a Box that holds the
 * scrolling settings list, with a banner ad pinned to the bottom of that Box. The battery,
 * notification and default-browser rows are not stored; they are read from system services during
 * each composition. An onResume effect invalidates the recompose scope, so those reads run again
 * when the user returns from system settings. The rate and default-browser dialogs are driven by
 * saveable int flags, and bannerAnimation is created in onCreate before setContent, so the first
 * composition already sees the banner.
 */
package com.cyladex.quickdlbrowser.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.myads.BannerViewGroupAnimation
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import logging.DebugLog

class SettingsActivity : BaseStatusYellowActivity() {
    /**
     * Null until onCreate runs; BannerAdItem draws nothing while it is null.
     */
    var bannerAnimation: BannerViewGroupAnimation? = null

    @Composable
    fun settingContent() {
        val context = LocalContext.current
        // Captured here so the onResume callback below can force this composable to recompose and
        // read the live system state again.
        val recomposeScope = currentRecomposeScope
        // refresh the switch states when coming back to the screen
        DisposableEffectWithLifecycle(onResume = {
            recomposeScope.invalidate()
        })

        // 0 keeps the rate dialog hidden and 1 shows it; rememberSaveable keeps the value across
        // configuration changes such as rotation.
        val showRate = rememberSaveable { mutableIntStateOf(0) }
        val showDefBrowser = rememberSaveable { mutableIntStateOf(0) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.common_bg)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(22.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With the 22 dp spacer above, the first row starts 85 dp below the top of the
                // outer column.
                Spacer(modifier = Modifier.height(63.dp))
                // battery Optimization
                val isIgnoringBatteryOptimizations =
                    AppUtilsQB.isIgnoringBatteryOptimizations()
                // The flag is computed fresh on every composition, so after the onResume
                // invalidation the row reflects any change made in system settings.
                ItemSettingEnAble(
                    R.mipmap.ic_battery_setting,
                    stringResource(R.string.battery_optimization),
                    settingContentBattery(recomposeScope),
                    isIgnoringBatteryOptimizations
                )
                // Each pair of 8 dp spacers gives a 16 dp gap between rows; the rate row gets only
                // 8 dp.
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
                // pms
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                // Also read on every composition, so turning notifications on or off outside the
                // app shows up when the screen resumes.
                val areNotificationsEnabled =
                    notificationManagerCompat.areNotificationsEnabled()
                ItemSettingEnAblePMS(
                    R.mipmap.ic_notify_pms_setting,
                    stringResource(R.string.notifications_pms),
                    settingContentPms(recomposeScope),
                    areNotificationsEnabled
                )


                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
                // feed back
                ItemSetting(
                    R.mipmap.ic_feed_bbbback,
                    stringResource(R.string.feedback),
                    settingContentFeedback(context)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
                // user agreement
                ItemSetting(
                    R.mipmap.ic_useragreement,
                    "User Agreement",
                    settingContentUserAgreement(),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
                // privacy agreement
                ItemSetting(
                    R.mipmap.ic_privacy_ment,
                    "Privacy Agreement",
                    settingContentPrivacy()
                )
                Spacer(modifier = Modifier.height(8.dp))
                // to rate
                ItemSetting(
                    R.mipmap.ic_torate, "To rate", settingContentRate(showRate)
                )
                // A generic http VIEW intent, used only to ask which app currently handles web
                // links by default.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
                val resolveInfo =
                    AppEF.instance.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // With no matching handler, resolveInfo is null and packageName becomes null,
                // which still differs from this app's package.
                val packageName = resolveInfo?.activityInfo?.packageName;
                DebugLog.log(
                    "TAGEF", "packageName===$packageName"
                )
                // The default-browser row shows unless this app is the resolved handler. When no
                // single default exists, the resolved package is not this app either, so the row
                // still appears.
                if (packageName != AppEF.instance.packageName) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // def brower
                    ItemSetting(
                        R.mipmap.ic_default, "Set as Default Browser", settingContentDefault(
                            showDefBrowser
                        )
                    )
                }
                // Three 8 dp spacers leave 24 dp below the last row.
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.height(134.dp))
            // versionName may be null, or the lookup may throw. Both cases fall back to "1.0".
            // For example, versionName "2.3" is shown as "Version:  V2.3".
            val vn = try {
                context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName ?: "1.0";
            } catch (e: PackageManager.NameNotFoundException) {
                "1.0"
            }
            // The text is centred horizontally in the outer column under the row list.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 10.dp),
                text = "Version:  V" + vn,
                color = colorResource(id = R.color.c_2e2e2e),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(34.dp))
        }
        // The dialog sits outside the scrolling Column, so it is not part of the list layout; both
        // callbacks are built from the same showRate flag.
        if (showRate.value == 1) {
            DialogRate(
                settingContentRateDismiss(showRate),
                settingContentRateConfirm(showRate)
            )

        }
        // Shown only while the flag is 1; the cancel callback is built from the same flag that
        // opened the sheet.
        if (showDefBrowser.value == 1) {
            CheckOneDayAsDefBrowserOrSetQiuckIcon(
                settingContentDefBrowserCancel(showDefBrowser)
            )
        }
    }

    /**
     * A card row whose confirm dialog is local to the row. One MutableState is shared by the row
     * body, the confirm builder and the cancel builder, so any of them can open or close the
     * dialog. It uses remember rather than rememberSaveable, so an open dialog closes on rotation.
     */
    @Composable
    fun ItemSettingEnAble(
        icon: Int,
        s: String,
        function: (Boolean) -> Unit,
        enable: Boolean,
    ) {
        val showDialogState = remember { mutableStateOf(false) }
        var showDialog by showDialogState
        val context = LocalContext.current

        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(size = 10.dp),
            color = colorResource(id = R.color.white),
            shadowElevation = 3.dp
        ) {
            // The builder returns a composable lambda, and the trailing () calls it at once inside
            // the Surface.
            ItemSettingEnAbleLambda1(enable, this@SettingsActivity, function, showDialogState, icon, s)()
        }
        // Tapping outside the dialog or pressing back clears the flag directly here; the confirm
        // and cancel paths go through the builders that hold the same state.
        if (showDialog) {
            DialogInfoCommon(
                stringResource(R.string.off_battery_optimize),
                stringResource(R.string.battery_optimization),
                R.mipmap.ic_battery_close_optimization,
                onDismissRequest = {
                    showDialog = false
                },
                onConfirmation = itemSettingEnAbleConfirm(context, showDialogState),
                onCancel = itemSettingEnAbleCancel(showDialogState)
            )
        }
    }

    /**
     * Same structure as ItemSettingEnAble, but with the notification-permission texts and icon and
     * its own confirm and cancel builders.
     */
    @Composable
    fun ItemSettingEnAblePMS(
        icon: Int,
        s: String,
        function: (Boolean) -> Unit,
        enable: Boolean,
    ) {
        val context = LocalContext.current
        val showDialogState = remember { mutableStateOf(false) }
        var showDialog by showDialogState

        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(size = 10.dp),
            color = colorResource(id = R.color.white),
            shadowElevation = 3.dp
        ) {
            itemSettingEnAblePMSBody(
                enable,
                context,
                function,
                showDialogState,
                icon,
                s
            )()
        }
        if (showDialog) {
            DialogInfoCommon(
                stringResource(R.string.pms_request_tips),
                stringResource(R.string.notifications_pms),
                R.mipmap.ic_notifacation_pms_lg,
                onDismissRequest = {
                    showDialog = false
                },
                onConfirmation = itemSettingEnAblePMSConfirm(context, showDialogState),
                onCancel = itemSettingEnAblePMSCancel(showDialogState))
        }
    }


    /**
     * AndroidView runs the factory once when it enters composition and runs update on later
     * recompositions; the factory builder receives the activity.
     */
    @Composable
    fun BannerAdItem() {
        if (bannerAnimation != null) {
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                factory = bannerAdItem1(this),
                update = bannerAdItem2(),
            )
        }
    }

    /**
     * The banner Box is drawn after settingContent in the same Box, so it lies over the bottom of
     * the settings list.
     */
    @Composable
    override fun composeContent() {
        TitlesForBack(
            stringResource(R.string.settings_qb),
            false,
            0,
            invokeBack = initBodyBack(this),
            invokeRight = initBodyAction()
        )
        // Children are stacked, not laid out one after another: the list fills the Box and the
        // banner is aligned to BottomCenter on top of it.
        Box(contentAlignment = Alignment.TopStart) {
            settingContent()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart
            ) {
                BannerAdItem()
            }
        }
    }

    /**
     * A shared wrapper around Dialog. Tapping outside and pressing back both route to
     * onDismissRequest, and showCancel defaults to true. The card builder returns a composable
     * that is called at once inside the dialog window.
     */
    @Composable
    fun DialogInfoCommon(
        content: String,
        title: String,
        iconId: Int,
        showCancel: Boolean = true,
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
        onCancel: () -> Unit
    ) {
        Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                dismissOnBackPress = true,
            )
        ) {
            DialogInfoCommonCard(
                iconId,
                0,
                title,
                content,
                showCancel,
                onCancel,
                onDismissRequest,
                onConfirmation
            )()
        }
    }

    /**
     * A bottom sheet that opens fully because the partially expanded state is skipped. Back press
     * does not dismiss it, but other dismiss gestures call cancelInvoke. SecureOn sets the secure
     * window flag on the sheet, which blocks screenshots and screen recording of it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CheckOneDayAsDefBrowserOrSetQiuckIcon(cancelInvoke: () -> Unit) {
        val viewModel = viewModel<HomeViewModel>()
        val context = LocalContext.current
        // The result callback is empty, so whatever the launched screen returns is ignored.
        val goSetting =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { }

        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
        ModalBottomSheet(
            onDismissRequest = {
                cancelInvoke()
            },
            sheetState = sheetState,
            containerColor = Color.White,
            properties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.SecureOn,
                isFocusable = true,
                shouldDismissOnBackPress = false
            )
        ) {
            // checkOneDayContent returns an extension lambda that is called with the sheet's
            // ColumnScope as its receiver.
            checkOneDayContent(
                cancelInvoke,
                context,
                goSetting
            )(this)
        }
    }


    /**
     * The lint suppression covers battery-optimization exemption code that lint flags in this
     * activity.
     */
    @SuppressLint("BatteryLife")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before setContent so the first composition finds a non-null banner.
        bannerAnimation = BannerViewGroupAnimation(this)
        setContent {
            initViewStatus()
        }
    }

}
