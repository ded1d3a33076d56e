/*
 * Marks the comment list as having no further pages to load.
 */
package app.fm.callbacks

suspend fun CommentViewModel.commentLoadNext() {
    hasMore = false
}
