/*
 * Holds one Method in a volatile field shared across threads.
 */
package app.util;

import java.lang.reflect.Method;

public class ReflectionCache {
  public static volatile Method cachedMethod;
}
