/*
 * Click callback that sends the flipped checked state and the item's index to onCheckedChange.
 */
package com.cyladex.quickdlbrowser.ui

internal class CheckboxItemToggle(
   private val onCheckedChange: Function2<Boolean, Int, Unit>,
   private val isChecked: Boolean,
   private val index: Int
) : Function0<Unit> {
   override fun invoke() {
      this.onCheckedChange.invoke(!this.isChecked, this.index)
   }
}
