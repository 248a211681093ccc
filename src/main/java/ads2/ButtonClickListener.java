/*
 * Routes a view click to n_2.a when the selector is 0 and to n_2.b for any other value, passing
 * the stored target and the clicked view.
 */
package ads2;

import android.view.View;

import com.applovin.impl.n_2;

public final class ButtonClickListener implements View.OnClickListener {
   public final int classId;
   public final n_2 target;

   public ButtonClickListener(n_2 target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      if (this.classId != 0) {
         n_2.b(this.target, view);
      } else {
         n_2.a(this.target, view);
      }

   }
}
