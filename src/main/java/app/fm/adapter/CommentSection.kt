package app.fm.adapter

import app.adapter.MultiTypeAdapter
import app.list.footer.LoadingDelegate

/**
 * The comment list of FmCommentFragment: the announcement, the comment rows and, while another
 * page exists, the loading footer (CommentViewModel.buildItems). Row events go to the listeners,
 * read at each event, so they can be set after construction.
 */
class CommentSection : MultiTypeAdapter() {
    var itemClickListener: RowClickListener? = null
    var likeListener: SingleActionListener? = null
    var moreListener: ItemClickListener? = null
    var expandListener: ItemActionListener? = null

    /** The footer row the view model adds while a next page exists; needs its binder. */
    var loadMoreEnabled: Boolean = false
        set(value) {
            field = value
            if (value && binders.none { it is LoadingDelegate }) binders.add(LoadingDelegate())
        }

    /**
     * Set by CommentAdapterInitializer; the empty state itself is the fragment's state layout
     * (FragmentObserver shows it for an empty list).
     */
    var emptyViewEnabled: Boolean = false

    init {
        binders.add(AnnouncementAdapter())
        binders.add(
            CommentAdapter(
                { v, item -> if (v != null) itemClickListener?.onItemClicked(v, item) },
                { likeListener?.onActionClicked(it) },
                { moreListener?.onItemClick(it) },
                { expandListener?.onItemAction(it) }
            )
        )
    }

    /** Redraws one comment row. */
    fun updateItem(item: CommentAdapter.CommentItem) {
        refreshItem(item)
    }
}
