/*
 * Loads and shows AppLovin MAX app-open ads through one shared, lazily created instance, and
 * reports each stage to analytics. loadAd picks an ad unit from the remote ad config based on time
 * since install. It then creates a MaxAppOpenAd with this object as listener and starts loading.
 * onAdLoaded shows the ad at once unless loadWithoutShow is set or the stored activity is going
 * away. onAdHidden, onAdDisplayFailed and onAdLoadFailed all call the onShowComplete listener, so
 * a caller must assign it before loading, and the first two of them start a new load.
 */
package com.cyladex.quickdlbrowser.myads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import ads.AdManagerHolder;
import ads.OnShowCompleteListener;

import analytics.Analytics;

import app.config.ConfigRepository;

import debug.DebugFlags;

import app.tasks.DispatchRunnable;

import ext.ToastExt;

import app.AppGlobals;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

import revenue.RevenueHandler;

import app.log.LogTask;

public final class AppOpenAdManager implements MaxAdListener {
    /**
     * Static, so it is shared by every instance. loadAd sets it, and onAdLoaded and onAdLoadFailed
     * clear it; the reload inside onAdHidden does not touch it.
     */
    public static boolean isLoading;

    public static final AdManagerHolder Companion = new AdManagerHolder();

    /**
     * Synchronized lazy, so its factory runs at most once even if several threads request the
     * instance first.
     */
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            SplashMgInstanceFactory.INSTANCE);

    public static AppOpenAdManager getInstance() {
        return AdManagerHolder.getAdManager();
    }

    /**
     * Replaced on every load and set to null once the ad is hidden or fails to display;
     * isAdAvailable reads it.
     */
    public MaxAppOpenAd appOpenAd;
    public boolean isShowingAd;
    // When true, a loaded ad is kept for later instead of being shown right away.
    public boolean loadWithoutShow;
    /**
     * Set by loadAd. Until that happens getMContext throws, and so do the callbacks that call it.
     */
    public Activity mContext;
    public OnShowCompleteListener onShowComplete;
    /**
     * Wall-clock millis of the last successful load, checked against the four-hour window in
     * isAdAvailable.
     */
    public long loadTime;
    /**
     * Config value in seconds converted to millis, so a configured 8 gives 8000; it is read once,
     * when the manager is built.
     */
    public final long loadOverTime = ConfigRepository.getAdConfig().getOpen().getLoad_over_time() * 1000L;
    /**
     * Main-thread handler whose pending timeout task is cancelled when an ad loads, displays or
     * fails to load.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable timeoutRunnable = new DispatchRunnable(this, 14);

    public final Activity getMContext() {
        Activity context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        return context;
    }

    /**
     * Throws if no listener was assigned before a callback arrives.
     */
    public final OnShowCompleteListener getOnShowComplete() {
        OnShowCompleteListener listener = onShowComplete;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onShowComplete");
            throw null;
        }
        return listener;
    }

    // An ad loaded more than four hours ago counts as expired.
    public final boolean isAdAvailable() {
        MaxAppOpenAd ad = appOpenAd;
        boolean available = false;
        // 4 * 3600000 is 14,400,000 ms, so an ad loaded at 10:00 is usable at 13:59 but not at
        // exactly 14:00, because the check is strict.
        if (ad != null && new Date().getTime() - loadTime < 4 * 3600000L) {
            MaxAppOpenAd readyAd = appOpenAd;
            // Age alone is not enough; the SDK must also report the ad as ready.
            if (readyAd != null && readyAd.isReady()) {
                available = true;
            }
        }
        return available;
    }

    public final void loadAd(Activity context) {
        // Stored before the SDK check, so later callbacks and the reload paths still find a
        // context even when this call returns early.
        mContext = context;
        DebugLog.debug("tagopen", "call load");
        if (!AppEF.isMaxSucc) {
            DebugLog.debug("tagopen", "isMaxSucc false loadAdAndShow load return");
            return;
        }
        // Cleared so that the resulting onAdLoaded shows the ad immediately.
        this.loadWithoutShow = false;
        isLoading = true;
        Analytics.logEvent("OPEN_AD_REQ_LOAD");
        String adsIdR;
        try {
            // Example: with ads_time 30 the threshold is 30*60*1000 = 1,800,000 ms, so an install
            // 31 minutes old gets AdsIdR and one 29 minutes old gets AdsId.
            long currentTimeMillis = System.currentTimeMillis();
            // After the configured number of minutes the alternate ad unit is used.
            if (currentTimeMillis - DataCacheUtils.getAppInstallTime()
                    > ConfigRepository.getAdConfig().getOpen().getChange().getAds_time() * 60 * 1000) {
                // An empty id from config falls back to the default unit, and so does any
                // exception thrown while reading the config.
                if (ConfigRepository.getAdConfig().getOpen().getChange().getAdsIdR().length() > 0) {
                    adsIdR = ConfigRepository.getAdConfig().getOpen().getChange().getAdsIdR();
                } else {
                    adsIdR = "YOUR_AD_UNIT_ID";
                }
            } else if (ConfigRepository.getAdConfig().getOpen().getChange().getAdsId().length() > 0) {
                adsIdR = ConfigRepository.getAdConfig().getOpen().getChange().getAdsId();
            } else {
                adsIdR = "YOUR_AD_UNIT_ID";
            }
        } catch (Exception e) {
            e.printStackTrace();
            adsIdR = "YOUR_AD_UNIT_ID";
        }
        DebugLog.debug("tagopen", "call load==" + adsIdR);
        AppLovinSdk sdk = AppEF.appLovinSdk;
        MaxAppOpenAd ad;
        // Without an initialized SDK no ad object is created, appOpenAd becomes null and no load
        // starts, so no listener callback follows this call.
        if (sdk != null) {
            ad = new MaxAppOpenAd(adsIdR, sdk);
        } else {
            ad = null;
        }
        appOpenAd = ad;
        if (ad != null) {
            ad.setListener(this);
        }
        try {
            // Debug only: cancels any visible toast before posting a log message.
            if (DebugFlags.isOpenLog) {
                Toast currentToast = AppGlobals.currentToast;
                if (currentToast != null) {
                    currentToast.cancel();
                }
                new Handler(Looper.getMainLooper()).post(new LogTask("Start Load Opd", 1));
            }
            MaxAppOpenAd openAd = appOpenAd;
            if (openAd != null) {
                // The result arrives later through onAdLoaded or onAdLoadFailed on this listener.
                openAd.loadAd();
            }
        } catch (Exception e) {
            // A failure to start loading is only logged; isLoading stays true and onShowComplete
            // is not called here.
            e.printStackTrace();
            if (DebugFlags.isOpenLog) {
                Toast currentToast = AppGlobals.currentToast;
                if (currentToast != null) {
                    currentToast.cancel();
                }
                ToastExt.showToast("Start Load Opd err", 1, new Handler(Looper.getMainLooper()));
            }
        }
    }

    /**
     * Revenue of a shown app-open ad, for callers that attach their own revenue listener.
     */
    public final void onAdRevenuePaid(MaxAd ad) {
        // Delegates to RevenueHandler with the same arguments as the revenue listener attached in
        // onAdLoaded.
        new RevenueHandler(this, 5).onAdRevenuePaid(ad);
    }

    @Override
    public final void onAdClicked(MaxAd p0) {
        // Global flag set on click; nothing in this class clears it.
        AppEF.isAdClicked = true;
        Analytics.logEvent("OPEN_AD_CLICK");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd p0, MaxError adError) {
        Bundle bundle = new Bundle();
        bundle.putString("ERR_MSG", adError.getCode() + ":" + adError.getMessage());
        Analytics.logBundleEvent(bundle, "OPEN_AD_DISPLAY_FAIL");
        // The failed ad is dropped so isAdAvailable returns false, and the caller is released
        // through onShowComplete. A fresh load then starts, and because loadAd clears
        // loadWithoutShow, that ad is shown as soon as it loads.
        appOpenAd = null;
        isShowingAd = false;
        getOnShowComplete().onComplete();
        loadAd(getMContext());
    }

    @Override
    public final void onAdDisplayed(MaxAd p0) {
        Handler mainHandler = handler;
        // Cancels the timeout task and then every other pending post on this handler.
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.removeCallbacksAndMessages(null);
        isShowingAd = true;
        String showCountKey = DataCacheUtils.openShowCountCacheKey;
        // Reads the stored show count with 0 as the default and stores it plus one, so 3 becomes
        // 4.
        DataCacheUtils.putData(DataCacheUtils.readIntData(0, showCountKey) + 1, showCountKey);
        Analytics.logEvent("OPEN_AD_DISPLAY_SUC");
        Analytics.logEvent("open_ad_show_success");
        DebugLog.info("QBLOG_TAG", "onAdShowedFullScreenContent.");
        if (DebugFlags.isOpenLog) {
            Toast currentToast = AppGlobals.currentToast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ToastExt.showToast("onAdShowedFullScreenContent", 1, new Handler(Looper.getMainLooper()));
        }
        String openAdTimeKey = DataCacheUtils.openAdTimeCacheKey;
        // The same moment is stored under both the open-ad key and the interstitial key, so the
        // two share one last-shown time.
        DataCacheUtils.putData(System.currentTimeMillis(), openAdTimeKey);
        String interAdTimeKey = DataCacheUtils.interAdTimeCacheKey;
        DataCacheUtils.putData(System.currentTimeMillis(), interAdTimeKey);
    }

    @Override
    public final void onAdHidden(MaxAd p0) {
        // Clears the shown ad and releases the caller, then reloads inline instead of through
        // loadAd.
        appOpenAd = null;
        isShowingAd = false;
        DebugLog.info("LOG_GM", "onAdHidden.");
        getOnShowComplete().onComplete();
        // Reassigns mContext to itself; getMContext throws if loadAd never ran.
        Activity activity = mContext = getMContext();
        DebugLog.debug("tagopen", "call load");
        if (AppEF.isMaxSucc) {
            // Set so that onAdLoaded keeps the next ad for later instead of showing it.
            this.loadWithoutShow = true;
            Analytics.logEvent("OPEN_AD_REQ_LOAD");
            String adsIdR;
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // Unlike loadAd, this path switches to AdsIdR after a fixed seven days
                // (604,800,000 ms) instead of the configured minutes.
                if (currentTimeMillis - DataCacheUtils.getAppInstallTime() > TimeUnit.DAYS.toMillis(7L)) {
                    if (ConfigRepository.getAdConfig().getOpen().getChange().getAdsIdR().length() > 0) {
                        adsIdR = ConfigRepository.getAdConfig().getOpen().getChange().getAdsIdR();
                    } else {
                        adsIdR = "YOUR_AD_UNIT_ID";
                    }
                } else if (ConfigRepository.getAdConfig().getOpen().getChange().getAdsId().length() > 0) {
                    adsIdR = ConfigRepository.getAdConfig().getOpen().getChange().getAdsId();
                } else {
                    adsIdR = "YOUR_AD_UNIT_ID";
                }
            } catch (Exception e) {
                e.printStackTrace();
                adsIdR = "YOUR_AD_UNIT_ID";
            }
            // The ad below is built from the activity rather than AppEF.appLovinSdk, so this path
            // creates an ad even when that field is null.
            DebugLog.debug("tagopen", "call load==" + adsIdR);
            (appOpenAd = new MaxAppOpenAd(adsIdR, activity)).setListener(this);
            try {
                if (DebugFlags.isOpenLog) {
                    Toast currentToast = AppGlobals.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                    new Handler(Looper.getMainLooper()).post(new LogTask("Start Load Opd", 1));
                }
                MaxAppOpenAd openAd = appOpenAd;
                if (openAd != null) {
                    openAd.loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (DebugFlags.isOpenLog) {
                    Toast currentToast = AppGlobals.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                    ToastExt.showToast("Start Load Opd err", 1, new Handler(Looper.getMainLooper()));
                }
            }
        }
    }

    @Override
    public final void onAdLoadFailed(String p0, MaxError loadAdError) {
        // Both flags are reset and the caller is released through onShowComplete at the end; no
        // retry starts here.
        isShowingAd = false;
        isLoading = false;
        DebugLog.debug("tagopen", "onAdLoadFailed" + loadAdError.getMessage() + "=" + loadAdError.getCode());
        DebugLog.debug("LOG_TAG", "onAdFailedToLoad: " + loadAdError.getMessage() + loadAdError.getCode());
        String toastText = ToastExt.concat("onAdFailedToLoad: ", loadAdError.getMessage());
        // ToastExt.concat may return null, and then no debug toast is shown.
        if (DebugFlags.isOpenLog && toastText != null) {
            Toast currentToast = AppGlobals.currentToast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ToastExt.showToast(toastText, 1, new Handler(Looper.getMainLooper()));
        }
        Bundle bundle = new Bundle();
        bundle.putString("ERR_MSG", "onAdLoadFailed" + loadAdError.getMessage() + "===" + loadAdError.getCode());
        Analytics.logBundleEvent(bundle, "OPEN_AD_LOAD_FAIL");
        handler.removeCallbacks(timeoutRunnable);
        getOnShowComplete().onComplete();
    }

    @Override
    public final void onAdLoaded(MaxAd mMaxAd) {
        Analytics.logEvent("OPEN_AD_LOAD_SUC");
        Handler mainHandler = handler;
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.removeCallbacksAndMessages(null);
        isLoading = false;
        // Recorded before the show decision, so isAdAvailable can also measure the age of ads kept
        // for later.
        loadTime = new Date().getTime();
        if (DebugFlags.isOpenLog) {
            Toast currentToast = AppGlobals.currentToast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ToastExt.showToast("Splash  onAdLoaded.", 1, new Handler(Looper.getMainLooper()));
        }
        // The ad is shown only for a load that loadAd requested, and only while the stored
        // activity is neither destroyed nor finishing. Otherwise it stays cached until
        // isAdAvailable ages it out.
        if (!loadWithoutShow && !getMContext().isDestroyed() && !getMContext().isFinishing()) {
            MaxAppOpenAd openAd = appOpenAd;
            if (openAd != null) {
                // Revenue reporting is attached only on this immediate-show path.
                openAd.setRevenueListener(new RevenueHandler(this, 5));
            }
            MaxAppOpenAd adToShow = appOpenAd;
            if (adToShow != null) {
                adToShow.showAd();
            }
        }
    }
}
