/*
 * Despite its name this is a click listener. onClick casts the stored Object target to the type
 * that its selector implies and forwards it with the clicked view.
 */
package ads2;

import android.view.View;

import com.applovin.impl.a1_2;
import com.applovin.impl.i1;
import com.applovin.impl.p1_2;

public final class ClickRunnable implements View.OnClickListener {
   public final int classId;
   public final Object target;

   public ClickRunnable(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // The target must match the branch: an a1_2 for 0, an i1 for 1 and a p1_2 otherwise, or the
      // cast throws ClassCastException.
      switch (this.classId) {
         case 0:
            a1_2.b((a1_2)this.target, view);
            break;
         case 1:
            i1.a((i1)this.target, view);
            break;
         default:
            p1_2.e((p1_2)this.target, view);
      }

   }
}
