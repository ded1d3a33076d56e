/*
 * Holds two shared TypedCache instances, one typed for Long and one for String.
 */
package app.cache

object CacheHolder {
    val longCache = TypedCache<Long>()
    val stringCache = TypedCache<String>()
}
