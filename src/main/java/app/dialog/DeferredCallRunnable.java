package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.b1_2;
import com.applovin.impl.h2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1;
import com.applovin.impl.z1_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred calls; {@code kind} selects which call is made
 * with the target and the three stored arguments.
 */
public final class DeferredCallRunnable implements Runnable {
    /**
     * kind picks the call made in run(). Kind 0 fills a TipsDialog, and every other value forwards
     * to a static method. The order of the stored fields does not always match the parameter order
     * of that call.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object target;

    /**
     * Arguments arrive as target, firstArg, secondArg, thirdArg, with kind last. Passing them in a
     * different order makes the casts in run() fail.
     */
    public DeferredCallRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
    }

    /**
     * Fixes kind to 1. run() passes secondArg, thirdArg and firstArg in the same order as this
     * constructor's parameters.
     */
    public DeferredCallRunnable(b1_2 target, com.applovin.impl.adview.a_2 secondArg, Activity thirdArg,
            String firstArg) {
        this.kind = 1;
        this.target = target;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
    }

    /**
     * Fixes kind to 2. run() passes thirdArg, firstArg and secondArg in the same order as this
     * constructor's parameters.
     */
    public DeferredCallRunnable(com.applovin.impl.f_2 target, com.applovin.impl.f_2.b_2 thirdArg, String firstArg,
            String secondArg) {
        this.kind = 2;
        this.target = target;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        // Argument types are only checked by the casts below. A mismatch throws ClassCastException
        // when the call runs, not when it is constructed.
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a TipsDialog target and three Strings: content, button text and
                // title. None of them may be null.
                TipsDialog tipsDialog = (TipsDialog) target;
                String content = (String) firstArg;
                String btnText = (String) secondArg;
                String titleText = (String) thirdArg;
                Intrinsics.checkNotNullParameter(tipsDialog, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                Intrinsics.checkNotNullParameter(btnText, "$btnText");
                Intrinsics.checkNotNullParameter(titleText, "$titleText");
                TextView messageView = tipsDialog.messageTextView;
                // The view fields are assigned in TipsDialog.onCreate. If this runs before the
                // dialog has been created, it throws UninitializedPropertyAccessException.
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
                    // The exception reports titleTextView under the name "title".
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                titleView.setText(titleText);
                View titleContainer = tipsDialog.titleTextView;
                if (titleContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                // 0 is View.VISIBLE. The title is hidden in onCreate and shown only here.
                titleContainer.setVisibility(0);
                return;
            }
            case 1:
                b1_2.a((b1_2) target, (com.applovin.impl.adview.a_2) secondArg, (Activity) thirdArg, (String) firstArg);
                return;
            case 2:
                com.applovin.impl.f_2.a((com.applovin.impl.f_2) target, (com.applovin.impl.f_2.b_2) thirdArg,
                        (String) firstArg, (String) secondArg);
                return;
            case 3: {
                h2 h = (h2) target;
                ViewGroup group = (ViewGroup) firstArg;
                // In kind 3, firstArg is passed last.
                h2.a(h, (Context) secondArg, (AppLovinFullscreenAdViewObserver) thirdArg, group);
                return;
            }
            case 4:
                l2_2.w((AppLovinAdViewEventListener) target, (AppLovinAd) firstArg, (AppLovinAdView) secondArg,
                        (AppLovinAdViewDisplayErrorCode) thirdArg);
                return;
            case 5:
                MaxFullscreenAdImpl.d((MaxFullscreenAdImpl) target, (Activity) firstArg, (Context) secondArg,
                        (com.applovin.impl.mediation.d_2.b_2) thirdArg);
                return;
            case 6:
                MaxFullscreenAdImpl.b((MaxFullscreenAdImpl) target, (String) firstArg, (String) secondArg,
                        (Activity) thirdArg);
                return;
            case 7:
                com.applovin.impl.sdk.c.a((com.applovin.impl.sdk.c) target, (File) firstArg,
                        (com.applovin.impl.sdk.c.c_2) secondArg, (com.applovin.impl.sdk.c.a_2) thirdArg);
                return;
            case 8:
                ImageViewUtils.h((com.applovin.impl.sdk.j) target, (String) firstArg, (ImageView) secondArg,
                        (Uri) thirdArg);
                return;
            case 9:
                z1_2.b((z1_2) target, (String) firstArg, (y1) secondArg, (JSONObject) thirdArg);
                return;
            case 10:
                DefaultScheduler.a((DefaultScheduler) target, (TransportContext) firstArg,
                        (TransportScheduleCallback) secondArg, (EventInternal) thirdArg);
                return;
            // Every kind outside 0 to 10, including negative values, takes this branch.
            default:
                UserMetadata.a((UserMetadata) target, (String) firstArg, (Map) secondArg, (List) thirdArg);
                return;
        }
    }
}
