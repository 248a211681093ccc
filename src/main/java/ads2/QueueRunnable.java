/*
 * Defers a call on a q1 instance. run() passes the stored instance to q1.A for selector 0, to q1.z
 * for 1 and to q1.B for any other value.
 */
package ads2;

import com.applovin.impl.q1;

public final class QueueRunnable implements Runnable {
   public final int classId;
   public final q1 queue;

   public QueueRunnable(q1 queue, int classId) {
      this.classId = classId;
      this.queue = queue;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      q1 queue = this.queue;
      switch (classId) {
         case 0:
            q1.A(queue);
            break;
         case 1:
            q1.z(queue);
            break;
         default:
            q1.B(queue);
      }

   }
}
