/*
 * Binds a TaskTitle into a section-header row by copying its title text; when the model's
 * TaskTitle is null, the row's text is left untouched.
 */
package app.task2

import app.adapter.ItemBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.task.model.TaskTitle
import fm.kaka.android.databinding.ItemTaskTitleBinding

class TaskTitleDelegate(text: String? = "") :
    ItemBinder<TaskTitleDelegate.TaskTitleHolder, TaskTitleDelegate.TaskTitleModel>() {

    class TaskTitleModel(val title: TaskTitle?) {
        /**
         * Built from the model's own identity hashCode, so it does not follow the title's
         * contents.
         */
        var stableId: String = hashCode().toString()
    }

    class TaskTitleHolder(val binding: ItemTaskTitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TaskTitleHolder(ItemTaskTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindViewHolder(holder: TaskTitleHolder, model: TaskTitleModel) {
        model.title?.let { title ->
            holder.binding.title.text = title.title
        }
    }
}
