/*
 * Shows the listening history as a paged list with pull-to-refresh and a share-or-delete sheet for
 * each entry. loadData asks the view model to refresh, three HistoryObserver instances follow its
 * loading, title and items streams, and the list's visibility callback calls loadNextPage to fetch
 * more through a HistoryRepository built from the view model's cursor. Toolbar navigation and the
 * content container's warning both go to HistoryClickListener, told apart by index. Selecting an
 * entry opens a bottom sheet whose buttons pass it to DeleteHistoryAction or ShareHistoryAction.
 */
package com.norronex.listen.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.listen.repository.HistoryRepository
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R
import app.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import app.download.ui.ChapterHistoryDelegate
import app.fm.callbacks.ActionDispatcher
import app.item.ViewListener
import app.item.ViewModeItem
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.listen.action.DeleteHistoryAction
import app.listen.action.HistoryClickListener
import app.listen.action.HistoryObserver
import app.listen.action.ShareHistoryAction
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView as setCustomView
import app.util.AppResources
import app.text.click
import app.viewmodel.HistoryViewModel
import app.viewmodel.LoadNextResult
import app.viewmodel.LoadNextStart
import app.viewmodel.LoadNextTitle
import ui.binding.ActivityHistoryBinding

@Route(path = "/listen/ui/HistoryActivity")
class HistoryActivity : BaseActivity<ActivityHistoryBinding>() {

    /**
     * Built lazily, on first use when initView attaches it to the list.
     */
    val adapter: ViewModeItem by lazy { ViewModeItem() }
    val viewModel by lazy { ViewModelProvider(this).get(HistoryViewModel::class.java) }

    override fun createViewBinding() = ActivityHistoryBinding.inflate(layoutInflater)

    override fun loadData() {
        viewModel.refresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The default action bar is hidden; the toolbar from the footer binding carries the title
        // and back navigation instead.
        supportActionBar?.hide()
        val binding = viewBinding as ActivityHistoryBinding
        val toolbar = binding.footerBinding.toolbar as Toolbar
        toolbar.title = AppResources.getString(R.string.history)
        // Index 0 marks toolbar navigation; the warning click on the content container uses index
        // 1.
        toolbar.setNavigationOnClickListener(HistoryClickListener(this, 0))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = VisibilityCallbackLinearLayoutManager(this@HistoryActivity).apply {
            attachVisibilityTracking(this@HistoryActivity.lifecycle, this,
                    adapter,
                    callback = VisibilityCallbackFactory(adapter).createCallback { loadNextPage() })
        }

        // Sets the refresh spinner to the app's base color.
        binding.container.setColorSchemeColors(AppResources.getColor(R.color.common_base_color))
        // Turns on swipe-to-refresh, which is handled by ActionDispatcher.
        binding.container.setEnabled(true)

        binding.contentContainer.setWarningClickListener(HistoryClickListener(this, 1))
        binding.container.setOnRefreshListener(ActionDispatcher(this))

        // Selecting an entry hands its ChapterHistoryModel to showHistoryDialog.
        adapter.listener = object : ViewListener {
            override fun onViewSelect(view: View, value: ChapterHistoryDelegate.ChapterHistoryModel) {
                this@HistoryActivity.showHistoryDialog(value)
            }
        }
    }

    override fun observeData() {
        super.observeData()
        // Loading state, error title and items each get their own HistoryObserver, told apart by
        // the index.
        viewModel.loading.observe(this, HistoryObserver(this, 0))
        viewModel.titleData.observe(this, HistoryObserver(this, 1))
        viewModel.items.observe(this, HistoryObserver(this, 2))
    }

    private fun loadNextPage() {
        // a blank cursor means there is no further page
        if (viewModel.cursor.isNullOrBlank()) {
            viewModel.buildItems()
        } else if (!viewModel.loadingNext) {
            // loadingNext is set before the launch so further visibility callbacks do not start a
            // second request for the same cursor. Of the three callbacks, the first builds
            // LoadNextStart, the second passes its message to LoadNextTitle and the third gives
            // the fetched result to LoadNextResult.
            viewModel.loadingNext = true
            // A new repository is built for each page from the current cursor.
            viewModel.launch(HistoryRepository(viewModel.cursor), { LoadNextStart(viewModel) },
                { _, msg -> LoadNextTitle(msg) }, { LoadNextResult(viewModel, it) })
        }
    }

    /**
     * The custom layout is set before show so getCustomView can find tv_delete and tv_share; both
     * actions receive this activity, the dialog and the selected entry.
     */
    private fun showHistoryDialog(value: ChapterHistoryDelegate.ChapterHistoryModel) {
        val dialog = BottomDialog(this@HistoryActivity, DialogSizeSpec(DialogSize.WRAP_CONTENT))
        dialog.setCustomView(R.layout.dialog_share_delete, scrollable = false, noVerticalPadding = true,
                horizontalPadding = false)
        dialog.show()
        dialog.cornerRadius(24f)
        val customView = dialog.getCustomView()
        val tvDelete = customView.findViewById<TextView>(R.id.tv_delete)
        val tvShare = customView.findViewById<TextView>(R.id.tv_share)
        tvDelete.click(DeleteHistoryAction(this@HistoryActivity, value, dialog))
        tvShare.click(ShareHistoryAction(this@HistoryActivity, dialog, value))
    }

    override fun hasToolbar() = true

    override fun getPageName() = "history"

}
