/*
 * Defers one display-listener callback as a Runnable. The constructor stores the listener, the ad
 * and a selector, and run() picks which static l2_2 method receives the listener and the ad.
 */
package ads2;

import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AdDisplayRunnable implements Runnable {
   public final int classId;
   public final AppLovinAdDisplayListener listener;
   public final AppLovinAd ad;

   public AdDisplayRunnable(AppLovinAdDisplayListener appLovinAdDisplayListener, AppLovinAd appLovinAd, int classId) {
      this.classId = classId;
      this.listener = appLovinAdDisplayListener;
      this.ad = appLovinAd;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      AppLovinAd ad = this.ad;
      AppLovinAdDisplayListener listener = this.listener;
      // Selector 0 goes to G. Every other value, negatives included, falls through to J, so only 0
      // takes a branch of its own.
      switch (classId) {
         case 0:
            l2_2.G(listener, ad);
            break;
         default:
            l2_2.J(listener, ad);
      }

   }
}
