package cache.key;

import java.security.MessageDigest;

import transform.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Contributes no bytes, so the digest is left unchanged.
     */
    @Override // transform.Key
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public String toString() {
        return "EmptySignature";
    }
}
