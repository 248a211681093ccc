/*
 * Supplies fixed lazy-list layout values that ignore the LazyListLayoutInfo passed in. These are
 * zero paddings, zero items, vertical orientation, no reversal and a zero viewport size. A null
 * argument is accepted because none of the methods reads it.
 */
package lazylist;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.ui.unit.IntSize;

public abstract class LazyListLayoutUtils {
   public static int getBeforeContentPadding(LazyListLayoutInfo art) {
      return 0;
   }

   public static int getAfterContentPadding(LazyListLayoutInfo art) {
      return 0;
   }

   public static int getItemCount(LazyListLayoutInfo art) {
      return 0;
   }

   public static Orientation getOrientation(LazyListLayoutInfo art) {
      return Orientation.Vertical;
   }

   public static boolean isReverseLayout(LazyListLayoutInfo art) {
      return false;
   }

   /**
    * The size uses the packed long form of IntSize, and the zero constant means 0 wide and 0 high.
    */
   public static long getViewportSize(LazyListLayoutInfo art) {
      return IntSize.Companion.getZero_YbymL2g();
   }

   /**
    * Each ...Of method below only delegates to its plain counterpart, so changing one of the six
    * base getters changes the results under both names.
    */
   public static int getBeforeContentPaddingOf(LazyListLayoutInfo art) {
      return getBeforeContentPadding(art);
   }

   public static int getAfterContentPaddingOf(LazyListLayoutInfo art) {
      return getAfterContentPadding(art);
   }

   public static int getItemCountOf(LazyListLayoutInfo art) {
      return getItemCount(art);
   }

   public static Orientation getOrientationOf(LazyListLayoutInfo art) {
      return getOrientation(art);
   }

   public static boolean isReverseLayoutOf(LazyListLayoutInfo art) {
      return isReverseLayout(art);
   }

   public static long getViewportSizeOf(LazyListLayoutInfo art) {
      return getViewportSize(art);
   }
}
