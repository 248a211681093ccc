/*
 * Packages a flag, a MaxAdListener and a MaxAd so that one callback can run later through run().
 * The selector chosen at construction picks one of six static l2_2 methods, and each gets the
 * flag, the listener and the ad in that order.
 */
package ads2;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class AdListenerRunnable implements Runnable {
   public final int classId;
   public final MaxAdListener listener;
   public final MaxAd ad;
   public final boolean enabled;

   /**
    * The selector is the last constructor argument although it is stored first. The fields are
    * final, so an instance always takes the same branch.
    */
   public AdListenerRunnable(boolean enabled, MaxAdListener maxAdListener, MaxAd maxAd, int classId) {
      this.classId = classId;
      this.enabled = enabled;
      this.listener = maxAdListener;
      this.ad = maxAd;
   }

   @Override
   public final void run() {
      MaxAdListener listener;
      MaxAd ad;
      boolean enabled;
      // Values 0 to 4 map to u, l, N, k and K. Any other value, such as 5 or -1, reaches n.
      switch (this.classId) {
         case 0:
            enabled = this.enabled;
            listener = this.listener;
            ad = this.ad;
            l2_2.u(enabled, listener, ad);
            return;
         case 1:
            enabled = this.enabled;
            listener = this.listener;
            ad = this.ad;
            l2_2.l(enabled, listener, ad);
            return;
         case 2:
            enabled = this.enabled;
            listener = this.listener;
            ad = this.ad;
            l2_2.N(enabled, listener, ad);
            return;
         case 3:
            enabled = this.enabled;
            listener = this.listener;
            ad = this.ad;
            l2_2.k(enabled, listener, ad);
            return;
         case 4:
            enabled = this.enabled;
            listener = this.listener;
            ad = this.ad;
            l2_2.K(enabled, listener, ad);
            return;
         default:
            enabled = this.enabled;
            listener = this.listener;
            ad = this.ad;
            l2_2.n(enabled, listener, ad);
      }
   }
}
