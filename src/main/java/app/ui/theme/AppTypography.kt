/*
 * Defines the app's fixed colours and the TextStyles built from them. A private style helper sets
 * the size in sp, the weight and the colour, with dark text by default. AppTypography exposes the
 * styles under many names, and several of those names are aliases of one shared instance.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's colours: dark text, muted (grey) text, the orange accent. */
object ColorPalette {
    val textDark = Color(0xFF2E2E2E)
    val textMuted = Color(0xFFA3A3A3)
    val accent = Color(0xFFF78926)
    /**
     * The same Color object as textMuted, so changing textMuted changes both.
     */
    val primaryGrey = textMuted
    val secondaryGrey = Color(0xFFBFC2C9)
}

/**
 * size is read as sp. color defaults to textDark, so only the muted and accent styles pass one.
 */
private fun style(size: Int, weight: FontWeight, color: Color = ColorPalette.textDark) =
    TextStyle(fontSize = size.sp, fontWeight = weight, color = color)

/** The app's text styles, by the names the screens use. */
object AppTypography {
    val titleLarge = style(20, FontWeight.SemiBold)
    val titleMedium = style(16, FontWeight.SemiBold)
    // TITLE_MEDIUM, bodyRegular, body, body1, caption and CAPTION refer to the same TextStyle
    // objects as their originals.
    val TITLE_MEDIUM = titleMedium
    val titleSmall = style(14, FontWeight.Medium)
    val titleStyle = style(15, FontWeight.Medium)
    val subtitleStyle = style(12, FontWeight.Normal, ColorPalette.textMuted)
    val subtitleBold = style(14, FontWeight.SemiBold)
    val itemTitle = style(15, FontWeight.Medium)
    // labelLarge and labelMedium are separate objects with equal values (14sp Medium), so either
    // can change without touching the other.
    val labelLarge = style(14, FontWeight.Medium)
    val labelMedium = style(14, FontWeight.Medium)
    val bodyLarge = style(16, FontWeight.Normal)
    val bodyMedium = style(14, FontWeight.Normal)
    val bodyRegular = bodyMedium
    val body = bodyMedium
    val body1 = bodyMedium
    val bodyDark = style(15, FontWeight.Medium)
    val bodyDarkExtraLarge = style(28, FontWeight.Bold)
    val bodyLightSemiBold = style(14, FontWeight.SemiBold, ColorPalette.textMuted)
    val subhead = style(13, FontWeight.Normal, ColorPalette.textMuted)
    val footnote = style(12, FontWeight.Normal, ColorPalette.textMuted)
    val caption = footnote
    val CAPTION = footnote
    val captionBold = style(12, FontWeight.SemiBold)
    val keyStyle = style(14, FontWeight.Normal, ColorPalette.textMuted)
    val valueStyle = style(14, FontWeight.Medium)
    val highlightStyle = style(14, FontWeight.SemiBold, ColorPalette.accent)
}
