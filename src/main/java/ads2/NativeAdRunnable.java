/*
 * Stores a flag, a MaxNativeAdListener and a MaxAd so that run() can later pass them, flag first,
 * to l2_2.j when the selector is 0 or to l2_2.x otherwise.
 */
package ads2;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class NativeAdRunnable implements Runnable {
   public final int classId;
   public final MaxNativeAdListener listener;
   public final MaxAd ad;
   public final boolean enabled;

   /**
    * The selector comes last in the argument list, and it is the only value that decides which
    * l2_2 method runs.
    */
   public NativeAdRunnable(boolean enabled, MaxNativeAdListener maxNativeAdListener, MaxAd maxAd, int classId) {
      this.classId = classId;
      this.enabled = enabled;
      this.listener = maxNativeAdListener;
      this.ad = maxAd;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      boolean enabled = this.enabled;
      MaxAd ad = this.ad;
      MaxNativeAdListener listener = this.listener;
      switch (classId) {
         case 0:
            l2_2.j(enabled, listener, ad);
            break;
         default:
            l2_2.x(enabled, listener, ad);
      }

   }
}
