/*
 * A Glide resource base class that wraps a non-null Drawable. get() hands out a new Drawable from
 * the constant state, so callers share the underlying state but not bounds or alpha. If there is
 * no constant state, the same instance is returned. Subclasses supply size, resource class and
 * recycling.
 */
package x7;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class c implements Resource, Initializable {

    public final Drawable a;

    public c(Drawable a) {
        super();
        // A null drawable fails here at construction rather than later inside get().
        Preconditions.checkNotNull(a);
        this.a = a;
    }

    @Override
    public final Object get() {
        Drawable value;
        Drawable drawable = this.a;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            value = drawable;
        } else {
            value = constantState.newDrawable();
        }
        return value;
    }

}
