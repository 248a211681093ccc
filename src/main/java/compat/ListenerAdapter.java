/*
 * One class implements four unrelated listener interfaces, and each method casts the single stored
 * target to the type its interface needs.
 */
package compat;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

import delegates.StateDelegate;

import reflection.PropertyRef;

/**
 * Shared adapter whose meaning depends on the wrapped target: a saved state value,
 * an animator, a search view or a search bar.
 */
public final class ListenerAdapter implements StateDelegate, AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        AnimatableView.Listener, ViewUtils.OnApplyWindowInsetsListener {
    /**
     * Its runtime type must match the interface in use: calling a method meant for another target
     * type throws ClassCastException.
     */
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object getValue(Object thisRef, PropertyRef property) {
        // Forwards the target, owner and property unchanged to SavedStateHandleSaverKt.b.
        return SavedStateHandleSaverKt.b(target, thisRef, property);
    }

    @Override
    public void onAnimationEnd() {
        ((Animator) target).start();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
            ViewUtils.RelativePadding padding) {
        return SearchView.a((SearchView) target, view, insets, padding);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.a((SearchBar) target, enabled);
    }
}
