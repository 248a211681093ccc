/*
 * A Glide Key built from an identifier, a long version and an int extra, all three of which feed
 * the digest, equals and hashCode. A null identifier is stored as an empty string, so later calls
 * never hit null.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class VersionKeySignature implements Key {
    public final String identifier;
    public final long version;
    public final int extra;

    public VersionKeySignature(String str, long version, int extra) {
        this.identifier = str == null ? "" : str;
        this.version = version;
        this.extra = extra;
    }

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes 12 bytes, the big-endian version in 8 bytes followed by extra in 4, then the
        // identifier encoded in Key.CHARSET.
        messageDigest.update(ByteBuffer.allocate(12).putLong(this.version).putInt(this.extra).array());
        messageDigest.update(this.identifier.getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than instanceof, so a subclass instance never equals
        // this one.
        if (obj != null && VersionKeySignature.class == obj.getClass()) {
            VersionKeySignature versionKeySignature = (VersionKeySignature) obj;
            if (this.version != versionKeySignature.version || this.extra != versionKeySignature.extra || !this.identifier.equals(versionKeySignature.identifier)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The long version is folded to an int by XORing its high and low halves. For example,
        // identifier "", version 5 and extra 2 give (0 + 5) * 31 + 2 = 157.
        int hashCode = this.identifier.hashCode() * 31;
        long version = this.version;
        return (hashCode + ((int) (version ^ (version >>> 32)))) * 31 + this.extra;
    }
}
