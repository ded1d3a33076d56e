/*
 * A Glide cache key singleton that adds nothing to the disk cache digest, so using it leaves the
 * computed key unchanged.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // transform.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public String toString() {
        return "EmptySignature";
    }
}
