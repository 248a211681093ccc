/*
 * Holds one process-wide raw HashMap, created with initial capacity 0 and shared by every caller
 * of the static field.
 */
package app;

import java.util.HashMap;

public abstract class CacheMap {
    public static final HashMap cache = new HashMap(0);
}
