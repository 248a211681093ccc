/*
 * Lets one Runnable class carry three unrelated deferred calls. It stores an untyped target, an
 * untyped argument and a flag, then casts the objects back in run() according to the selector.
 */
package ads2;

import com.applovin.impl.d0_2;
import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

public final class MixedRunnable implements Runnable {
   public final int classId;
   public final Object target;
   public final Object argument;
   public final boolean enabled;

   /**
    * This is the typed constructor for the d0_2 case. It fixes the selector at 0, so run() reaches
    * d0_2.a.
    */
   public MixedRunnable(d0_2 target, boolean enabled, Runnable argument) {
      this.classId = 0;
      this.target = target;
      this.enabled = enabled;
      this.argument = argument;
   }

   /**
    * With this untyped constructor the caller must pair selector 1 with a MaxAdRevenueListener and
    * a MaxAd. Selectors other than 0 and 1 need a MaxAdRequestListener and a String. Otherwise
    * run() fails with ClassCastException.
    */
   public MixedRunnable(int classId, Object target, boolean enabled, Object argument) {
      this.classId = classId;
      this.target = target;
      this.enabled = enabled;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      boolean enabled = this.enabled;
      Object argument = this.argument;
      Object target = this.target;
      switch (classId) {
         case 0:
            d0_2.a((d0_2)target, enabled, (Runnable)argument);
            break;
         case 1:
            l2_2.L(enabled, (MaxAdRevenueListener)target, (MaxAd)argument);
            break;
         default:
            l2_2.O(enabled, (MaxAdRequestListener)target, (String)argument);
      }

   }
}
