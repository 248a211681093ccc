/*
 * Every helper builds on two Compose calls: background with a RoundedCornerShape, and clip. The
 * overloads and aliases differ only in argument order and in whether the radius is an Int or a
 * Float. Each one turns its radius into dp before building the shape.
 */
package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Rounded card backgrounds and spacers of the list rows and dialogs (radii in dp). */
object BackgroundModifiers {
    fun roundedBackground(cornerRadius: Int, modifier: Modifier, backgroundColor: Color): Modifier =
        modifier.background(backgroundColor, RoundedCornerShape(cornerRadius.dp))

    fun roundedBackground(cornerRadius: Float, modifier: Modifier, backgroundColor: Color): Modifier =
        modifier.background(backgroundColor, RoundedCornerShape(cornerRadius.dp))

    /**
     * Here the modifier comes first and has a default, so callers pass the radius and colour by
     * name. The call then goes to the Int overload.
     */
    fun roundedBackground(modifier: Modifier = Modifier, cornerRadiusPoints: Int, containerColor: Color): Modifier =
        roundedBackground(cornerRadiusPoints, modifier, containerColor)

    fun withBackground(cornerRadius: Int, modifier: Modifier, backgroundColor: Color): Modifier =
        roundedBackground(cornerRadius, modifier, backgroundColor)

    /**
     * Clips the content to the rounded shape. Unlike roundedBackground, it paints no colour.
     */
    fun clipRounded(cornerRadius: Int, modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp))

    fun roundedCorners(cornerRadius: Int, modifier: Modifier): Modifier = clipRounded(cornerRadius, modifier)

    /** Vertical gap. */
    @Composable
    fun spacer(height: Float, modifier: Modifier) = Spacer(modifier.height(height.dp))

    /**
     * Same as spacer, but takes the height in whole dp.
     */
    @Composable
    fun Space(height: Int, modifier: Modifier) = Spacer(modifier.height(height.dp))
}

/**
 * In these receiver forms the colour comes before the radius, the reverse of the object's methods.
 */
fun Modifier.roundedBackground(color: Color, radius: Float): Modifier = background(color, RoundedCornerShape(radius.dp))

fun Modifier.clipRounded(dpValue: Int): Modifier = clip(RoundedCornerShape(dpValue.dp))
