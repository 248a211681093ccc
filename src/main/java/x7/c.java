package x7;

import android.graphics.drawable.Drawable;

import p7.b0_2;
import p7.e0;

import rf.f0;

/**
 * Holds one Drawable. get() hands out a new instance when possible, so callers can change bounds
 * or alpha without touching the stored one.
 */
public abstract class c implements e0, b0_2 {

    public final Drawable a;

    public c(Drawable a) {
        super();
        f0.h(a);
        this.a = a;
    }

    @Override
    public final Object get() {
        Drawable value;
        Drawable drawable = this.a;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a ConstantState no copy can be made, so the same instance is returned and shared
        // between callers.
        if (constantState == null) {
            value = drawable;
        } else {
            value = constantState.newDrawable();
        }
        return value;
    }

}
