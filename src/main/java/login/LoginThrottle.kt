/*
 * Keeps the time in milliseconds of the last login page attempt, shared by every TouristUser.
 */
package login

object LoginThrottle {
    var lastLoginAttempt: Long = 0L
}
