/*
 * Defers one static call on a stored com.applovin.impl.sdk.j instance. Selector 0 runs d8_2.g, 1
 * runs d8_2.h and any other value runs e2_2.c.
 */
package ads2;

import com.applovin.impl.d8_2;
import com.applovin.impl.e2_2;

public final class SdkRunnable implements Runnable {
   public final int classId;
   public final com.applovin.impl.sdk.j sdk;

   /**
    * In this class the selector comes before the instance in the constructor arguments.
    */
   public SdkRunnable(int classId, com.applovin.impl.sdk.j sdk) {
      this.classId = classId;
      this.sdk = sdk;
   }

   @Override
   public final void run() {
      com.applovin.impl.sdk.j sdk;
      switch (this.classId) {
         case 0:
            sdk = this.sdk;
            d8_2.g(sdk);
            break;
         case 1:
            sdk = this.sdk;
            d8_2.h(sdk);
            break;
         default:
            sdk = this.sdk;
            e2_2.c(sdk);
      }

   }
}
