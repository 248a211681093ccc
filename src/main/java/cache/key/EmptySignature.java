/*
 * A Glide Key singleton that writes nothing into the disk-cache digest, so it adds no bytes to any
 * key built from it.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * Equality is inherited from Object, so only the INSTANCE singleton equals itself.
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
