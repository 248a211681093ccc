/*
 * Defers a call on a t5_2 instance. run() passes it to t5_2.f when the selector is 0 and to t5_2.e
 * for any other value.
 */
package ads2;

import com.applovin.impl.t5_2;

public final class TaskRunnable implements Runnable {
   public final int classId;
   public final t5_2 task;

   public TaskRunnable(t5_2 task, int classId) {
      this.classId = classId;
      this.task = task;
   }

   @Override
   public final void run() {
      t5_2 task;
      switch (this.classId) {
         case 0:
            task = this.task;
            t5_2.f(task);
            break;
         default:
            task = this.task;
            t5_2.e(task);
      }

   }
}
