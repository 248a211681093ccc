/*
 * Shows a centered, non-cancelable tips dialog with a message, an OK button, a close icon and a
 * title that starts hidden. onCreate binds the views and wires TipsButtonListener to the close
 * icon and the OK button. showMessage later fills the text by posting a DeferredCallRunnable to
 * the main thread, and showDelayed posts an ActionTask there after 100 ms. The view fields are set
 * only in onCreate, so the text can be filled only once the dialog has been created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.quickdlbrowser.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tasks.ActionTask;

public final class TipsDialog extends Dialog {
    public static final int STABILITY;
    public TextView messageTextView;
    public TextView titleTextView;
    public TextView okButton;
    public ImageView cancelButton;
    /**
     * Runs only through the OK button's listener, after the dialog has been dismissed.
     */
    public final Function0 onOk;

    static {
        STABILITY = 0;
    }

    public TipsDialog(Context context, Function0 function0) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.onOk = function0;
    }

    public final void showDelayed(Function0 function0) {
        // A new Handler on the main looper means this can be called from any thread; the task runs
        // about 100 ms later, not at once.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(13, this, function0), 100L);
    }

    public final void showMessage(String title, String message, String btnText) {
        // Passes the arguments to DeferredCallRunnable as message, button text, title. Posting,
        // rather than setting the text here, moves the view updates onto the main thread.
        new Handler(Looper.getMainLooper()).post(new DeferredCallRunnable(this, message, btnText, title, 0));
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_tips);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves the layout's own drawing as the only visible
            // background.
            window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Uses 80% of the screen width, truncated: a 720-pixel screen gives 576 pixels.
            window2.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setGravity(Gravity.CENTER);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setDimAmount(0.6f);
        }
        View findViewById = findViewById(R.id.msgTextView);
        // checkNotNullExpressionValue throws if the layout lacks this id, so all four views must
        // exist in layout_dialog_tips.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.messageTextView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.titleTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView = (TextView) findViewById2;
        this.titleTextView = textView;
        // The title stays hidden until showMessage sets and shows it.
        textView.setVisibility(View.GONE);
        View findViewById3 = findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.okButton = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.cancelButton);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById4;
        this.cancelButton = imageView;
        imageView.setOnClickListener(new TipsButtonListener(this, 0));
        TextView textView2 = this.okButton;
        if (textView2 != null) {
            textView2.setOnClickListener(new TipsButtonListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("okButton");
            throw null;
        }
    }
}
