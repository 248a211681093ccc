/*
 * List-backed animatable value that turns its keyframes into an i_2 animation and has no keyframe
 * pool.
 */
package app.animation;

import f5.i_2;

import java.util.ArrayList;
import java.util.List;

import q7.j;

public final class SingleValueAnimatableValue extends BaseAnimatableValue
{
    public SingleValueAnimatableValue(ArrayList keyframes) {
        super(keyframes, 0);
    }

    /**
     * Instances hold a plain list, not a pool, so no keyframe factory exists.
     */
    @Override public j createKeyframeFactory()
    {
        throw new UnsupportedOperationException();
    }

    @Override public f5.e createAnimation()
    {
        return new i_2(getKeyframes());
    }
}
