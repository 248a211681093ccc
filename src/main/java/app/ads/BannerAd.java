/*
 * Loads one Google Mobile Ads banner into a given container. The constructor builds the AdView and
 * a BannerAdListener bound to the Unity banner handler and to this banner. b later attaches that
 * view, sizes it and starts the load with the supplied AdRequest.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAd extends ee.a_2
{
    public BannerAd(
            Context context,
            RelativeLayout adContainerView,
            ge.a_2 displayAdMultipleSize,
            ae.c adUnitId,
            int adSizeWidth,
            int adSizeHeight,
            yd.b_2 errorHandler,
            ScarBannerAdHandler handler
    ) {
        super(context, adUnitId, displayAdMultipleSize, errorHandler, 1);
        mAdContainerView = adContainerView;
        mAdSizeWidth = adSizeWidth;
        mAdSizeHeight = adSizeHeight;
        mAdView = new AdView(context);
        // The listener lives in the inherited field g, and b casts it back to BannerAdListener to
        // reach its adListener.
        g = new BannerAdListener(handler, this);
    }

    public final int mAdSizeWidth;
    public final int mAdSizeHeight;
    public final RelativeLayout mAdContainerView;
    public final AdView mAdView;

    @Override public void b(AdRequest adRequest) {
        RelativeLayout container = mAdContainerView;
        // Without a container nothing is added or loaded, so the call returns quietly.
        if (container == null) return;

        BaseAdView adView = mAdView;
        if (adView == null) return;

        container.addView(adView);

        // The size comes straight from the constructor values; for example 320 and 50 give a 320
        // by 50 banner.
        adView.setAdSize(new AdSize(mAdSizeWidth, mAdSizeHeight));
        adView.setAdUnitId(d.c);
        // The listener is set before loadAd so that the load callbacks reach it.
        adView.setAdListener(((BannerAdListener) g).adListener);
        adView.loadAd(adRequest);
    }
}
