/*
 * Caches compiled regular expressions by their source string in a size-bounded map that drops the
 * least recently used entry.
 */
package app.regex;

import util.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Provide pattern cache to manage.
 */
public class PatternCache {
  public LruCache<String, Pattern> patterns;

  public PatternCache(int maxSize) {
    patterns = new LruCache<>(maxSize);
  }

  public Pattern getPattern(String pattern0) {
    Pattern cachedPattern;
    // The map is access-ordered, so even get reorders it and must hold the lock.
    synchronized (patterns) {
      cachedPattern = patterns.map.get(pattern0);
    }
    if (cachedPattern == null) {
      // Compiled outside the lock, so two threads that miss at once may both compile and the later
      // put wins; an invalid pattern throws and nothing is cached.
      final Pattern finalCachedPattern = Pattern.compile(pattern0);
      synchronized (patterns) {
        patterns.map.put(pattern0, finalCachedPattern);
      }
      return finalCachedPattern;
    }

    return cachedPattern;
  }

  public static class LruCache<K, V> {
    public LinkedHashMap<K, V> map;
    public int maxSize;
    public LruCache(int maxSize) {
      this.maxSize = maxSize;
      this.map = new LinkedHashMap<K, V>(CollectionUtils.initialCapacity(maxSize, 4, 3, 1), 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
          // Runs after each insert and evicts at most one eldest entry, so size stays at maxSize
          // once it is reached.
          return size() > LruCache.this.maxSize;
        }
      };
    }
  }
}
