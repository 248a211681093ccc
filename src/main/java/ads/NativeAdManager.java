/*
 * Starts native ad requests and holds the state that a request shares with its NativeAdListener:
 * the current loader, the last shown ad and a loading flag. loadNativeAd runs only when the
 * config's native switch is 1 and no request is pending. It destroys the previous ad and picks an
 * ad unit id from the config. It then builds a loader with revenue and ad listeners and a view
 * bound to the native layout, and starts the load. The listener later clears loading and stores
 * the loaded ad.
 */
package ads;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.R;
import com.cyladex.quickdlbrowser.bean.ChangeConfig;
import com.cyladex.quickdlbrowser.myads.NativeLoadingAdViewGroup;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;

import app.config.ConfigRepository;

import runtime.RuntimeUtils;

import listeners.AdRevenueCallbacks;

import analytics.EventLogger;

public final class NativeAdManager {
    public Activity activity;
    public MaxAd ad;
    public MaxNativeAdLoader loader;
    /**
     * True for the span of one request, so a call made while it is set does nothing;
     * NativeAdListener clears it on either outcome, and loadNativeAd clears it when the SDK is
     * missing.
     */
    public boolean loading;

    public final void loadNativeAd(Activity hostActivity, NativeLoadingAdViewGroup adContainer, LottieAnimationView loadingView, String str) {
        RuntimeUtils.checkParameterNotNull(str, "placeMent");
        if (ConfigRepository.getAdConfig().getNat().getSwitch() == 1 && !loading) {
            activity = hostActivity;
            EventLogger.logEvent("NAT_AD_REQ_LOAD");
            System.currentTimeMillis();
            MaxNativeAdLoader maxNativeAdLoader = loader;
            // The old ad is destroyed through the loader that produced it, before both references
            // are replaced.
            if (maxNativeAdLoader != null) {
                maxNativeAdLoader.destroy(ad);
            }
            ad = null;
            loading = true;
            ChangeConfig change = ConfigRepository.getAdConfig().getNat().getChange();
            String str2 = null;
            try {
                long now = System.currentTimeMillis();
                DataCacheUtils.INSTANCE.getClass();
                // Switch to the alternate ad unit once the configured number of minutes has passed
                if (now - DataCacheUtils.getAppInstallTime() > ConfigRepository.getAdConfig().getNat().getChange().getAds_time() * 60 * 1000 && change.getAdsIdR().length() > 0) {
                    str2 = change.getAdsIdR();
                } else {
                    String adsId = change.getAdsId();
                    if (!(adsId.length() > 0)) {
                        adsId = null;
                    }
                    if (adsId == null) {
                        adsId = "YOUR_NATIVE_AD_UNIT_ID";
                    }
                    str2 = adsId;
                }
            } catch (Exception e) {
                // Any exception while reading the config ends with the same fixed fallback id.
                e.printStackTrace();
                str2 = "YOUR_NATIVE_AD_UNIT_ID";
            }
            AppEF.Companion companion = AppEF.Companion;
            AppLovinSdk appLovinSdk = AppEF.appLovinSdk;
            // Without an SDK instance no loader can be built, so loading is cleared again to let a
            // later call retry.
            if (appLovinSdk == null) {
                loading = false;
                return;
            }
            MaxNativeAdLoader maxNativeAdLoader2 = new MaxNativeAdLoader(str2, appLovinSdk, hostActivity);
            maxNativeAdLoader2.setRevenueListener(new AdRevenueCallbacks(1, this, hostActivity));
            maxNativeAdLoader2.setNativeAdListener(new NativeAdListener(this, hostActivity, loadingView, adContainer));
            MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(R.layout.layout_nativ_view_ad).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setStarRatingContentViewGroupId(R.id.star_rating_view).setAdvertiserTextViewId(R.id.advertiser_text_view).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container).setOptionsContentViewGroupId(R.id.options_view).setCallToActionButtonId(R.id.cta_button).build();
            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(build, hostActivity);
            maxNativeAdLoader2.loadAd(maxNativeAdView);
            maxNativeAdLoader2.setPlacement(str);
            loader = maxNativeAdLoader2;
        }
    }
}
