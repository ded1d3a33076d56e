/*
 * An adapter whose only binder is a ChapterAdapter. The binder's three chapter actions are
 * forwarded to listener, which the lambdas read at click time, so it can be set or changed after
 * construction. Chapter impressions are logged by ShowChapterTracker when an item scrolls into
 * view.
 */
package app.fm.adapter

import analytics.TrackerHolder
import android.os.Bundle
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.adapter.MultiTypeAdapter

class CollectionSection : MultiTypeAdapter() {
    private class ShowChapterTracker : ItemVisibilityListener<ChapterAdapter.ChapterViewHolder, ChapterAdapter.ChapterItem> {

        /**
         * Logs nothing when an item leaves the screen.
         */
        override fun onItemHidden(holder: ChapterAdapter.ChapterViewHolder, item: ChapterAdapter.ChapterItem) {

        }

        /**
         * The impression is logged when the item comes into view. A missing
         * chapter or collection logs id 0.
         */
        override fun onItemShown(holder: ChapterAdapter.ChapterViewHolder, item: ChapterAdapter.ChapterItem) {
            val bundle = Bundle()
            val chapter = item.chapter
            bundle.putLong("collection_id", chapter?.collection?.collectionId ?: 0L)
            bundle.putLong("chapter_id", chapter?.chapterId ?: 0L)

            // The same event and bundle go to both trackers, and a tracker that is null is
            // skipped.
            TrackerHolder.primary?.logDetailedEvent("show_item_chapter", "collection", null, bundle)
            TrackerHolder.secondary?.logDetailedEvent("show_item_chapter", "collection", null, bundle)
        }
    }

    /**
     * When this is null, chapter actions are dropped without effect.
     */
    var listener: TripleActionListener? = null

    init {
        binders.add(ChapterAdapter(ShowChapterTracker(), { item -> listener?.onPrimaryAction(item) }, { item -> listener?.onSecondaryAction(item) }, { item -> listener?.onTertiaryAction(item) }))
    }
}
