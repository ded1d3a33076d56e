/*
 * Renders an Assignment as a task row: its coin reward, subject, description, a status button
 * whose style and text depend on finished and code, and a coin icon and label chosen by coinsType.
 * Taps are forwarded to the listener held in the companion.
 */
package app.task2

import app.adapter.ItemBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.R
import fm.kaka.android.databinding.ItemTaskBinding
import app.data.model.Assignment
import app.text.onClick
import app.util.AppResources.getColor
import app.util.AppResources.getDrawable
import app.util.AppResources.getString2 as getString
import kotlin.math.ceil

class TaskDelegate : ItemBinder<TaskDelegate.TaskHolder, TaskDelegate.TaskModel>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TaskHolder(ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindViewHolder(holder: TaskHolder, model: TaskModel) {
        model.task?.let { task ->
            with(holder.binding) {
                tvCoinNum.text = "${task.awardCoins}"
                tvTaskTitle.text = task.subject
                tvTaskContent.text = task.desc
                // 0: to do, 1: ready to claim, 2: claimed
                when (task.finished) {
                    0 -> {
                        tvDone.background = getDrawable(R.drawable.mine_task_btn_bg)
                        tvDone.setTextColor(getColor(R.color.color_FF5631))
                        // For unfinished tasks, FirstEnterInvitationCode and TimeMagicBox get
                        // their own text, and any other code shows the generic go text.
                        tvDone.text = when (task.code) {
                            "FirstEnterInvitationCode" -> getString(R.string.main_enter_des)
                            "TimeMagicBox" -> {
                                // TextUtils.isEmpty is also true for null, so the countdown is
                                // formatted whenever countDownDes is null or empty.
                                if (TextUtils.isEmpty(task.countDownDes)) {
                                    // Divided by 1000 and rounded up, then shown as mm:ss. For
                                    // example, 65500 gives 66 seconds, shown as 01:06, and 1 gives
                                    // 00:01. Minutes are not capped, so 3600000 gives 60:00.
                                    val secTime = ceil(task.countDown / 1000.0).toInt()
                                    "%02d:%02d".format(secTime / 60, secTime % 60)
                                } else {
                                    task.countDownDes
                                }
                            }

                            else -> getString(R.string.main_des_go)
                        }
                    }

                    1 -> {
                        tvDone.background = getDrawable(R.drawable.ui_task_btn_get_bg)
                        tvDone.setTextColor(getColor(R.color.white))
                        tvDone.text = getString(R.string.main_des_claim)
                    }

                    2 -> {
                        tvDone.background = getDrawable(R.drawable.mine_task_btn_un_bg)
                        tvDone.setTextColor(getColor(R.color.color_6F7789))
                        tvDone.text = getString(R.string.main_des_claimed)
                    }

                    else -> {
                        // Any finished value other than 0, 1 or 2 gets the to-do style with the
                        // generic go text, without the per-code cases.
                        tvDone.background = getDrawable(R.drawable.mine_task_btn_bg)
                        tvDone.setTextColor(getColor(R.color.color_FF5631))
                        tvDone.text = getString(R.string.main_des_go)
                    }
                }
                // Only an exact GOLD coinsType picks the gold icon; any other value, including
                // null, picks ic_sb. The label below uses the same test.
                ivCoin.setImageDrawable(
                    getDrawable(
                        if (TextUtils.equals(
                                task.coinsType,
                                "GOLD"
                            )
                        ) R.drawable.ic_coins_gold else R.drawable.ic_sb
                    )
                )
                // The listener is read when the tap happens, so one set after binding still
                // receives the click; while it is null, the tap does nothing.
                root.onClick { listener?.onTaskClick(task) }
                tvCoinDes.text = getString(
                    if (TextUtils.equals(
                            task.coinsType,
                            "GOLD"
                        )
                    ) R.string.main_des_my_g_coin else R.string.main_des_my_s_coin
                )
            }
        }
    }

    class TaskModel(mTaskModel: Assignment) {
        val task: Assignment = mTaskModel
        var stableId: String = hashCode().toString()
    }

    class TaskHolder(val binding: ItemTaskBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Held in the companion, so a single listener is shared by every TaskDelegate instance,
         * and each new assignment replaces the previous one.
         */
        var listener: TaskClickListener? = null
    }
}
