/*
 * Receives the result of one native ad request started by NativeAdManager and writes back into
 * that manager's shared state. Both load outcomes clear manager.loading, which is what lets the
 * next loadNativeAd call go ahead. A successful load either discards the new ad when the host
 * activity is going away, or destroys the manager's previous ad, records the new one and shows its
 * view in the container. Clicks and failures are only logged and reported.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.myads.NativeLoadingAdViewGroup;
import com.cyladex.quickdlbrowser.network.HttpUtil;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import runtime.RuntimeUtils;

import okhttp3.OkHttpClient;

import analytics.EventLogger;

public final class NativeAdListener extends MaxNativeAdListener {
    public final NativeAdManager manager;
    public final Activity mActivity;
    public final LottieAnimationView mAdProgressLoadingView;
    public final FrameLayout nativeAdContainer;

    public NativeAdListener(NativeAdManager nativeAdManager, Activity activity, LottieAnimationView loadingView, NativeLoadingAdViewGroup adContainer) {
        this.manager = nativeAdManager;
        this.mActivity = activity;
        this.mAdProgressLoadingView = loadingView;
        this.nativeAdContainer = adContainer;
    }

    public final void onNativeAdClicked(MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "ad");
        AppEF.Companion.getClass();
        AppEF.showTimeThisOne = true;
        EventLogger.logEvent("NAT_AD_CLICK");
        OkHttpClient okHttpClient = HttpUtil.client;
        Activity activity = this.mActivity;
        String networkName = maxAd.getNetworkName();
        // Network name and placement are checked non-null before they become the network and
        // placement of the click report.
        RuntimeUtils.checkExpressionNotNull(networkName, "getNetworkName(...)");
        String placement = maxAd.getPlacement();
        RuntimeUtils.checkExpressionNotNull(placement, "getPlacement(...)");
        HttpUtil.logClickAd(activity, "native", networkName, placement);
    }

    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        RuntimeUtils.checkParameterNotNull(str, "adUnitId");
        RuntimeUtils.checkParameterNotNull(maxError, "loadAdError");
        this.manager.loading = false;
        Bundle bundle = new Bundle();
        // The error is logged as code:message, e.g. code 204 with "No fill" gives "204:No fill".
        bundle.putString("errMsg", maxError.getCode() + ":" + maxError.getMessage());
        EventLogger.logEventWithParams(bundle, "NAT_AD_LOAD_FAIL");
    }

    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        RuntimeUtils.checkParameterNotNull(maxAd, "ad");
        NativeAdManager nativeAdManager = this.manager;
        nativeAdManager.loading = false;
        nativeAdManager.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("AD_TYPE", "CONT_NATIVE_TYPE");
        EventLogger.logEventWithParams(bundle, "NAT_AD_LOAD_SUC");
        // A destroyed, finishing or recreating activity can't show the ad, so the fresh ad is
        // destroyed through the manager's loader and not stored, leaving manager.ad as it was.
        if (this.mActivity.isDestroyed() || this.mActivity.isFinishing() || this.mActivity.isChangingConfigurations()) {
            MaxNativeAdLoader maxNativeAdLoader = this.manager.loader;
            if (maxNativeAdLoader == null) {
                return;
            }
            maxNativeAdLoader.destroy(maxAd);
            return;
        }
        // The manager keeps one ad: the earlier one is destroyed through the loader before the
        // reference to it is overwritten and lost.
        MaxAd maxAd2 = this.manager.ad;
        if (maxAd2 != null) {
            MaxNativeAdLoader maxNativeAdLoader2 = this.manager.loader;
            if (maxNativeAdLoader2 != null) {
                maxNativeAdLoader2.destroy(maxAd2);
            }
        }
        this.manager.ad = maxAd;
        this.mAdProgressLoadingView.clearAnimation();
        ViewGroup container = this.nativeAdContainer;
        // With no container the ad is still stored and the display event still logged, but nothing
        // is shown.
        if (container != null) {
            container.removeAllViews();
            container.addView(maxNativeAdView);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("AD_TYPE", "CONT_NATIVE_TYPE");
        EventLogger.logEventWithParams(bundle2, "NAT_AD_DISPLAY_SUC");
    }
}
