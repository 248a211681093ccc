/*
 * Describes a 2D position animated as separate x and y values. It counts as static only when both
 * axes are, and its animation combines the two per-axis i_2 animations into one q_2.
 */
package app.animation;

import f5.i_2;
import f5.q_2;

import java.util.List;

public final class SplitDimensionPathAnimatableValue implements AnimatableValue
{
    public SplitDimensionPathAnimatableValue(
            SingleValueAnimatableValue xValue,
            SingleValueAnimatableValue yValue
    ) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public final SingleValueAnimatableValue xValue;
    public final SingleValueAnimatableValue yValue;

    @Override public List getKeyframes()
    {
        // No combined keyframe list exists, so callers must read xValue and yValue or use
        // createAnimation.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override public boolean isStatic()
    {
        return xValue.isStatic() && yValue.isStatic();
    }

    @Override public f5.e createAnimation()
    {
        f5.e xAnimation = xValue.createAnimation();
        f5.e yAnimation = yValue.createAnimation();
        // These casts rely on SingleValueAnimatableValue.createAnimation, which always returns an
        // i_2.
        i_2 xKeyframeAnimation = (i_2) xAnimation;
        i_2 yKeyframeAnimation = (i_2) yAnimation;
        return new q_2(xKeyframeAnimation, yKeyframeAnimation);
    }
}
