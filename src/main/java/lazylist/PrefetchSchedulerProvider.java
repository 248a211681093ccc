/*
 * Always returns null whatever strategy is passed, so every caller has to handle a missing
 * scheduler.
 */
package lazylist;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.layout.PrefetchScheduler;

public abstract class PrefetchSchedulerProvider {
   public static PrefetchScheduler getPrefetchScheduler(LazyListPrefetchStrategy art) {
      return null;
   }
}
