/*
 * Bundles the callbacks for one rewarded ad: load, show and reward listeners, each built around
 * this object, with the Unity rewarded handler and the owning FullScreenAd.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ee.h_2;
import ee.j;

public final class RewardedAdListener extends ee.b_2
{
    public RewardedAdListener(ScarRewardedAdHandler handler, FullScreenAd fullScreenAd) {
        super(1);
        // FullScreenAd.b passes loadListener to RewardedAd.load, and FullScreenAd.show passes
        // showListener to RewardedAd.show.
        this.loadListener = new j(this, 1);
        this.showListener = new l5.b_2(this, 22);
        this.rewardListener = new h_2(this, 3);
        this.handler = handler;
        this.fullScreenAd = fullScreenAd;
    }

    public final ScarRewardedAdHandler handler;
    public final FullScreenAd fullScreenAd;
    public final h_2 rewardListener;
    public final j loadListener;
    public final l5.b_2 showListener;
}
