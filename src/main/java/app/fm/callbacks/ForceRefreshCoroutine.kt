package app.fm.callbacks

/**
 * Not a suspend function, so loadComments runs directly on the caller's thread.
 */
private fun forceRefreshCoroutine(fragment: FmCommentFragment) {
    fragment.loadComments()
}
