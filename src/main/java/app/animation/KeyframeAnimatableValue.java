/*
 * Animatable value whose type number selects both the pooled keyframe factory and the animation
 * class built from its keyframe list.
 */
package app.animation;

import f5.j;
import f5.k_2;
import f5.p_2;
import f5.r;

import java.util.List;

import q7.l_2;

public final class KeyframeAnimatableValue extends BaseAnimatableValue
{
    public final int type;

    /**
     * Uses the pool form of the base class, so getKeyframes and createAnimation would fail the
     * List cast on this instance.
     */
    public KeyframeAnimatableValue(int type) {
        super();
        this.type = type;
    }

    /**
     * List form: kind 0, with keys holding the given keyframes.
     */
    public KeyframeAnimatableValue(List keyframes, int type) {
        super(keyframes, 0);
        this.type = type;
    }

    @Override public q7.j createKeyframeFactory()
    {
        // Types 0 and 1 get their own factory class, and every other type, for example 5, shares
        // l_2.
        switch (type) {
            case 0:
                return new q7.b_2(this);
            case 1:
                return new q7.f_2(this);
            default:
                return new l_2(this);
        }
    }

    @Override public f5.e createAnimation()
    {
        // Types 1, 3 and 4 share class j, told apart by its second argument 0, 1 or 2. Any type
        // above 5, for example 7, falls through to r.
        switch (type) {
            case 0:
                return new f5.f_2(getKeyframes());
            case 1:
                return new j(getKeyframes(), 0);
            case 2:
                return new k_2(getKeyframes());
            case 3:
                return new j(getKeyframes(), 1);
            case 4:
                return new j(getKeyframes(), 2);
            case 5:
                return new p_2(getKeyframes());
            default:
                return new r(getKeyframes());
        }
    }
}
