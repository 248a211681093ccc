/*
 * getKey ignores its argument and always returns null, so callers must accept a null key.
 */
package lazylist;

import androidx.compose.foundation.lazy.LazyListItemInfo;

public abstract class LazyItemKeyHelper {
   public static Object getKey(LazyListItemInfo info) {
      return null;
   }
}
