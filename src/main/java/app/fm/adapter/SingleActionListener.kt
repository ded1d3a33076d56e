/*
 * A callback for a single action taken on a comment item.
 */
package app.fm.adapter

import app.fm.adapter.CommentAdapter.CommentItem

interface SingleActionListener {
    fun onActionClicked(item: CommentItem)
}
