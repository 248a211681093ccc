/*
 * Holds a reward listener, an ad and a raw Map so that run() can later pass all three to one
 * static l2_2 method chosen by the stored selector.
 */
package ads2;

import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class AdRewardRunnable implements Runnable {
   public final int classId;
   public final AppLovinAdRewardListener listener;
   public final AppLovinAd ad;
   /**
    * This is a raw, untyped map that is passed on as it is, and this class never looks inside it.
    */
   public final Map map;

   public AdRewardRunnable(AppLovinAdRewardListener adrewardlistener, AppLovinAd appLovinAd, Map map, int classId) {
      this.classId = classId;
      this.listener = adrewardlistener;
      this.ad = appLovinAd;
      this.map = map;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      AppLovinAdRewardListener listener = this.listener;
      Map map = this.map;
      AppLovinAd ad = this.ad;
      // 0 calls p, 1 calls A and any other value calls P, always with the arguments in the order
      // listener, ad, map.
      switch (classId) {
         case 0:
            l2_2.p(listener, ad, map);
            return;
         case 1:
            l2_2.A(listener, ad, map);
            return;
         default:
            l2_2.P(listener, ad, map);
      }
   }
}
