/*
 * Turns a collection search result into a list row and reports what the user does with it.
 * createViewHolder inflates the row and looks up seven required child views in a fixed order,
 * failing fast with the name of the first one absent. bindViewHolder fills those views from the
 * model's Collection2 and the search query. A row click logs the same click event to both trackers
 * and then opens the collection screen. Show and hide callbacks go to the ItemVisibilityListener
 * given to the constructor, which getListener returns to the base delegate.
 */
package search

import analytics.TrackerHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bundle.BundleBuilder
import app.fm.callbacks.RouteHelper
import app.util.DurationFormatter
import fm.kaka.android.R
import app.list.footer.ListenedItemDelegate
import search.CollectionDelegate.CollectionViewHolder
import search.CollectionDelegate.CollectionModel
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import java.util.UUID
import app.data.model.Collection2
import app.text.ViewUtils
import ui.binding.StateViewBinding
import app.ui.util.CloseUtil
import app.ui.util.ViewFinder

class CollectionDelegate(private val binder: ItemVisibilityListener<CollectionViewHolder, CollectionModel>)
    : ListenedItemDelegate<CollectionViewHolder, CollectionModel>(binder) {
    override fun getListener() = binder

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item_collection, parent, false)
        // id of the first required view that is not found, reported in the exception below
        var missingId = R.id.iv_chapter_icon
        // missingId is updated before each lookup, so when the chain stops the exception names the
        // view that failed. For example, if iv_cover is absent, missingId already holds iv_cover
        // and the message reports it rather than iv_chapter_icon.
        val ivChapterIcon = ViewFinder.findChildViewById(view, R.id.iv_chapter_icon) as ImageView?
        if (ivChapterIcon != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewFinder.findChildViewById(view, R.id.iv_cover) as ImageView?
            if (ivCover != null) {
                missingId = R.id.iv_play_time
                val ivPlayTime = ViewFinder.findChildViewById(view, R.id.iv_play_time) as ImageView?
                if (ivPlayTime != null) {
                    missingId = R.id.tv_chapter
                    val tvChapter = ViewFinder.findChildViewById(view, R.id.tv_chapter) as TextView?
                    if (tvChapter != null) {
                        missingId = R.id.tv_des
                        val tvDes = ViewFinder.findChildViewById(view, R.id.tv_des) as TextView?
                        if (tvDes != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewFinder.findChildViewById(view, R.id.tv_name) as TextView?
                            if (tvName != null) {
                                missingId = R.id.tv_play_times
                                val tvPlayTimes = ViewFinder.findChildViewById(view, R.id.tv_play_times) as TextView?
                                if (tvPlayTimes != null) {
                                    return CollectionViewHolder(
                                        StateViewBinding(view as ConstraintLayout, ivChapterIcon, ivCover,
                                            ivPlayTime, tvChapter, tvDes, tvName, tvPlayTimes)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(holder: CollectionViewHolder, model: CollectionModel) {
        val viewHolder = holder as CollectionViewHolder
        val item = model as CollectionModel
        item.collection?.run {
            viewHolder.binding.apply {
                (badge as TextView).text = DurationFormatter.highlight(
                    this@run.title ?: "",
                    item.query,
                    R.color.colorPrimary,
                    false
                )
                // Author name and introduction are joined by a middle dot, with null parts turned
                // into empty strings; an author named A with no introduction shows "A·".
                subtitle.text = "${author?.name ?: ""}\u00b7${introduction ?: ""}"
                title.text = CloseUtil.formatCount(chapterNum)

                (extra as TextView).text = CloseUtil.formatCount(playNum)

                ViewUtils.loadCover(icon as ImageView, cover, 8F)
                // A null query is logged as an empty string and a null collection id as 0, and the
                // event is still sent in that case; navigation happens only when the collection id
                // is non-null.
                ViewUtils.setOnClick(root as View) {
                    val builder = BundleBuilder(9, null)
                    builder.putString("query", item.query ?: "")
                    builder.putLong("collection_id", collectionId ?: 0)
                    infraFeedback?.let { builder.putObject("infra_feedback", it) }
                    val args = builder.bundle as Bundle
                    TrackerHolder.primary?.logDetailedEvent("click_item_collection", "search_result", null, args)
                    TrackerHolder.secondary?.logDetailedEvent("click_item_collection", "search_result", null, args)
                    collectionId?.let {
                        RouteHelper.navigate(
                            "/fm/FmCollectionActivity", "bookid",
                            it
                        )
                    }
                }
            }
        }
    }

    class CollectionViewHolder(val binding: StateViewBinding) : RecyclerView.ViewHolder(binding.root as View)

    /**
     * Pairs one collection with the query that found it. stableId is a fresh random UUID per
     * instance, so two models for the same collection never share it.
     */
    class CollectionModel(val collection: Collection2, val query: String?) {
        var stableId = UUID.randomUUID().toString()
    }
}
