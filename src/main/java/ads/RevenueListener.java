/*
 * Handles paid-revenue callbacks for the interstitial ads of an InterstitialAdManager. The variant
 * chosen at construction selects the branch: 0 adds a toast step, any other value skips it. Both
 * branches log the revenue value as INTER_REVENUE_GET. They then pass the ad to
 * RuntimeUtils.logAdRevenue, together with the manager's activity and fixed interstitial type and
 * placement tags.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.DefaultValues;

import com.cyladex.quickdlbrowser.myads.InterstitialAdManager;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.AppGlobals;

import runtime.RuntimeUtils;

import ui.ComposeNodeHelper;

import analytics.EventLogger;

public final class RevenueListener implements MaxAdRevenueListener {
    public final int variant;
    public final InterstitialAdManager manager;

    public RevenueListener(InterstitialAdManager manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        int variant = this.variant;
        InterstitialAdManager manager = this.manager;
        switch (variant) {
            case 0:
                {
                    RuntimeUtils.checkParameterNotNull(manager, "this$0");
                    RuntimeUtils.checkParameterNotNull(ad, "it");
                    Bundle bundle = new Bundle();
                    // The raw revenue goes in as a double under "value", e.g. 0.0021.
                    bundle.putDouble("value", ad.getRevenue());
                    EventLogger.logEventWithParams(bundle, "INTER_REVENUE_GET");
                    // Shows the revenue as a toast when debug logging is on
                    String message = "revenue:" + ad.getRevenue();
                    Boolean isOpenLog = DefaultValues.isOpenLog;
                    // isOpenLog is a Boolean that gets unboxed in the test below, so it is checked
                    // non-null first.
                    RuntimeUtils.checkExpressionNotNull(isOpenLog, "isOpenLog");
                    if (isOpenLog && message != null) {
                        // A tracked earlier toast is cancelled first, so the revenue toast
                        // replaces it instead of waiting behind it.
                        Toast lastToast = AppGlobals.currentToast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        ComposeNodeHelper.showToast(message, 1, new Handler(Looper.getMainLooper()));
                    }
                    Activity context = manager.activity;
                    // Revenue can only be forwarded once the manager's activity is set; if it is
                    // null, the method ends with an exception and logAdRevenue is never reached.
                    if (context == null) {
                        RuntimeUtils.throwUninitializedProperty("activity");
                        throw null;
                    }
                    Bundle params = new Bundle();
                    DataCacheUtils.INSTANCE.getClass();
                    // The params bundle carries the ad type and placement under the key names held
                    // in DataCacheUtils.
                    params.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
                    params.putString(DataCacheUtils.adPlacementKey, "PLACEMENT_INTERV_AD");
                    RuntimeUtils.logAdRevenue(ad, context, params);
                    return;
                }
            default:
                {
                    // Same steps as variant 0, without the toast.
                    RuntimeUtils.checkParameterNotNull(manager, "this$0");
                    RuntimeUtils.checkParameterNotNull(ad, "it");
                    Bundle bundle = new Bundle();
                    bundle.putDouble("value", ad.getRevenue());
                    EventLogger.logEventWithParams(bundle, "INTER_REVENUE_GET");
                    Activity context = manager.activity;
                    if (context == null) {
                        RuntimeUtils.throwUninitializedProperty("activity");
                        throw null;
                    }
                    Bundle params = new Bundle();
                    DataCacheUtils.INSTANCE.getClass();
                    params.putString(DataCacheUtils.adTypeKey, "CONT_INTERS_TYPE");
                    params.putString(DataCacheUtils.adPlacementKey, "PLACEMENT_INTERV_AD");
                    RuntimeUtils.logAdRevenue(ad, context, params);
                    return;
                }
        }
    }
}
