/*
 * Multi-type list adapter for the task screen; it registers binders for tasks, section titles,
 * loading, no-more-data and spacers when it is built.
 */
package app.task2

import app.adapter.MultiTypeAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class TaskAdapterDelegates : MultiTypeAdapter() {
    init {
        with(binders) {
            add(TaskDelegate())
            add(TaskTitleDelegate())
            add(LoadingDelegate())
            add(NoMoreDataDelegate())
            add(CommonSpaceDelegate())
        }
    }
}
