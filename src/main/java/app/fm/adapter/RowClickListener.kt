/*
 * A callback for a tap on a comment row, given the tapped view and its item.
 */
package app.fm.adapter

import app.fm.adapter.CommentAdapter.CommentItem

import android.view.View

interface RowClickListener {
    fun onItemClicked(v: View, item: CommentItem)
}
