/*
 * Reloads the fragment's comments by calling its loadComments.
 */
package app.fm.callbacks

fun FmCommentFragment.forceRefresh() {
    loadComments()
}
