/*
 * Binds one downloaded chapter per row: the cover from its collection, the chapter title, the
 * formatted duration and the listened percentage, plus two throttled click targets. The delegate
 * passes its visibility listener to the superclass and returns the same object from getListener,
 * so the base class and callers share one instance. Tapping the row runs itemCallback and then
 * logs a chapter click event, while the more icon runs only moreCallback.
 */
package app.download.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.trackEvent
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.text.loadImage
import app.text.setOnThrottledClick
import app.util.AppResources
import app.util.DurationFormatter
import app.bundle.BundleBuilder
import fm.kaka.android.R
import fm.kaka.android.databinding.ItemDownloadDetailsBinding

class DownloadDetailAdapter(
    private val viewHolderFactory: ItemVisibilityListener<DetailViewHolder, DetailItem>,
    private val moreCallback: (DetailItem) -> Unit,
    private val itemCallback: (DetailItem) -> Unit
) : ListenedItemDelegate<DownloadDetailAdapter.DetailViewHolder, DownloadDetailAdapter.DetailItem>(
    viewHolderFactory
) {
    override fun createViewHolder(parent: ViewGroup) =
        DetailViewHolder(
            ItemDownloadDetailsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun bindViewHolder(holder: DetailViewHolder, model: DetailItem) {
        val more = moreCallback
        val item = itemCallback
        val chapter = model.sfmChapter ?: return
        val collection = model.collection
        with(holder.binding) {
            imageView.loadImage(collection?.cover, 7f, 48f, 48f)
            title.text = chapter.title
            // The duration is divided by 1000 and truncated before formatting, so 125500 becomes
            // 125.
            time.text = DurationFormatter.format((chapter.duration / 1000).toInt())
            // A zero or negative duration yields 0, so the ratio below never divides by zero.
            val playPrg = if (chapter.duration <= 0) {
                0
            } else {
                // Rounds the listened ratio to a whole percent: position 30000 of 90000 gives
                // 33.33, which is formatted as "33" and parsed back to 33.
                String.format("%.0f", (chapter.position / chapter.duration.toFloat()) * 100).toInt()
            }
            playPrgress.text =
                AppResources.getFormattedString(
                    R.string.listen_play_progress,
                    (if (playPrg > 100) 100 else playPrg).toString(),
                    "%"
                )
            ivMore.setOnThrottledClick {
                more(model)
            }
            root.setOnThrottledClick {
                item(model)
                val params =
                    BundleBuilder()
                        .putLong("chapter_id", chapter.chapterId)
                        .putLong(
                            "collection_id",
                            collection?.collectionId ?: 0L
                        )
                        .build()
                trackEvent("click_item_chapter", "download", null, params)
            }
        }
    }

    class DetailItem(val collection: Collection2, val sfmChapter: SfmChapter) {
        /**
         * DetailItem is not a data class, so hashCode is the identity hash and each instance gets
         * its own key, even when two items wrap the same chapter.
         */
        var key = hashCode().toString()
    }

    override fun getListener(): ItemVisibilityListener<DetailViewHolder, DetailItem> =
        viewHolderFactory

    class DetailViewHolder(val binding: ItemDownloadDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
