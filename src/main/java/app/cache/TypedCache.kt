/*
 * Declares a generic class over T that has no members yet.
 */
package app.cache

class TypedCache<T> {

}
