/*
 * Draws a horizontal row of reward nodes over a progress bar and moves the bar as audio plays.
 * setBtnData inflates one item view per AssignmentItem into the row and sets the bar's max to 100
 * units per node. setCurrentDuration then maps a playback time onto that scale using each item's
 * period. Both methods share btnData and currentIndex, so setBtnData must be called with a
 * non-empty list first, or duration updates are ignored. The view hierarchy is inflated once in
 * init and reached through binding.
 */
package com.norronex.main.task.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.TaskProgressBinding
import com.norronex.toolkit.App
import fm.kaka.android.R
import app.data.model.AssignmentItem
import app.util.AppResources

/**
 * 任务列表进度条视图
 **/
class TaskProgressView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet, 0) {

    private var binding: TaskProgressBinding? = null

    private var btnData: List<AssignmentItem>? = null

    // 当前节点
    private var currentIndex = 0

    /**
     * Inflates without attaching and then adds the root by hand. Each required child is looked up
     * by id, and a missing one throws. The root must be a HorizontalScrollView or the cast below
     * fails.
     */
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vi = layoutInflater.inflate(R.layout.view_task_progress, this, false)
        addView(vi)
        val llTasks = vi.requireChildView<LinearLayout>(R.id.ll_tasks)
        val progress = vi.requireChildView<ProgressBar>(R.id.progress)
        val vEndPadding = vi.requireChildView<View>(R.id.v_end_padding)
        val vStartPadding = vi.requireChildView<View>(R.id.v_start_padding)
        binding = TaskProgressBinding(vi as HorizontalScrollView, llTasks, progress, vEndPadding, vStartPadding)
    }

    fun setBtnData(data: List<AssignmentItem>?) {
        // A null or empty list returns early, leaving the previous items, index and bar untouched.
        if (data.isNullOrEmpty()) return
        btnData = data
        // Resets the node pointer and clears the old item views, so repeated calls replace the row
        // rather than append to it.
        currentIndex = 0
        binding?.llTasks?.removeAllViews()
        data.forEach {
            createTaskItemView(it)
        }
        // Each node owns 100 units, so node i sits at (i + 0.5) * 100; three items give a max of
        // 300, with nodes at 50, 150 and 250.
        binding?.progress?.max = data.size * 100
    }

    /**
     * 更新当前播放时长
     * */
    fun setCurrentDuration(audioDuration : Int) {
        // Maps a playback time onto the bar so that reaching an item's period lands exactly on
        // that item's node.
        val list = btnData
        if (list.isNullOrEmpty()) return
        val date = list
        val count = date.size
        // Advances to the first item whose period is not below the time. The index only moves
        // forward here and is reset only by setBtnData.
        while (currentIndex < count && date[currentIndex].period < audioDuration) {
            currentIndex++
        }
        // Before the first node the bar fills from 0 to 50; a first period of 60 at time 30 gives
        // 25.
        if (currentIndex == 0) {
            val duration = date[0].period
            binding?.run {
                progress.progress = ( 0.5 * (audioDuration.toFloat() / duration)  * 100).toInt()
            }
        } else {
            if (currentIndex < count) {
                val latestDuration = date[currentIndex].period
                val previousDuration = date[currentIndex - 1].period
                // Interpolates between the previous and current node centres; periods 60 and 120
                // at time 90 with index 1 give 50 + 50 = 100.
                val progress = ((currentIndex - 1 + 0.5) * 100 + ((audioDuration - previousDuration).toFloat() / (latestDuration - previousDuration) * 100.0)).toInt()
                binding?.run {
                    this.progress.progress = progress
                }
            } else {
                // Past the last period the bar covers the final half node over a span of twice the
                // last period; three items ending at 300, at time 600, give 250 + 50 = 300, the
                // max.
                val total = date[count - 1].period * 2
                val progress = ((currentIndex - 1 + 0.5) * 100 + (audioDuration.toFloat() / total * 100.0) * 0.5).toInt()
                binding?.run {
                    this.progress.progress = progress
                }
            }
        }
    }

    /**
     * 动态创建TaskItem
     */
    private fun createTaskItemView(itemData: AssignmentItem) {
        // Inflated with no parent so that its root can be added to the row manually below.
        val itemView = LayoutInflater.from(App.INSTANCE)
            .inflate(R.layout.view_task_progress_item, null, false)
        val ivAward = itemView.requireChildView<ImageView>(R.id.iv_award)
        val llAward = itemView.requireChildView<LinearLayout>(R.id.ll_award)
        val tvAward = itemView.requireChildView<TextView>(R.id.tv_award)
        val tvTime = itemView.requireChildView<TextView>(R.id.tv_time)
        val root = itemView as LinearLayout

        // Only finished == 0 uses the unfinished background; any other value uses the finished
        // one.
        llAward.background = AppResources.getDrawable(
            if (itemData.finished == 0) {
                R.drawable.ic_listen_task_bg
            } else R.drawable.ic_listen_task_bg_finished
        )
        // Dims the award to 40% only when finished is 2.
        llAward.alpha = if (itemData.finished != 2) 1.0f else 0.4f
        tvAward.text = itemData.awardCoins.toString()
        tvAward.setTextColor(AppResources.getColor(R.color.color_FF5631))

        // Only an exact "GOLD" coin type picks the first drawable; a null or any other value gets
        // the second.
        ivAward.setImageDrawable(
            AppResources.getDrawable(
                if (TextUtils.equals(itemData.coinsType, "GOLD")) 2131231516
                else 2131231247
            )
        )

        tvTime.text = itemData.desc
        binding?.llTasks?.addView(root)
        // Asks the scroll view to re-measure after the row grows.
        binding?.scrollView?.requestLayout()
    }
}

// 查找必需的子视图，缺失时抛出异常
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
