/*
 * Shows a list of chapters in a RecyclerView, numbers each row from 1 and highlights the chapter
 * the player reports as current. onCreateViewHolder inflates the row layout and looks up five
 * child views one after another, wrapping them in a binding or throwing on the first one missing.
 * onBindViewHolder reads the shared PlayerHolder.chapterCache on every bind to choose between the
 * index number and the animated play indicator. Row taps are passed to the optional listener along
 * with the bound position and the whole items list.
 */
package app.fm.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.model.SfmChapter
import tab.MineTabViewBinding
import app.player.PlayerHolder
import app.text.ViewUtils
import app.ui.util.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import fm.kaka.android.R
import fm.kaka.android.R.id as IdResources

/**
 * 章节列表适配器
 */
class EpisodeListAdapter(val items: List<SfmChapter>) :
    RecyclerView.Adapter<EpisodeListAdapter.EpisodeViewHolder>() {

    /**
     * When null, taps on rows do nothing because the click handler calls it with a safe call.
     */
    var listener: ItemClickListener? = null

    interface ItemClickListener {
        /**
         * Receives the tapped row view, its bound position and the full chapter list rather than
         * only the tapped chapter.
         */
        fun onItemClick(view: View, position: Int, chapters: List<SfmChapter>)
    }

    inner class EpisodeViewHolder(val binding: MineTabViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val binding = holder.binding
        val chapter = items[position]

        // The shown number is one-based, so position 0 displays "1".
        binding.tvIndex.text = (position + 1).toString()
        binding.tvChapterTitle.text = chapter.title

        // 检查是否是当前播放章节
        val playingChapter = PlayerHolder.chapterCache!!.currentChapter()
        // PlayerHolder.chapterCache must be set before any row is bound, or the !! throws. Rows
        // are matched by chapterId, not object identity. When there is no current chapter, no row
        // is highlighted.
        if (playingChapter != null && playingChapter.chapterId == chapter.chapterId) {
            binding.tvIndex.visibility = View.GONE
            binding.ivPlay.visibility = View.VISIBLE
            binding.tvChapterTitle.setTextColor(Color.parseColor("#FF5631"))

            // The current chapter is read again and compared. The animation runs only while the
            // cache reports isPlaying; otherwise it is paused on its current frame.
            val playingChapterNow = PlayerHolder.chapterCache!!.currentChapter()
            if (playingChapterNow != null && playingChapterNow.chapterId == chapter.chapterId) {
                if (PlayerHolder.chapterCache!!.isPlaying) {
                    (binding.ivPlay as LottieAnimationView).playAnimation()
                } else {
                    (binding.ivPlay as LottieAnimationView).pauseAnimation()
                }
            } else {
                (binding.ivPlay as LottieAnimationView).pauseAnimation()
            }
        } else {
            // Rows that are not current must reset visibility and colour, because a recycled
            // holder may still show the playing state from an earlier bind.
            binding.tvIndex.visibility = View.VISIBLE
            binding.ivPlay.visibility = View.GONE
            binding.tvChapterTitle.setTextColor(Color.parseColor("#121212"))
        }

        // Both branches set the lock icon so that a recycled row never keeps the icon of a chapter
        // it showed before.
        if (chapter.isLocked) {
            binding.ivUnlock.visibility = View.VISIBLE
        } else {
            binding.ivUnlock.visibility = View.GONE
        }

        // 设置点击事件
        ViewUtils.setOnSafeClick(
            binding.root,
            {
                // The position is the one captured when this row was last bound.
                listener?.onItemClick(binding.root, position, items)
            }
        )
    }

    /**
     * Each lookup runs only after the one before it succeeded, so missingId always names the first
     * id that was not found. The root view is cast to ConstraintLayout, which throws
     * ClassCastException if the layout's root is another type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EpisodeViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(R.layout.fm_item_player_more_ep, viewGroup, false)
        // id of the view looked up last, reported if it is missing
        var missingId = IdResources.iv_play
        val ivPlay = ViewFinder.findChildViewById(view, IdResources.iv_play) as LottieAnimationView?
        if (ivPlay != null) {
            missingId = IdResources.iv_unlock
            val ivUnlock = ViewFinder.findChildViewById(view, IdResources.iv_unlock) as ImageView?
            if (ivUnlock != null) {
                missingId = IdResources.tv_chapter_title
                val tvChapterTitle = ViewFinder.findChildViewById(view, IdResources.tv_chapter_title) as TextView?
                if (tvChapterTitle != null) {
                    missingId = IdResources.tv_index
                    val tvIndex = ViewFinder.findChildViewById(view, IdResources.tv_index) as TextView?
                    if (tvIndex != null) {
                        missingId = IdResources.view_spec
                        val viewSpec = ViewFinder.findChildViewById<View>(view, IdResources.view_spec)
                        if (viewSpec != null) {
                            val layout = view as ConstraintLayout
                            return EpisodeViewHolder(MineTabViewBinding(layout, ivPlay, ivUnlock, tvChapterTitle, tvIndex, viewSpec))
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message uses the resource name of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
