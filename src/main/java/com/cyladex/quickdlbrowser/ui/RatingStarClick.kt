/*
 * Click handler for one star. It writes that star's value into the shared rating state, then
 * passes the stored value to the callback.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class RatingStarClick(
    private val starValue: Int,
    private val onRatingChanged: (index: Int) -> Unit,
    private val currentRating: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        currentRating.value = starValue
        onRatingChanged(currentRating.value)
    }
}
