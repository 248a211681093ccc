/*
 * Ad placeholder view: a light grey FrameLayout holding a looping Lottie loading animation. Every
 * constructor builds it through setupAnimation, which starts banner_small.json at full screen
 * width and 125 dp tall. Attaching to a window posts a DispatchRunnable for this view to the main
 * looper and switches the animation to banner_big.json; detaching stops it. As a lifecycle
 * observer it logs each event, and onDestroy drops the NativeAdManager's loader and ad references.
 * setContext and setPlaceMent store the activity and placement label, which defaults to "def".
 */
package com.cyladex.quickdlbrowser.myads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.AppContextHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.cyladex.quickdlbrowser.AppEF;

import ads.NativeAdManager;

import app.tasks.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

@StabilityInferred(parameters = 0)
public final class NativeLoadingAdViewGroup extends FrameLayout implements DefaultLifecycleObserver {
    public Activity activity;
    /**
     * Replaced with a fresh NativeAdManager each time setupAnimation runs.
     */
    public NativeAdManager adCallbacks;
    public LottieAnimationView loadingAnimation;
    public String placement = "def";

    public NativeLoadingAdViewGroup(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setupAnimation(context);
    }

    /**
     * Called from each constructor, so every instance gets one manager and one animation child.
     */
    public final void setupAnimation(Context context) {
        this.adCallbacks = new NativeAdManager();
        setBackgroundColor(Color.parseColor("#dddddd"));
        this.loadingAnimation = new LottieAnimationView(context);
        // Width starts as match-parent and is then overwritten with the screen width in pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        Resources resources = getResources();
        layoutParams.width = resources.getDisplayMetrics().widthPixels;
        AppEF.Companion.getClass();
        Context appContext = AppContextHolder.getAppContext();
        // Converts 125 to pixels with the app context's display metrics, e.g. density 2.0 gives
        // 250 px.
        layoutParams.height = (int) TypedValue.applyDimension(1, 125.0f, appContext.getResources().getDisplayMetrics());
        layoutParams.gravity = 8388691;
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.setLayoutParams(layoutParams);
        }
        LottieAnimationView lottieAnimationView2 = this.loadingAnimation;
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.loop(true);
        }
        LottieAnimationView lottieAnimationView3 = this.loadingAnimation;
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.setAnimation("banner_small.json");
        }
        LottieAnimationView lottieAnimationView4 = this.loadingAnimation;
        if (lottieAnimationView4 != null) {
            lottieAnimationView4.playAnimation();
        }
        addView(this.loadingAnimation);
    }

    @Override
    public final void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    /**
     * The posted runnable runs in a later main-thread message, after this method returns. The
     * animation is swapped to banner_big.json and restarted in looping mode.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 13));
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation("banner_big.json");
        }
        LottieAnimationView lottieAnimationView2 = this.loadingAnimation;
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.loop(true);
        }
        LottieAnimationView lottieAnimationView3 = this.loadingAnimation;
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.playAnimation();
        }
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DebugLog.debug("NativeAdTAG", "onCreate");
    }

    /**
     * Keeps the manager object but nulls its loader and ad fields.
     */
    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DebugLog.debug("NativeAdTAG", "onDestroy");
        NativeAdManager nativeAdManager = this.adCallbacks;
        if (nativeAdManager != null) {
            nativeAdManager.loader = null;
            nativeAdManager.ad = null;
            DebugLog.debug("TAG", "onDetachedFromWindow: == ");
        }
    }

    /**
     * Cancels and clears the animation; a later re-attach runs onAttachedToWindow again and
     * restarts it.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        LottieAnimationView lottieAnimationView2 = this.loadingAnimation;
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.clearAnimation();
        }
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DebugLog.debug("NativeAdTAG", "onPause");
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DebugLog.debug("NativeAdTAG", "onResume");
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DebugLog.debug("NativeAdTAG", "onStart");
    }

    /**
     * Only logs; the manager is left untouched.
     */
    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DebugLog.debug("NativeAdTAG", "onStop");
        NativeAdManager nativeAdManager = this.adCallbacks;
        if (nativeAdManager != null) {
            DebugLog.debug("TAG", "onDetachedFromWindow: == ");
        }
    }

    /**
     * Stores the activity; nothing in this view requires it to be set.
     */
    public final void setContext(Activity mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.activity = mContext;
    }

    /**
     * Replaces the default "def" placement label.
     */
    public final void setPlaceMent(String placeMent) {
        Intrinsics.checkNotNullParameter(placeMent, "placeMent");
        this.placement = placeMent;
    }

    /**
     * Constructor used when the view is inflated from XML; it builds the animation the same way as
     * the one-argument constructor.
     */
    public NativeLoadingAdViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setupAnimation(context);
    }

    /**
     * Constructor used when the view is inflated from XML with a default style attribute; it
     * builds the animation the same way as the one-argument constructor.
     */
    public NativeLoadingAdViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setupAnimation(context);
    }
}
