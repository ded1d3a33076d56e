package app.fm.adapter

/**
 * A single callback that carries only the comment item, with no view.
 */
interface SingleActionListener {
    fun onActionClicked(item: CommentItem)
}
