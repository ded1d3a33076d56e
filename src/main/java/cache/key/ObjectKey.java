/*
 * Wraps any non-null object as a Glide cache key. Equality and hash code come from the wrapped
 * object's equals and hashCode, while the disk cache digest is fed the bytes of its toString text.
 */
package cache.key;


import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            // Only another ObjectKey can be equal; comparing against the bare wrapped object gives
            // false.
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override // transform.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with the same toString text but unequal by equals give the same digest
        // bytes, yet remain distinct keys in memory.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("ObjectKey{object=").append(this.object).append('}').toString();
    }
}
