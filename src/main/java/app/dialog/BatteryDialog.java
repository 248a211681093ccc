/*
 * Shows a fixed, non-cancelable battery prompt. onCreate styles the window as a centered,
 * content-sized card over a dimmed backdrop and inflates the battery layout. It then hands both
 * the OK button and the close icon to BatteryDialogClickListener, telling them apart by the codes
 * 0 and 1.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import com.cyladex.quickdlbrowser.R;
import com.cyladex.quickdlbrowser.ui.dialog.BatteryDialogClickListener;

public final class BatteryDialog extends Dialog {
    /**
     * Kept from the constructor and used only to load the window background drawable.
     */
    public final Context context;

    public BatteryDialog(ComponentActivity componentActivity) {
        super(componentActivity);
        this.context = componentActivity;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE has to be requested before setContentView, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both cancel paths off, back presses and outside taps leave the dialog open, so only
        // the two wired buttons can respond.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_white_rect_20));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setGravity(Gravity.CENTER);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setDimAmount(0.6f);
        }
        // Inflated without a parent and then set as content, so the button lookups below search
        // this view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_battery, null, false);
        setContentView(inflate);
        // Neither lookup is null-checked, so the layout must contain btnOK and ivClose or
        // setOnClickListener throws.
        Button okButton = (Button) inflate.findViewById(R.id.btnOK);
        ImageView close = inflate.findViewById(R.id.ivClose);
        okButton.setOnClickListener(new BatteryDialogClickListener(this, 0));
        close.setOnClickListener(new BatteryDialogClickListener(this, 1));
    }
}
