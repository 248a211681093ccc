package app;

import te.n_2;
import uf.e;
import xe.c;

public final class PageChangeLogger implements e {
   public static final PageChangeLogger INSTANCE = new PageChangeLogger();

   @Override
   public final Object emit(Object value, c continuation) {
      // value must be a Number: any other type throws ClassCastException, and null throws
      // NullPointerException.
      a2.a_2.z("Page changed to ", ((Number)value).intValue(), "Page change");
      return n_2.a;
   }
}
