/*
 * Defers a call on a c2 instance. run() passes the stored instance to c2.a when the selector is 0
 * and to c2.d for any other value.
 */
package ads2;

import com.applovin.impl.c2;

public final class ControllerRunnable implements Runnable {
   public final int classId;
   public final c2 controller;

   public ControllerRunnable(c2 controller, int classId) {
      this.classId = classId;
      this.controller = controller;
   }

   @Override
   public final void run() {
      c2 controller;
      switch (this.classId) {
         case 0:
            controller = this.controller;
            c2.a(controller);
            break;
         default:
            controller = this.controller;
            c2.d(controller);
      }

   }
}
