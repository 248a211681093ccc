/*
 * Composable spacer that forwards its height and modifier to BackgroundModifiers.Space.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import modifiers.BackgroundModifiers

@Composable
fun VerticalSpacer(height: Int, modifier: Modifier) = BackgroundModifiers.Space(height, modifier)
