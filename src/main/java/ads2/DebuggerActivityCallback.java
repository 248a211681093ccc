/*
 * Implements a(Activity) of d_2.b_2 by forwarding two stored objects, together with the activity
 * it receives, to one of two static methods of com.applovin.impl.m.
 */
package ads2;

import android.app.Activity;

import com.applovin.impl.d_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerActivityCallback implements d_2.b_2 {
   public final int classId;
   public final com.applovin.impl.j adUnit;
   public final com.applovin.impl.sdk.j sdk;

   public DebuggerActivityCallback(com.applovin.impl.j adUnit, com.applovin.impl.sdk.j sdk, int classId) {
      this.classId = classId;
      this.adUnit = adUnit;
      this.sdk = sdk;
   }

   @Override
   public final void a(Activity activity) {
      com.applovin.impl.j adUnit;
      com.applovin.impl.sdk.j sdk;
      // Selector 0 needs the activity to be a MaxDebuggerAdUnitDetailActivity and calls m.c. Any
      // other value needs a MaxDebuggerAdUnitWaterfallsListActivity and calls m.b. A mismatch
      // throws ClassCastException.
      switch (this.classId) {
         case 0:
            adUnit = this.adUnit;
            sdk = this.sdk;
            com.applovin.impl.m.c(adUnit, sdk, (MaxDebuggerAdUnitDetailActivity)activity);
            break;
         default:
            adUnit = this.adUnit;
            sdk = this.sdk;
            com.applovin.impl.m.b(adUnit, sdk, (MaxDebuggerAdUnitWaterfallsListActivity)activity);
      }

   }
}
