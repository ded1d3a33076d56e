/*
 * Exception subclass with no message or cause; only its type carries meaning.
 */
package com.norronex.crashreporter

class ExpectedException: Exception() {
}
