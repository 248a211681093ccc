/*
 * Captures an ad-view event listener, an ad and the AppLovinAdView so that run() can forward them
 * to one of three static l2_2 methods.
 */
package ads2;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinAd;

public final class AdViewEventRunnable implements Runnable {
   public final int classId;
   public final AppLovinAdViewEventListener listener;
   public final AppLovinAdView adView;
   public final AppLovinAd ad;

   /**
    * The ad comes before the view here, which matches the argument order of each l2_2 call below,
    * even though the fields are declared the other way round.
    */
   public AdViewEventRunnable(AppLovinAdViewEventListener appLovinAdViewEventListener, AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, int classId) {
      this.classId = classId;
      this.listener = appLovinAdViewEventListener;
      this.ad = appLovinAd;
      this.adView = appLovinAdView;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      AppLovinAdViewEventListener listener = this.listener;
      AppLovinAdView adView = this.adView;
      AppLovinAd ad = this.ad;
      // 0 selects g and 1 selects I. Any other selector value selects y.
      switch (classId) {
         case 0:
            l2_2.g(listener, ad, adView);
            return;
         case 1:
            l2_2.I(listener, ad, adView);
            return;
         default:
            l2_2.y(listener, ad, adView);
      }
   }
}
