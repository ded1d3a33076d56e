package app.fm.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norronex.listen.ui.HistoryActivity

/**
 * Pull-to-refresh of the history list: reloads its first page, as the warning view's retry does
 * (HistoryClickListener).
 */
class ActionBarOwnerRefreshListener(private val activity: HistoryActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.refresh()
    }
}
