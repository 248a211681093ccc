/*
 * Loads and shows AppLovin MAX interstitial ads through one ad object kept in a static field
 * shared by all instances. show first asks ConfigRepository whether an interstitial is due and, if
 * not, runs the callback at once. When one is due, show either reuses a fresh cached ready ad, or
 * discards it and calls loadAd with pendingShow set while posting a retry task for the case where
 * no load result arrives in time. The MaxAdListener callbacks cancel that task and track
 * isLoading, adDisplayed and isShowing. They also notify the listener and preload the next ad
 * after one closes or fails to display.
 */
package com.cyladex.quickdlbrowser.myads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import tasks.ActionTask;

import ads.InterstitialHolder;
import ads.MainHandler;
import ads.OnShowCompleteListener;
import ads.RevenueListener;

import analytics.EventLogger;

import app.DefaultValues;

import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.network.HttpUtil;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import app.config.ConfigRepository;

import app.AppGlobals;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import listeners.InterstitialListener;

import logging.DebugLog;

import okhttp3.OkHttpClient;

import sg.bigo.ads.ad.splash.AdSplashActivity;

import ui.ComposeNodeHelper;

public final class InterstitialAdManager implements MaxAdListener {
    /**
     * Accessor for the shared singleton; getInstance and show both reach it through
     * InterstitialHolder.getInterstitial().
     */
    public static final InterstitialHolder Companion = new InterstitialHolder();
    /**
     * Static, so every instance sees the same ad. Null means no ad is loading or cached, and
     * loadAd starts a request only in that state.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Created once, on first access, under a lock, by IntersMgInstanceFactory.
     */
    public static final Lazy instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, IntersMgInstanceFactory.INSTANCE);
    /**
     * True once an ad has been shown or is about to be; show then refuses to reuse the cached ad.
     */
    public boolean adDisplayed;
    public Activity activity;
    /**
     * Guards loadAd against a second request. It is cleared by onAdLoaded, by onAdLoadFailed, or
     * when no SDK instance exists.
     */
    public boolean isLoading;
    /**
     * Time in milliseconds of the last loadAd call; show discards a cached ad once this is more
     * than 3300000 ms (55 minutes) old.
     */
    public long lastLoadTime;
    /**
     * Listener receiving onAdNotShown and onAdClosed; show always stores an InterstitialListener
     * here, which the callbacks cast back to.
     */
    public OnShowCompleteListener loadCallback;
    /**
     * Milliseconds show waits before its retry task runs, taken from load_over_time seconds times
     * 1000.
     */
    public long loadOverTime;
    /**
     * While set, onAdLoaded keeps a pending-show ad cached instead of showing it; show clears it
     * before reloading.
     */
    public boolean retryEnabled;
    /**
     * True from onAdDisplayed until onAdHidden or onAdDisplayFailed.
     */
    public boolean isShowing;
    /**
     * Copied from loadAd's loadFirst argument; when true, onAdLoaded shows the ad as soon as it
     * arrives.
     */
    public boolean pendingShow;
    /**
     * Placement label set by show and reported with clicks.
     */
    public String place;
    /**
     * Holds only the delayed retry task, so the load callbacks can cancel it with
     * removeCallbacksAndMessages(null).
     */
    public final MainHandler handler;

    /**
     * Starts with an empty place and the configured load timeout, e.g. load_over_time 5 gives 5000
     * ms.
     */
    public InterstitialAdManager() {
        this.place = "";
        this.handler = new MainHandler();
        this.loadOverTime = ConfigRepository.getAdConfig().getInters().getLoad_over_time() * 1000L;
    }

    /**
     * Applies default arguments by bit mask. Bit 2 uses the config timeout instead of 0 ms, and
     * bit 4 replaces str with an empty place. For example, mask 6 gives the config timeout with
     * place "", while mask 0 passes 0 ms and str unchanged.
     */
    public static void show$default(InterstitialAdManager instance, Activity activity, String str, Function0<Unit> callback, int mask) {
        instance.show(activity, (mask & 2) != 0 ? ConfigRepository.getAdConfig().getInters().getLoad_over_time() * 1000L : 0L, (mask & 4) != 0 ? "" : str, callback);
    }

    /**
     * Returns the shared singleton rather than creating a new manager.
     */
    public static InterstitialAdManager getInstance() {
        return InterstitialHolder.getInterstitial();
    }

    /**
     * Shows with the config's load timeout, as show$default with mask 2 does.
     */
    public final void show(Activity activity, String place, Function0<Unit> callback) {
        show(activity, ConfigRepository.getAdConfig().getInters().getLoad_over_time() * 1000L, place, callback);
    }

    public final void show(Activity activity, long overTime, String place, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(place, "place");
        // place and loadOverTime are stored on this object. activity and loadCallback below go to
        // the singleton, and it is the singleton's own loadOverTime that times the retry.
        this.place = place;
        this.loadOverTime = overTime;
        EventLogger.logEvent("inter_call_req_ad_action");
        // Not due: the else branch runs the callback at once and touches no ad.
        boolean shouldShowInterstitial = ConfigRepository.shouldShowInterstitial();
        if (shouldShowInterstitial) {
            EventLogger.logEvent("inter_is_over_time_inters");
            Companion.getClass();
            InterstitialAdManager instance = InterstitialHolder.getInterstitial();
            // Wraps the caller's callback so every outcome, whether shown, closed or not shown, is
            // reported through one listener.
            InterstitialListener listener = new InterstitialListener(callback, 1);
            instance.activity = activity;
            instance.loadCallback = listener;
            EventLogger.logEvent("INTER_CALL_SHOW");

            // A cached ad is reused only while it is fresh and has not been shown yet
            boolean cachedAdUsable = interstitialAd != null
                    && System.currentTimeMillis() - instance.lastLoadTime <= 3300000L
                    && !instance.adDisplayed && !instance.isShowing;
            // A stale, shown or missing ad is discarded. Any ad activity still on screen is
            // finished and the old ad destroyed. The static field and isLoading are cleared
            // because loadAd requests only when both are clear. loadAd is then called with
            // loadFirst true, so onAdLoaded shows the new ad.
            if (!cachedAdUsable) {
                instance.retryEnabled = false;
                ActionTask retryTask = new ActionTask(10, instance, listener);
                InterstitialListener.getActivityManager().finishActivity(AppLovinFullscreenActivity.class);
                InterstitialListener.getActivityManager().finishActivity(AdSplashActivity.class);
                MaxInterstitialAd maxInterstitialAd5 = interstitialAd;
                if (maxInterstitialAd5 != null) {
                    maxInterstitialAd5.destroy();
                }
                interstitialAd = null;
                instance.isShowing = false;
                instance.adDisplayed = false;
                instance.isLoading = false;
                EventLogger.logEvent("INTER_CALL_SHOW_BUT_RELOAD");
                instance.loadAd(activity, true);
                // Runs retryTask only if neither onAdLoaded nor onAdLoadFailed has cleared this
                // handler within the singleton's loadOverTime, e.g. 5000 ms.
                instance.handler.postDelayed(retryTask, instance.loadOverTime);
            } else {
                MaxInterstitialAd maxInterstitialAd = interstitialAd;
                boolean isReady = maxInterstitialAd != null && maxInterstitialAd.isReady();
                // Ready cached ad: it is shown, then its listener and revenue listener are pointed
                // at the singleton so later callbacks update that instance.
                if (isReady) {
                    EventLogger.logEvent("INTER_CALL_SHOW_AND_CACHE_SHOW");
                    MaxInterstitialAd maxInterstitialAd2 = interstitialAd;
                    if (maxInterstitialAd2 != null) {
                        maxInterstitialAd2.showAd();
                    }
                    MaxInterstitialAd maxInterstitialAd3 = interstitialAd;
                    if (maxInterstitialAd3 != null) {
                        maxInterstitialAd3.setListener(instance);
                    }
                    MaxInterstitialAd maxInterstitialAd4 = interstitialAd;
                    if (maxInterstitialAd4 != null) {
                        maxInterstitialAd4.setRevenueListener(new RevenueListener(instance, 1));
                    }
                } else {
                    // Cached but not ready: interstitialAd is non-null, so loadAd issues no
                    // request here. It only refreshes lastLoadTime and activity and sets
                    // pendingShow to false, and then the listener is told nothing was shown.
                    Activity activity2 = instance.activity;
                    if (activity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    instance.loadAd(activity2, false);
                    listener.onAdNotShown();
                }
            }
        } else {
            EventLogger.logEvent("inter_is_no_over_time");
            callback.invoke();
        }
    }

    /**
     * Records the time, the activity and pendingShow on every call, even when no request starts. A
     * new MaxInterstitialAd is created and loaded only while nothing is loading and the static ad
     * is null. Its result arrives in onAdLoaded or onAdLoadFailed.
     */
    public final void loadAd(Activity activity, boolean loadFirst) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.lastLoadTime = System.currentTimeMillis();
        this.activity = activity;
        this.pendingShow = loadFirst;
        if (!this.isLoading && interstitialAd == null) {
            this.isLoading = true;
            EventLogger.logEvent("INTER_CALL_REQ_LOAD");
            String adsIdR;

            try {
                DataCacheUtils.INSTANCE.getClass();
                // Chooses the ad unit by app age. After ads_time minutes since install the adsIdR
                // unit is used, before that adsId. An empty configured id, or any exception while
                // reading config, falls back to the fixed literal. E.g. ads_time 30 gives
                // 1,800,000 ms, so an install 20 minutes old uses adsId.
                if (System.currentTimeMillis() - DataCacheUtils.getAppInstallTime() > 60000 * ConfigRepository.getAdConfig().getInters().getChange().getAds_time()) {
                    if (ConfigRepository.getAdConfig().getInters().getChange().getAdsIdR().length() > 0) {
                        adsIdR = ConfigRepository.getAdConfig().getInters().getChange().getAdsIdR();
                    } else {
                        adsIdR = "YOUR_AD_UNIT_ID";
                    }
                } else if (ConfigRepository.getAdConfig().getInters().getChange().getAdsId().length() > 0) {
                    adsIdR = ConfigRepository.getAdConfig().getInters().getChange().getAdsId();
                } else {
                    adsIdR = "YOUR_AD_UNIT_ID";
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                adsIdR = "YOUR_AD_UNIT_ID";
            }

            AppLovinSdk appLovinSdk = AppEF.appLovinSdk;
            // Without an SDK instance the loading flag is reset so a later call can try again, and
            // no ad object is created.
            if (appLovinSdk == null) {
                this.isLoading = false;
                return;
            }
            interstitialAd = new MaxInterstitialAd(adsIdR, appLovinSdk, activity);
            // This manager receives the load callbacks for ads it creates.
            interstitialAd.setListener(this);
            MaxInterstitialAd maxInterstitialAd2 = interstitialAd;
            if (maxInterstitialAd2 != null) {
                maxInterstitialAd2.loadAd();
            }
        }
    }

    /**
     * Sets AppEF.showTimeThisOne, logs the click with the interstitial type, and reports it with
     * the ad's network name and the place stored by show. If no activity was ever recorded, it
     * throws the uninitialized-property exception instead of reporting.
     */
    @Override
    public final void onAdClicked(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        AppEF.Companion.getClass();
        AppEF.showTimeThisOne = true;
        Log.d("interstitial-ad", "Ad was clicked.");
        Bundle bundle = new Bundle();
        DataCacheUtils.INSTANCE.getClass();
        bundle.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
        EventLogger.logBundleEvent(bundle, "INTER_AD_CLICK");
        OkHttpClient client = HttpUtil.client;
        Activity activity = this.activity;
        if (activity != null) {
            String networkName = ad.getNetworkName();
            Intrinsics.checkNotNullExpressionValue(networkName, "getNetworkName(...)");
            HttpUtil.logClickAd(activity, "inter", networkName, this.place);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        EventLogger.logEvent("INTER_AD_LOAD_SUC");
        // The load finished, so the retry task posted by show is cancelled first.
        this.handler.removeCallbacksAndMessages(null);
        Log.d("interstitial-ad", "Ad is loaded.");
        this.isLoading = false;
        this.adDisplayed = false;
        // Only loads started by show's reload path have pendingShow set. They are shown at once
        // unless retryEnabled is set, in which case the ad stays cached.
        if (this.pendingShow) {
            if (this.retryEnabled) {
                return;
            }
            MaxInterstitialAd maxInterstitialAd = interstitialAd;
            if (maxInterstitialAd != null) {
                maxInterstitialAd.setListener(this);
            }
            MaxInterstitialAd maxInterstitialAd2 = interstitialAd;
            if (maxInterstitialAd2 != null) {
                maxInterstitialAd2.showAd();
            }
            // Set before onAdDisplayed fires so that a show call in between does not treat this ad
            // as reusable.
            this.adDisplayed = true;
            MaxInterstitialAd maxInterstitialAd3 = interstitialAd;
            if (maxInterstitialAd3 != null) {
                maxInterstitialAd3.setRevenueListener(new RevenueListener(this, 0));
                return;
            }
            return;
        }
        // Preloads only log that an ad is now cached.
        Bundle bundle = new Bundle();
        DataCacheUtils.INSTANCE.getClass();
        bundle.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
        EventLogger.logBundleEvent(bundle, "open_ad_cache_index");
    }

    /**
     * Cancels the retry task and drops the ad reference so the next loadAd can request again. It
     * then tells the listener nothing was shown, clears isLoading and logs the error code and
     * message.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "p0");
        Intrinsics.checkNotNullParameter(error, "adError");
        this.handler.removeCallbacksAndMessages(null);
        interstitialAd = null;
        // loadCallback is left assigned, so a later failed preload notifies the same listener
        // again.
        OnShowCompleteListener onShowCompleteListener = this.loadCallback;
        if (onShowCompleteListener != null) {
            ((InterstitialListener) onShowCompleteListener).onAdNotShown();
        }
        this.isLoading = false;
        StringBuilder sb = new StringBuilder("domain: ");
        sb.append(error.getRequestLatencyMillis());
        sb.append(", code:");
        sb.append(error.getCode());
        sb.append(", message: ");
        sb.append(error.getMessage());

        StringBuilder sb2 = new StringBuilder();
        sb2.append(error.getCode());
        sb2.append(", msg: ");
        sb2.append(error.getMessage());

        Boolean debugEnabled = DebugLog.debugEnabled;
        DebugLog.log("onAdLoadFailed:==" + sb.toString());
        Bundle bundle = new Bundle();
        DataCacheUtils.INSTANCE.getClass();
        bundle.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
        bundle.putInt("errCode", error.getCode());
        bundle.putString("errMsg", sb2.toString());
        EventLogger.logBundleEvent(bundle, "INTER_AD_LOAD_FAIL");
    }

    /**
     * With isOpenLog on, a debug toast replaces any current toast. The ad is then marked displayed
     * and showing, and the current time is stored under interAdTimeCacheKey.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        Boolean isOpenLog = DefaultValues.isOpenLog;
        Intrinsics.checkNotNullExpressionValue(isOpenLog, "isOpenLog");
        if (isOpenLog.booleanValue()) {
            Toast toast = AppGlobals.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ComposeNodeHelper.showToast("onAdDisplayed", 1, new Handler(Looper.getMainLooper()));
        }
        this.adDisplayed = true;
        this.isShowing = true;
        DataCacheUtils dataCache = DataCacheUtils.INSTANCE;
        dataCache.getClass();

        String key = DataCacheUtils.interAdTimeCacheKey;
        DataCacheUtils.putData(System.currentTimeMillis(), key);

        Bundle bundle = new Bundle();
        dataCache.getClass();
        bundle.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
        EventLogger.logBundleEvent(bundle, "INTER_AD_DISPLAY_SUC");
    }

    /**
     * Records the close and hands control back to the caller through onAdClosed. It then destroys
     * the closed ad and has the singleton preload a replacement.
     */
    @Override
    public final void onAdHidden(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        this.isShowing = false;
        Bundle bundle = new Bundle();
        DataCacheUtils.INSTANCE.getClass();
        bundle.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
        EventLogger.logBundleEvent(bundle, "INTER_HIDDEN_SUC");

        // The show counter is rewritten as its stored value plus one, e.g. 3 becomes 4.
        String key = DataCacheUtils.interShowCountCacheKey;
        DataCacheUtils.readIntData(0, key);
        DataCacheUtils.putData(DataCacheUtils.readIntData(0, key) + 1, key);

        Boolean isOpenLog = DefaultValues.isOpenLog;
        Intrinsics.checkNotNullExpressionValue(isOpenLog, "isOpenLog");
        if (isOpenLog.booleanValue()) {
            Toast toast = AppGlobals.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ComposeNodeHelper.showToast("onAdHidden", 1, new Handler(Looper.getMainLooper()));
        }
        OnShowCompleteListener callback = this.loadCallback;
        if (callback != null) {
            ((InterstitialListener) callback).onAdClosed();
        }
        Log.d("interstitial-ad", "Ad dismissed fullscreen content.");
        // The closed ad is taken out of the static field before preloading, because loadAd
        // requests only while that field is null.
        MaxInterstitialAd hiddenAd = interstitialAd;
        interstitialAd = null;

        if (this.activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        Companion.getClass();
        InterstitialAdManager interstitial = InterstitialHolder.getInterstitial();
        if (interstitial != null) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }

            interstitial.adDisplayed = false;
            interstitial.lastLoadTime = 0L;
            MaxInterstitialAd maxInterstitialAd = hiddenAd;
            if (maxInterstitialAd != null) {
                maxInterstitialAd.destroy();
            }
            interstitialAd = null;
            // pendingShow false means the replacement is cached for the next show call rather than
            // shown when it loads.
            interstitial.loadAd(activity, false);
        }
    }

    /**
     * Clears isShowing, destroys the failed ad and tells the listener nothing was shown, then
     * preloads a replacement. The static field is cleared before loadAd because loadAd requests
     * only when it is null and nothing is loading. The error is logged as code:message.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        Intrinsics.checkNotNullParameter(error, "adError");
        this.isShowing = false;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        MaxInterstitialAd failedAd = interstitialAd;
        interstitialAd = null;
        if (failedAd != null) {
            failedAd.destroy();
        }
        OnShowCompleteListener callback = this.loadCallback;
        if (callback != null) {
            ((InterstitialListener) callback).onAdNotShown();
        }
        loadAd(activity, false);

        Bundle bundle = new Bundle();
        DataCacheUtils.INSTANCE.getClass();
        bundle.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");

        StringBuilder errMsg = new StringBuilder();
        errMsg.append(error.getCode());
        errMsg.append(':');
        errMsg.append(error.getMessage());
        bundle.putString("errMsg", errMsg.toString());

        EventLogger.logBundleEvent(bundle, "INTER_AD_DISPLAY_FAIL");
    }

}
