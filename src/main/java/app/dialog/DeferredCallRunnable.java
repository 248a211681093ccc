/*
 * Carries a target and three arguments into a Runnable so that a call can be posted to a Handler
 * and run later. TipsDialog.showMessage posts one with kind 0 to fill its message, button and
 * title views on the main thread. run() casts the stored objects for that kind, checks each for
 * null and writes them into the dialog's views. It throws if onCreate has not yet assigned those
 * views.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred calls; {@code kind} selects which call is made
 * with the target and the three stored arguments.
 */
public final class DeferredCallRunnable implements Runnable {
    /**
     * kind picks the call made in run(). Kind 0 fills a TipsDialog; other values do nothing.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object target;

    /**
     * Arguments come as target, then the three values, then kind. For kind 0, TipsDialog passes
     * message, button text and title, so firstArg is the message and thirdArg is the title, unlike
     * the order of showMessage's own parameters.
     */
    public DeferredCallRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // The casts throw ClassCastException unless the stored objects are a TipsDialog
                // and three Strings, and the checks below throw on any null.
                TipsDialog tipsDialog = (TipsDialog) target;
                String content = (String) firstArg;
                String btnText = (String) secondArg;
                String titleText = (String) thirdArg;
                Intrinsics.checkNotNullParameter(tipsDialog, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                Intrinsics.checkNotNullParameter(btnText, "$btnText");
                Intrinsics.checkNotNullParameter(titleText, "$titleText");
                // Each view field is set only in TipsDialog.onCreate, so reaching this point
                // before the dialog was created ends in the throw.
                TextView messageView = tipsDialog.messageTextView;
                if (messageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
                    throw null;
                }
                messageView.setText(content);
                TextView okView = tipsDialog.okButton;
                if (okView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("okButton");
                    throw null;
                }
                okView.setText(btnText);
                TextView titleView = tipsDialog.titleTextView;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                titleView.setText(titleText);
                View titleContainer = tipsDialog.titleTextView;
                if (titleContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                // The title is hidden in onCreate and shown only here.
                titleContainer.setVisibility(View.VISIBLE);
                return;
            }
            // Other cases do nothing.
            default:
                return;
        }
    }
}
