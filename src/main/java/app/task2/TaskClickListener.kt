/*
 * Receives the Assignment behind a task row when that row is tapped.
 */
package app.task2

import app.data.model.Assignment

interface TaskClickListener {
    fun onTaskClick(task: Assignment)
}
