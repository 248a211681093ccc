/*
 * Carries a bid-token listener, a String and a selector. run() passes the listener and the string
 * to l2_2.Q when the selector is 0 and to l2_2.m otherwise.
 */
package ads2;

import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public final class BidTokenRunnable implements Runnable {
   public final int classId;
   public final AppLovinBidTokenCollectionListener listener;
   public final String token;

   public BidTokenRunnable(AppLovinBidTokenCollectionListener appLovinBidTokenCollectionListener, String string, int classId) {
      this.classId = classId;
      this.listener = appLovinBidTokenCollectionListener;
      // The string is stored as it is given, null included, and this class does not check it.
      this.token = string;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      String token = this.token;
      AppLovinBidTokenCollectionListener listener = this.listener;
      switch (classId) {
         case 0:
            l2_2.Q(listener, token);
            break;
         default:
            l2_2.m(listener, token);
      }

   }
}
