/*
 * Pairs an int id with another Glide Key so that the same inner key under different ids yields
 * distinct cache entries. The digest is the inner key's bytes followed by the id. Equality and
 * hashing use both parts.
 */
package cache.key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class IdentifiedKey implements Key {
    public final int keyId;
    public final Key key;

    public IdentifiedKey(int keyId, Key key) {
        this.keyId = keyId;
        this.key = key;
    }

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The id is appended as four big-endian bytes after the inner key's bytes; for example,
        // keyId 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.keyId).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentifiedKey)) {
            return false;
        }
        IdentifiedKey identifiedKey = (IdentifiedKey) obj;
        // Both the id and the wrapped key must match, which keeps equals consistent with the
        // combined hashCode below.
        return this.keyId == identifiedKey.keyId && this.key.equals(identifiedKey.key);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Util.hashCode(this.key, this.keyId);
    }
}
