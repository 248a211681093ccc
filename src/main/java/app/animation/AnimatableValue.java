/*
 * Contract shared by animated properties: keyframes, a constancy check and animation creation.
 */
package app.animation;

import java.util.List;

public interface AnimatableValue
{
    List getKeyframes();
    boolean isStatic();
    f5.e createAnimation();
}
