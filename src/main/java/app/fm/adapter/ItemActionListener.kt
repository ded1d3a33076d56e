/*
 * A callback that receives a comment item when an action on it is triggered.
 */
package app.fm.adapter

interface ItemActionListener {
    fun onItemAction(item: CommentAdapter.CommentItem)
}
