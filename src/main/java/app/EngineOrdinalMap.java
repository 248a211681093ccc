/*
 * Builds a lookup from each Engine ordinal to a case number: GOOGLE 1, BING 2, YAHOO 3, and 0 for
 * any other constant.
 */
package app;

import com.cyladex.quickdlbrowser.ui.dialog.Engine;

public abstract class EngineOrdinalMap {
   // Switch case number for each Engine ordinal
   public static final int[] switchMap;

   static {
      int[] ordinals = new int[Engine.values().length];
      // Each entry is guarded on its own, so a constant that is missing at run time leaves its
      // slot at 0.
      try {
         ordinals[Engine.GOOGLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[Engine.BING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[Engine.YAHOO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      switchMap = ordinals;
   }
}
