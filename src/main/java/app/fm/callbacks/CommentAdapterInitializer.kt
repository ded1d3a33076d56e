/*
 * Creates the comment list adapter with load-more and the empty view switched on.
 */
package app.fm.callbacks

import app.fm.adapter.CommentSection

internal val CommentAdapterInitializer: () -> CommentSection = {
    CommentSection().apply {
        loadMoreEnabled = true
        emptyViewEnabled = true
    }
}
