/*
 * Pairs a repeat mode number with an isLoop flag.
 */
package app.player.service

data class RepeatMode(val repeatMode: Int, val isLoop: Boolean)
