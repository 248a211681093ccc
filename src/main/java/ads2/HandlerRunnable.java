/*
 * Defers a call on a b8 instance. run() calls b8.e when the selector is 0 and b8.b for every other
 * value.
 */
package ads2;

import com.applovin.impl.b8;

public final class HandlerRunnable implements Runnable {
   public final int classId;
   public final b8 handler;

   public HandlerRunnable(b8 handler, int classId) {
      this.classId = classId;
      this.handler = handler;
   }

   @Override
   public final void run() {
      if (this.classId != 0) {
         b8.b(this.handler);
      } else {
         b8.e(this.handler);
      }

   }
}
