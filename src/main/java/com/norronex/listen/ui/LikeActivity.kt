/*
 * Shows the user's liked items in a pull-to-refresh list and lets them share or delete an item
 * from a bottom sheet. createBinding builds the view binding by hand, and initViews then wires the
 * toolbar, the adapter, the refresh layout and the item-tap sheet onto it. loadData asks the view
 * model for the first page. More pages are requested when the visibility tracker on the list
 * fires, using the view model's cursor and loadingNext flag to decide between rebuilding items and
 * fetching the next page. observeData connects the view model's loading, title and items data to
 * LikeObserver instances that differ only by an index.
 */
package com.norronex.listen.ui

import app.listen.action.CancelLikeAction
import app.listen.action.LikeClickListener
import app.listen.action.LikeObserver
import app.listen.action.LikeShareClickAction
import app.dialog.util.DialogViews
import app.item.ViewItem
import app.item.ViewSelectListener
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import app.fm.callbacks.ActionDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.listen.repository.LikeRepository
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import ui.binding.RefreshListBinding
import com.afollestad.materialdialogs.customview.customView
import fm.kaka.android.R
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.download.ui.LikeItemDelegate as LikeListModel
import app.binding.ToolbarListBinding
import app.util.AppResources
import app.viewmodel.LikeViewModel
import viewmodel.LoadLikesBlock
import viewmodel.OnErrorBlock
import viewmodel.OnFinishBlock
import app.text.setClickListener

@Route(path = "/listen/ui/LikeActivity")
class LikeActivity : BaseActivity<androidx.viewbinding.ViewBinding>(){
    override fun getPageName() = "like"

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * instance keeps its cursor and items across configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(LikeViewModel::class.java) }

    /**
     * Each lookup runs only if the one before it found its view, so the first missing view ends
     * the chain.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_like, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.content_container
        val container = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.content_container) as ContentContainer?
        if (container != null) {
            // For example, if content_container is found but the refresh layout is not, id already
            // holds contentcontainer_content, and the exception names that view.
            id = R.id.contentcontainer_content
            val refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.contentcontainer_content) as SwipeRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.fl_global_play_view
                val playView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.fl_global_play_view) as FrameLayout?
                if (playView != null) {
                    id = R.id.like_recycler
                    val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.like_recycler) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.space_navigation_bar
                        val navigationBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.space_navigation_bar)
                        if (navigationBar != null) {
                            id = R.id.title_layout
                            val titleLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.title_layout)
                            if (titleLayout != null) {
                                val titleBinding = ToolbarListBinding.bind(titleLayout)
                                // The inflated root must be a ConstraintLayout or this cast
                                // throws.
                                return RefreshListBinding(view as ConstraintLayout, container, refreshLayout, playView,
                                        recyclerView, navigationBar, titleBinding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; id holds the view that was
        // missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showsGlobalPlayer() = true

    /**
     * The recycler, the visibility callback and the tap listener all use this one instance.
     */
    var adapter = ViewItem()

    override fun initViews(savedInstanceState: Bundle?) {
        // The toolbar from the layout is configured below instead of the support action bar.
        supportActionBar?.hide()
        (binding as RefreshListBinding).run{
            // Assumes the second element of toolbarList is a Toolbar; anything else throws a
            // ClassCastException.
            val toolbar = toolbarList.second as Toolbar
            toolbar.title = AppResources.getString(R.string.likes)
            toolbar.setNavigationOnClickListener(LikeClickListener(this@LikeActivity, 0))

            rv.adapter = adapter
            rv.layoutManager = VisibilityCallbackLinearLayoutManager(this@LikeActivity).apply {
                // When the tracker fires, a null or blank cursor means there is no next page, so
                // the loaded items are only rebuilt. Otherwise a page request starts unless one is
                // already running.
                attachVisibilityTracking(lifecycle, this, adapter, callback = VisibilityCallbackFactory(adapter).createCallback {
                    viewModel.run {
                        if (cursor.isNullOrBlank()) {
                            buildItems()
                        } else {
                            if (!loadingNext) {
                                // Set before launch so that callbacks arriving while the request
                                // runs are skipped instead of starting duplicate requests.
                                loadingNext = true
                                launch(LikeRepository(cursor), LoadLikesBlock(this), OnErrorBlock(), OnFinishBlock(this))
                            }
                        }
                    }
                })
            }

            swipeRefreshLayout.setColorSchemeColors(AppResources.getColor(R.color.common_base_color))
            // A pull gesture is routed to ActionDispatcher.
            swipeRefreshLayout.isEnabled = true
            root.setWarningClickListener(LikeClickListener(this@LikeActivity, 1))
            swipeRefreshLayout.setOnRefreshListener(ActionDispatcher(this@LikeActivity))
        }
        adapter.listener = object: ViewSelectListener {
            // A new bottom sheet, sized to its content, is built on every tap, and the tapped item
            // is handed to both the delete and the share actions.
            override fun onViewTap(view: View, item: LikeListModel.LikeItemModel) {
                val sheet = com.afollestad.materialdialogs.MaterialDialog(this@LikeActivity, com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT))
                sheet.customView(R.layout.dialog_share_delete, null, false, true, false)
                // Returns the view that holds tv_delete and tv_share, so those lookups must run
                // after the sheet is shown.
                val parentView = DialogViews.showWithCornerRadius(sheet, 24f, sheet, null, 2, sheet)
                val deleteTv = (parentView.findViewById<TextView>(R.id.tv_delete))
                val shareTv = (parentView.findViewById<TextView>(R.id.tv_share))
                // The sheet is passed along with the item so each action can work on the dialog
                // that opened it.
                deleteTv.setClickListener(CancelLikeAction(this@LikeActivity, item, sheet))
                shareTv.setClickListener(LikeShareClickAction(this@LikeActivity, sheet, item))
            }
        }
    }

    override fun loadData() {
        // Only the first page is requested here; later pages come from the visibility callback in
        // initViews.
        viewModel.loadFirst()
    }

    override fun observeData() {
        // The base observers are attached first.
        super.observeData()
        viewModel.run{
            // All three observers share one class and are told apart by the index 0, 1 or 2; each
            // is bound to this activity's lifecycle.
            loading.observe(this@LikeActivity, LikeObserver(this@LikeActivity, 0))
            title.observe(this@LikeActivity, LikeObserver(this@LikeActivity, 1))
            items.observe(this@LikeActivity, LikeObserver(this@LikeActivity, 2))
        }
    }

}
