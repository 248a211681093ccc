/*
 * Handles the TipsDialog buttons: the close icon (kind 0) only dismisses, while the OK button
 * dismisses and then runs the dialog's onOk function.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TipsButtonListener implements View.OnClickListener {
    // 0: close button, anything else: OK button
    public final int kind;
    public final TipsDialog dialog;

    public TipsButtonListener(TipsDialog tipsDialog, int i) {
        this.kind = i;
        this.dialog = tipsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Dismiss comes first, so the dialog is closed even if onOk throws; closing with
                // the icon never calls onOk.
                this.dialog.dismiss();
                this.dialog.onOk.invoke();
                return;
        }
    }
}
