/*
 * Runs a stored callback when a dialog is dismissed. The dialog argument is ignored, and both
 * branches end by calling invoke() once with no arguments.
 */
package app;

import android.content.DialogInterface;

import com.cyladex.quickdlbrowser.MainActivity;
import com.cyladex.quickdlbrowser.ui.SettingsActivity;

public final class DismissCallback implements DialogInterface.OnDismissListener {
   public final int classId;
   public final ff.a_2 invokeBack;

   public DismissCallback(ff.a_2 art, int classId) {
      this.classId = classId;
      this.invokeBack = art;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      int classId = this.classId;
      ff.a_2 invokeBack = this.invokeBack;
      // The selector only changes which of two static fields is read before the call. The callback
      // call is the same in each branch, and a null callback throws NullPointerException.
      switch (classId) {
         case 0:
            // Static read only; the value is unused
            MainCompanion companion = MainActivity.Companion;
            invokeBack.invoke();
            return;
         default:
            // Static read only; the value is unused
            int stability = SettingsActivity.stability;
            invokeBack.invoke();
            return;
      }
   }
}
