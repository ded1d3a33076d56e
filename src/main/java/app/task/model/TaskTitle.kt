package app.task.model

/** The heading of a group of tasks in the task list. */
class TaskTitle(val title: String?)
