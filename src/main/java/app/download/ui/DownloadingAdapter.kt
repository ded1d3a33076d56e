/*
 * Binds one row per chapter that has a download task, showing its cover, the chapter and
 * collection titles, downloaded bytes against total size, a status label and a progress bar.
 * Unlike the finished-download delegates, it extends ItemBinder directly and has no visibility
 * listener. A tap goes to itemCallback and a long press goes to itemLongCallback.
 */
package app.download.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.text.loadImage
import app.text.setOnThrottledClick
import app.util.AppResources
import download.formatSize
import fm.kaka.android.R
import fm.kaka.android.databinding.ItemDownloadingBinding
import java.util.UUID

class DownloadingAdapter(
    private val itemCallback: (DownloadingItem) -> Unit,
    private val itemLongCallback: (DownloadingItem) -> Unit
) : ItemBinder<DownloadingAdapter.DownloadingViewHolder, DownloadingAdapter.DownloadingItem>() {

    override fun createViewHolder(parent: ViewGroup): DownloadingViewHolder =
        DownloadingViewHolder(
            ItemDownloadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun bindViewHolder(holder: DownloadingViewHolder, model: DownloadingItem) {
        val item = itemCallback
        val itemLongCallback = itemLongCallback
        // Both collection and chapter are nullable here, and if either is missing the holder is
        // left unbound.
        val collection = model.collection ?: return
        val chapter = model.chapter ?: return
        with(holder.binding) {
            imageView.loadImage(collection.cover, 7f, 48f, 48f)
            title.text = chapter.title
            tvCollectionName.text = collection.title
            // Shows the downloaded bytes and the total file size, each passed through formatSize,
            // inside the mine_divide format string.
            size.text = AppResources.getFormattedString(
                R.string.mine_divide,
                formatSize(chapter.downloadSize),
                formatSize(chapter.fileSize)
            )

            currentOffet.setText(
                when (chapter.downloadState) {
                    0 -> R.string.download_failed
                    1 -> R.string.download_finished
                    2 -> R.string.download_paused
                    3 -> R.string.download_waiting
                    4 -> R.string.downloading
                    5 -> R.string.download_preprocessing
                    6 -> R.string.download_preprocessing_completed
                    7 -> R.string.download_deleted
                    else -> R.string.download_status_unknown
                }
            )
            listenProgressbar.progress = chapter.downloadPercent
            clItemDownloading.setOnThrottledClick { item(model) }
            // Returning true consumes the long press, so the throttled click handler does not also
            // fire.
            clItemDownloading.setOnLongClickListener {
                itemLongCallback(model)
                true
            }
        }
    }

    class DownloadingItem(val collection: Collection2?, val chapter: SfmChapter?) {
        /**
         * Each instance gets a fresh random UUID, so keys differ even for items built from the
         * same chapter.
         */
        var key: String = UUID.randomUUID().toString()
    }

    class DownloadingViewHolder(val binding: ItemDownloadingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
