/*
 * Groups the animated properties of one shape (position, size, rotation, opacity, trim start, end
 * and offset, and radius) with a drawable reference. The constructor sets all of them once as
 * final fields.
 */
package app.animation;

import c5.x_2;

public final class AnimatableShapeContent implements j5.b_2
{
    public AnimatableShapeContent(
            e5.c drawable,
            AnimatableValue position,
            KeyframeAnimatableValue size,
            SingleValueAnimatableValue rotation,
            KeyframeAnimatableValue opacity,
            SingleValueAnimatableValue trimStart,
            SingleValueAnimatableValue trimEnd,
            SingleValueAnimatableValue trimOffset,
            SingleValueAnimatableValue radius
    ) {
        this.drawable = drawable;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.opacity = opacity;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.trimOffset = trimOffset;
        this.radius = radius;
    }

    public final e5.c drawable;
    /**
     * Position is typed as the interface, so a keyframed value or a
     * SplitDimensionPathAnimatableValue can be stored here.
     */
    public final AnimatableValue position;
    public final KeyframeAnimatableValue size;
    public final SingleValueAnimatableValue rotation;
    public final KeyframeAnimatableValue opacity;
    public final SingleValueAnimatableValue trimStart;
    public final SingleValueAnimatableValue trimEnd;
    public final SingleValueAnimatableValue trimOffset;
    public final SingleValueAnimatableValue radius;

    /**
     * Returns null for every drawable and layer passed in, so callers must cope with a null
     * result.
     */
    @Override public e5.d_2 a(x_2 lottieDrawable, k5.c layer)
    {
        return null;
    }
}
