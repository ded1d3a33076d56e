package transform;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A mapping of {@link Option}s to their values that also contributes to cache keys.
 */
public final class Options implements Key {

  public final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /** Copies all values of {@code other} into this instance. */
  public void putAll( Options other) {
    values.putAll(other.values);
  }

  @SuppressWarnings("unchecked")
  public <T> T get( Option<T> option) {
    // Checking the index separates an absent option from one stored with null. An absent option
    // yields its default, and a stored null yields null.
    return values.indexOfKey(option) >= 0 ? (T) values.get(option) : option.value;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void updateDiskCacheKey( MessageDigest messageDigest) {
    // Options are written to the digest in the map's index order, each through its own updater.
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object currentValue = values.valueAt(i);
      Option.CacheKeyUpdater keyUpdater = option.updater;
      // The encoded key is computed once and cached on the option.
      if (option.keyBytes == null) {
        // Encoded once per option and reused on every later digest.
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      keyUpdater.update(option.keyBytes, currentValue, messageDigest);
    }
  }

  @Override
  public boolean equals( Object o) {
    if (o instanceof Options) {
      Options options = (Options) o;
      return values.equals(options.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
