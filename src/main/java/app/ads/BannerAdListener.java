/*
 * Bundles the callbacks for one banner: an ee.d_2 listener built around this object, plus the
 * handler and the BannerAd it serves.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAdListener extends ee.b_2
{
    public BannerAdListener(ScarBannerAdHandler handler, BannerAd banner) {
        super(1);
        adListener = new ee.d_2(this, 1);
        this.handler = handler;
        this.banner = banner;
    }

    public final yd.e handler;
    public final BannerAd banner;
    public final ee.d_2 adListener;
}
