/*
 * This singleton flow collector logs each emitted value as an int page number. It returns Unit at
 * once, without suspending.
 */
package app;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import log.DebugLog;

public final class PageChangeLogger implements FlowCollector<Object> {
   public static final PageChangeLogger INSTANCE = new PageChangeLogger();

   @Override
   public final Object emit(Object value, Continuation<? super Unit> continuation) {
      // The value must be a Number. For example, 3 logs "Page changed to 3" and 2.9 logs 2 because
      // intValue truncates.
      DebugLog.d("Page change", "Page changed to " + ((Number)value).intValue());
      return Unit.INSTANCE;
   }
}
