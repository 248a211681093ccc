package cache.key;

import java.security.MessageDigest;

import m7.h_2;

import rf.f0;

/**
 * Equality and hash delegate entirely to the wrapped value.
 */
public final class ObjectKey implements h_2 {
    public final Object value;

    public ObjectKey(Object obj) {
        f0.h(obj);
        this.value = obj;
    }

    @Override // m7.h_2
    public final void a(MessageDigest messageDigest) {
        // The digest uses toString while equals uses equals, so toString must tell unequal values
        // apart.
        messageDigest.update(this.value.toString().getBytes(h_2.a));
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
