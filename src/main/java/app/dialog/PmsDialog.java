/*
 * Shows a non-cancelable confirmation dialog whose two buttons report back through the onConfirm
 * and onCancel functions passed to the constructor. onCreate sets the layout, sizes the window to
 * 80% of the screen width, and centers and dims it. It then attaches DialogClickListener to the
 * cancel button (kind 0) and the OK button (kind 1). Each click dismisses the dialog before
 * invoking its callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.cyladex.quickdlbrowser.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PmsDialog extends Dialog {
    public Button okButton;
    public final Context context;
    /**
     * Neither callback is null-checked here, and DialogClickListener invokes them directly, so
     * both must be supplied.
     */
    public final Function0 onConfirm;
    public final Function0 onCancel;

    public PmsDialog(Context mContext, Function0 function0, Function0 function02) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.onConfirm = function0;
        this.onCancel = function02;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pms);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_white_dialog_bg10);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            Resources resources = getContext().getResources();
            int i = resources.getDisplayMetrics().widthPixels;
            // The width is truncated to an int: on a 1080-pixel-wide screen, 1080 * 0.8 gives 864
            // pixels.
            window2.setLayout((int) (i * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.okButton = (Button) findViewById(R.id.okButton);
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setGravity(Gravity.CENTER);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setDimAmount(0.5f);
        }
        // Back presses and outside taps are ignored, so the buttons are the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.cancelButton);
        // Both buttons are null-checked, so a layout lacking either id leaves that button without
        // a listener instead of throwing.
        if (appCompatButton != null) {
            appCompatButton.setOnClickListener(new DialogClickListener(this, 0));
        }
        Button button = this.okButton;
        if (button != null) {
            button.setOnClickListener(new DialogClickListener(this, 1));
        }
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
