/*
 * Listener for a MAX banner ad view that logs each lifecycle event to analytics and, on load,
 * swaps the loaded banner into its container. The container, a Lottie loading view, the banner
 * view and a callback are fixed at construction. Load and hide both stop and remove the loading
 * animation; load also runs the callback and attaches the banner. Clicks additionally set
 * AppEF.showTimeThisOne and report the click through HttpUtil.
 */
package ads;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.network.HttpUtil;
import com.cyladex.quickdlbrowser.ui.SettingsActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import kotlin.jvm.functions.Function0;

import runtime.RuntimeUtils;

import okhttp3.OkHttpClient;

import analytics.EventLogger;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final LottieAnimationView loadingView;
    public final FrameLayout adViewContainer;
    public final MaxAdView changeAdView;
    public final Function0 callbackJob;

    public BannerAdListener(FrameLayout adViewContainer, LottieAnimationView loadingView, MaxAdView changeAdView, Function0 callbackJob) {
        this.loadingView = loadingView;
        this.adViewContainer = adViewContainer;
        this.changeAdView = changeAdView;
        this.callbackJob = callbackJob;
    }

    public final void onAdClicked(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        AppEF.Companion.getClass();
        AppEF.showTimeThisOne = true;
        EventLogger.logEvent("BAN_CLICK");
        OkHttpClient okHttpClient = HttpUtil.client;
        // The placement tag depends on the host screen: a container whose context is
        // SettingsActivity reports "settingBanner", any other context reports "mainBanner".
        HttpUtil.logClickAd(this.adViewContainer.getContext(), "banner", maxAd.getNetworkName(), this.adViewContainer.getContext() instanceof SettingsActivity ? "settingBanner" : "mainBanner");
    }

    public final void onAdCollapsed(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        EventLogger.logEvent("BANNER_COLLAPSED");
    }

    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        RuntimeUtils.checkParameterNotNull(maxError, "adError");
        Bundle bundle = new Bundle();
        // The error is flattened to message_code, e.g. message "No fill" with code 204 gives "No
        // fill_204".
        bundle.putString("ERR_MSG", maxError.getMessage() + '_' + maxError.getCode());
        EventLogger.logEventWithParams(bundle, "BAN_DISPLAY_FAIL");
    }

    public final void onAdDisplayed(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        EventLogger.logEvent("BAN_DISPLAY_SUC");
    }

    public final void onAdExpanded(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        EventLogger.logEvent("BAN_DISPLAY_SUC");
    }

    public final void onAdHidden(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        EventLogger.logEvent("BAN_HIDDIN");
        this.loadingView.clearAnimation();
        this.loadingView.loop(false);
        // The hidden loader no longer takes layout space.
        this.loadingView.setVisibility(View.GONE);
    }

    public final void onAdLoadFailed(String str, MaxError maxError) {
        RuntimeUtils.checkParameterNotNull(str, "p0");
        RuntimeUtils.checkParameterNotNull(maxError, "adError");
        Bundle bundle = new Bundle();
        // Here the ad unit id is put in front, so unit "abc" with the same error gives "abc_No
        // fill_204".
        bundle.putString("ERR_MSG", str + '_' + maxError.getMessage() + '_' + maxError.getCode());
        EventLogger.logEventWithParams(bundle, "BAN_LOAD_FAIL");
    }

    public final void onAdLoaded(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "p0");
        EventLogger.logEvent("banner_on_ad_loaded");
        this.loadingView.clearAnimation();
        this.loadingView.loop(false);
        this.loadingView.setVisibility(View.GONE);
        // It is set before the view is attached so the ad appears as soon as it is added.
        this.changeAdView.setVisibility(View.VISIBLE);
        // The callback runs after the loader is gone and the banner is visible, but before the
        // banner is placed into the container.
        this.callbackJob.invoke();
        // Clearing the container first leaves the banner as its only child, and detaches it if it
        // was already there, since Android's addView throws for a view that still has a parent.
        this.adViewContainer.removeAllViews();
        this.adViewContainer.addView(this.changeAdView);
    }
}
