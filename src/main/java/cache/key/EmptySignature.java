package cache.key;

import java.security.MessageDigest;

import m7.h_2;

public final class EmptySignature implements h_2 {
    /**
     * Shared singleton; it writes no bytes, so it leaves any digest unchanged.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // m7.h_2
    public final void a(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
