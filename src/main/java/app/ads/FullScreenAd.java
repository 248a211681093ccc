/*
 * Loads and shows one full-screen ad, interstitial or rewarded, and the constructor that runs
 * decides which. Each constructor records adType and puts the matching listener in g. b calls the
 * static load of InterstitialAd or RewardedAd with that listener's loadListener. show casts the
 * object in b to the matching ad class and shows it, or reports an error through e when b is null.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class FullScreenAd extends ee.a_2 implements ae.a_2
{
    public FullScreenAd(Context adContext, ge.a_2 displayAdMultipleSize, ae.c adUnitId, yd.b_2 errorHandler, ScarInterstitialAdHandler handler) {
        super(adContext, adUnitId, displayAdMultipleSize, errorHandler, 1);
        adType = 0;
        g = new InterstitialAdListener(handler, this);
    }

    public FullScreenAd(Context adContext, ge.a_2 displayAdMultipleSize, ae.c adUnitId, yd.b_2 errorHandler, ScarRewardedAdHandler handler) {
        super(adContext, adUnitId, displayAdMultipleSize, errorHandler, 1);
        adType = 1;
        g = new RewardedAdListener(handler, this);
    }

    // 0 for an interstitial ad, any other value for a rewarded ad.
    public final int adType;

    @Override public void b(AdRequest adRequest) {
        switch (adType) {
            // Both branches pass c and d.c unchanged; only the ad class and the listener differ.
            case 0 -> InterstitialAd.load(c, d.c, adRequest, ((InterstitialAdListener) g).loadListener);
            default -> RewardedAd.load(c, d.c, adRequest, ((RewardedAdListener) g).loadListener);
        }
    }

    @Override public void show(Activity activity) {
        switch (adType) {
            case 0 -> {
                // Calling show while b is still null goes to the error handler instead of
                // throwing.
                if (b == null) {
                    e.handleError(yd.a_2.a(d));

                    return;
                }

                ((InterstitialAd) b).show(activity);
            }
            default -> {
                if (b == null) {
                    e.handleError(yd.a_2.a(d));

                    return;
                }

                ((RewardedAd) b).show(activity, ((RewardedAdListener) g).showListener);
            }
        }
    }
}
