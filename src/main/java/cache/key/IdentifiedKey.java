package cache.key;

import h8.m;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import m7.h_2;

/**
 * equals and hashCode cover both keyId and key, the same data fed into the digest.
 */
public final class IdentifiedKey implements h_2 {
    public final int keyId;
    public final h_2 key;

    public IdentifiedKey(int keyId, h_2 key) {
        this.keyId = keyId;
        this.key = key;
    }

    @Override // m7.h_2
    public final void a(MessageDigest messageDigest) {
        this.key.a(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.keyId).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentifiedKey)) {
            return false;
        }
        IdentifiedKey identifiedKey = (IdentifiedKey) obj;
        return this.keyId == identifiedKey.keyId && this.key.equals(identifiedKey.key);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return m.f(this.keyId, this.key);
    }
}
