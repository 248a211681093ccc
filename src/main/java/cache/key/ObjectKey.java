/*
 * Wraps any non-null object as a Glide Key. The disk digest depends only on the value's toString
 * text, while equals and hashCode use the value's own equality.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object obj) {
        // Rejects null up front, so later toString, equals and hashCode calls on value cannot hit
        // a null.
        Preconditions.checkNotNull(obj);
        this.value = obj;
    }

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two values with the same toString text give the same digest bytes even if they are not
        // equal in memory.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.value.equals(((ObjectKey) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
