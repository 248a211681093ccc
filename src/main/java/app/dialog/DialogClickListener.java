/*
 * Handles the two PmsDialog buttons: each click dismisses the dialog first, then runs the dialog's
 * onCancel or onConfirm callback as chosen by kind.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    // 0: cancel button, anything else: OK button
    public final int kind;
    public final PmsDialog dialog;

    public DialogClickListener(PmsDialog pmsDialog, int i) {
        this.kind = i;
        this.dialog = pmsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PmsDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Because dismiss runs first, the dialog is closed even if the callback then
                // throws.
                dialog.dismiss();
                dialog.onCancel.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                dialog.onConfirm.invoke();
                return;
        }
    }
}
