/*
 * Defers one of three static a1_2 calls on a stored a1_2 instance. Selector 0 runs d, 1 runs h and
 * every other value runs e.
 */
package ads2;

import com.applovin.impl.a1_2;

public final class ViewRunnable implements Runnable {
   public final int classId;
   public final a1_2 binding;

   /**
    * Only the selector decides the branch, and the instance is passed on unchecked, even when it
    * is null.
    */
   public ViewRunnable(a1_2 adbinding, int classId) {
      this.classId = classId;
      this.binding = adbinding;
   }

   @Override
   public final void run() {
      a1_2 binding;
      switch (this.classId) {
         case 0:
            binding = this.binding;
            a1_2.d(binding);
            return;
         case 1:
            binding = this.binding;
            a1_2.h(binding);
            return;
         default:
            binding = this.binding;
            a1_2.e(binding);
      }
   }
}
