package transform;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A keyed option with a default value, stored in {@link Options}. Options are compared by key only.
 *
 * @param <T> The type of the value of the option.
 */
public final class Option<T> {

  /**
   * Ignores both key and value, so options built with of() never change a digest.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };
  public final T value;
  public final CacheKeyUpdater<T> updater;
  public final String key;

  /**
   * Filled lazily by Options.updateDiskCacheKey. Volatile makes the bytes written by one thread
   * visible to others. Two threads racing may both encode the key, which gives equal bytes.
   */
  public volatile byte[] keyBytes;

  public Option(
       String key, T value, CacheKeyUpdater<T> updater) {
    // TextUtils.isEmpty rejects both null and "".
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    Objects.requireNonNull(updater, "Argument must not be null");
    this.updater = updater;
  }

  /**
   * Returns a new option for the given key with the given default value, whose values do not
   * change the cache key.
   *
   * @param key A key that identifies the option.
   * @param defaultValue The value used when no value is set.
   * @param <T> The value type.
   */
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of( String key,  T defaultValue) {
    // The double cast lets one shared updater serve every T. This holds only because it never
    // reads the value.
    return new Option<>(
        key, defaultValue, (CacheKeyUpdater<T>) (CacheKeyUpdater<?>) EMPTY_UPDATER);
  }

  @Override
  public boolean equals( Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Only the key is compared. Two options with one key but different defaults or updaters are
      // equal and share one slot in Options.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /** Updates a message digest with an option's key bytes and value. */
  public interface CacheKeyUpdater<T> {

    /**
     * Updates the cache key using the given value.
     *
     * @param keyBytes The encoded key of the option.
     * @param value The current value of the option.
     * @param messageDigest The message digest to update.
     */
    void update( byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
