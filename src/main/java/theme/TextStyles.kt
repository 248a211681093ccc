/*
 * Named text styles for the Compose screens. Four reuse AppTypography entries and three are built
 * here at 12 or 14 sp.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

val AppTextStyle: TextStyle = AppTypography.bodyMedium
/**
 * operationTextStyle and bodyDarkMedium are the same labelLarge style under two names.
 */
val operationTextStyle: TextStyle = AppTypography.labelLarge
val bodyDarkMedium: TextStyle = AppTypography.labelLarge
val bodyLightSemiBold: TextStyle = AppTypography.bodyLightSemiBold
/**
 * The two 12 sp labels differ only in weight and colour.
 */
val labelDarkSemiBold: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = ColorPalette.textDark)
val labelMutedMedium: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, color = ColorPalette.textMuted)
val onPrimarySemiBold: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = Color.White)
