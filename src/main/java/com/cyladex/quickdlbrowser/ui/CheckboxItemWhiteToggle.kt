/*
 * Click callback that sends the flipped checked state and the index to onCheckedChange.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.RecomposeScope

internal class CheckboxItemWhiteToggle(
   private val onCheckedChange: Function2<Boolean, Int, Unit>,
   private val isChecked: Boolean,
   private val index: Int,
   private val recomposeScope: RecomposeScope
) : Function0<Unit> {
   override fun invoke() {
      this.onCheckedChange.invoke(!this.isChecked, this.index)
      // Invalidating the captured scope makes the item recompose with its new state.
      this.recomposeScope.invalidate()
   }
}
