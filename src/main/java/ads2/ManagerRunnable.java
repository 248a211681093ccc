/*
 * Defers one of eleven static b4 calls on a stored b4 instance, and the selector fixed at
 * construction decides which. The instance is the only argument in each branch.
 */
package ads2;

import com.applovin.impl.b4;

public final class ManagerRunnable implements Runnable {
   public final int classId;
   public final b4 manager;

   public ManagerRunnable(b4 manager, int classId) {
      this.classId = classId;
      this.manager = manager;
   }

   @Override
   public final void run() {
      // The values 0 to 9 map to u, t, l, n, i, s, j, r, o and q. Any other value, such as 10 or
      // -1, runs m.
      switch (this.classId) {
         case 0:
            b4.u(this.manager);
            break;
         case 1:
            b4.t(this.manager);
            break;
         case 2:
            b4.l(this.manager);
            break;
         case 3:
            b4.n(this.manager);
            break;
         case 4:
            b4.i(this.manager);
            break;
         case 5:
            b4.s(this.manager);
            break;
         case 6:
            b4.j(this.manager);
            break;
         case 7:
            b4.r(this.manager);
            break;
         case 8:
            b4.o(this.manager);
            break;
         case 9:
            b4.q(this.manager);
            break;
         default:
            b4.m(this.manager);
      }

   }
}
