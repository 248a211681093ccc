/*
 * Draws a CheckboxItemWhiteAll with the captured arguments, so Compose can call it again to redraw
 * the same item.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CheckboxItemWhiteAllContent(
   private val text: String,
   private val index: Int,
   private val isChecked: Boolean,
   private val onCheckedChange: Function2<Boolean, Int, Unit>,
   private val changed: Int
) : Function2<Composer, Int, Unit> {
   override fun invoke(composer: Composer, i: Int) {
      // The i argument is ignored. The lowest bit of the stored change flags is set, which Compose
      // reads as forcing the call to run again.
      CheckboxItemWhiteAll(
         this.text,
         this.index,
         this.isChecked,
         this.onCheckedChange,
         composer,
         updateChangedFlags(this.changed or 1)
      )
   }
}
