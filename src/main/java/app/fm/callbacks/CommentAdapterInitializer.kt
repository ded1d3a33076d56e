package app.fm.callbacks

import app.fm.adapter.CommentAdapter

/**
 * Builds the lazy adapter for FmCommentFragment with load-more and the empty view enabled.
 */
internal val CommentAdapterInitializer: () -> CommentAdapter = {
    CommentAdapter().apply {
        loadMoreEnabled = true
        emptyViewEnabled = true
    }
}
