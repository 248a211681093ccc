/*
 * Holds one static raw ConcurrentHashMap shared by all callers; it rejects null keys and values.
 */
package cache.key;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SignatureCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
