/*
 * Bundles the callbacks for one interstitial ad: a load listener and a show listener, each built
 * around this object, plus the Unity handler and the FullScreenAd they report for.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ee.g;
import ee.h_2;

public final class InterstitialAdListener extends ee.b_2
{
    public InterstitialAdListener(ScarInterstitialAdHandler handler, FullScreenAd fullScreenAd) {
        super(1);
        loadListener = new g(this, 1);
        showListener = new h_2(this, 2);
        this.handler = handler;
        this.fullScreenAd = fullScreenAd;
    }

    public final ScarInterstitialAdHandler handler;
    public final FullScreenAd fullScreenAd;
    public final g loadListener;
    public final h_2 showListener;
}
