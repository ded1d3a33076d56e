/*
 * Marks whether the verification-code countdown is still running or finished.
 */
package app.login

enum class TickerState {
    TICKING, TICK_END,
}
