/*
 * Holds RateStartBox arguments and repeats that call on each invoke. The rating is fixed at
 * construction, so showing a different rating needs a new instance.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RateStartBoxRestart(
    private val modifier: Modifier,
    private val starCount: Int,
    private val rating: Int,
    private val onRatingChanged: (index: Int) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RateStartBox(modifier, starCount, rating, onRatingChanged)
    }
}
