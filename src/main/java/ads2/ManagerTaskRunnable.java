/*
 * Defers one of seven static t1_2 methods, chosen by the selector. Each of them is passed only the
 * stored t1_2 instance.
 */
package ads2;

import com.applovin.impl.t1_2;

public final class ManagerTaskRunnable implements Runnable {
   public final int classId;
   public final t1_2 manager;

   public ManagerTaskRunnable(t1_2 manager, int classId) {
      this.classId = classId;
      this.manager = manager;
   }

   @Override
   public final void run() {
      // The values 0 to 5 run F, I, A, z, D and G in that order. Every value outside 0 to 5 runs
      // H.
      switch (this.classId) {
         case 0:
            t1_2.F(this.manager);
            break;
         case 1:
            t1_2.I(this.manager);
            break;
         case 2:
            t1_2.A(this.manager);
            break;
         case 3:
            t1_2.z(this.manager);
            break;
         case 4:
            t1_2.D(this.manager);
            break;
         case 5:
            t1_2.G(this.manager);
            break;
         default:
            t1_2.H(this.manager);
      }

   }
}
