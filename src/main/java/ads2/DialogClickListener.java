/*
 * Forwards a dialog click to c2.c for selector 0 or to c2.b for any other selector. The call
 * passes the stored c2, the dialog and the which value unchanged.
 */
package ads2;

import android.content.DialogInterface;

import com.applovin.impl.c2;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
   public final int classId;
   public final c2 controller;

   public DialogClickListener(c2 controller, int classId) {
      this.classId = classId;
      this.controller = controller;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.classId) {
         case 0:
            c2.c(this.controller, dialog, which);
            break;
         default:
            c2.b(this.controller, dialog, which);
      }

   }
}
