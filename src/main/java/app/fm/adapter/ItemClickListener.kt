/*
 * A callback that receives a comment item when the item is clicked.
 */
package app.fm.adapter

interface ItemClickListener {
    fun onItemClick(item: CommentAdapter.CommentItem)
}
