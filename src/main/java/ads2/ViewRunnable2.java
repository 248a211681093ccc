/*
 * Pairs a com.applovin.impl.adview.g with a Runnable. In run() it passes both to p1_2.f for
 * selector 0, to p1_2.d for 1 or to p1_2.g otherwise.
 */
package ads2;

import com.applovin.impl.p1_2;

public final class ViewRunnable2 implements Runnable {
   public final int classId;
   public final Runnable action;
   public final com.applovin.impl.adview.g view;

   /**
    * The view and the action reach every p1_2 method in that order.
    */
   public ViewRunnable2(com.applovin.impl.adview.g view, Runnable action, int classId) {
      this.classId = classId;
      this.view = view;
      this.action = action;
   }

   @Override
   public final void run() {
      switch (this.classId) {
         case 0:
            p1_2.f(this.view, this.action);
            break;
         case 1:
            p1_2.d(this.view, this.action);
            break;
         default:
            p1_2.g(this.view, this.action);
      }

   }
}
