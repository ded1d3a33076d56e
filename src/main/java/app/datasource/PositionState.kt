package app.datasource

/**
 * The last known position and, after a source error, the position and duration to restore when
 * the same chapter is loaded again.
 */
class PositionState {
    var position = 0L
    var restorePosition = 0L
    var duration = 0L
    var restorePending = false
}
