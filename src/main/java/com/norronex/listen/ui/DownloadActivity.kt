/*
 * Lists downloaded collections and registers with Aria so that the listener proxy can call back
 * into this activity. loadData resumes downloads both in the view model and in Aria. The proxy
 * calls it again whenever a task is cancelled or completes. Tapping a collection routes to the
 * details page with its id. The download action opens a bottom sheet whose delete text runs
 * ClearDownloadsAction. The view model's progress data is observed with the binding and its item
 * list with the activity.
 */
package com.norronex.listen.ui

import app.listen.action.ClearDownloadsAction
import app.listen.action.MenuClickListener
import app.item.CollectionActionListener
import app.download.ui.DownloadListAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import base.StateObserver
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.aria.core.Aria
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import databinding.ActivityDownloadBinding
import app.text.itemClicks
import fm.kaka.android.R
import global.AppGlobals
import app.edit.personal.ClickHandler
import app.item.CollectionItem
import app.itemvisibility.attachVisibilityTracking
import app.fm.callbacks.RouteHelper
import app.util.AppResources
import app.viewmodel.ListenStateViewModel

@Route(path = "/listen/ui/DownloadActivity")
class DownloadActivity : BaseActivity<ViewBinding>() {
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it is kept
     * across configuration changes.
     */
    val viewModel: ListenStateViewModel by lazy {
        ViewModelProvider(this)[ListenStateViewModel::class.java]
    }

    @JvmField
    val adapter = CollectionItem()

    override fun getPageName() = "download"

    override fun isSwipeBackEnabled() = true

    override fun inflateBinding(): ViewBinding = ActivityDownloadBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Registering makes this activity the target of Aria's download callbacks, which reach it
        // through DownloadActivity$$DownloadListenerProxy.
        Aria.download(this).register()
        (binding as ActivityDownloadBinding).titleLayout.apply {
            toolbar.run {
                title = AppResources.getString(R.string.download)
                setNavigationOnClickListener(ClickHandler(this@DownloadActivity))
            }
        }
        (binding as ActivityDownloadBinding).downladRecycler.apply {
            adapter = this@DownloadActivity.adapter
            layoutManager = VisibilityCallbackLinearLayoutManager(AppGlobals.context).also {
                it.attachVisibilityTracking(
                    this@DownloadActivity.lifecycle,
                    VisibilityCallbackLinearLayoutManager(AppGlobals.context),
                    this@DownloadActivity.adapter
                )
            }
        }
        (binding as ActivityDownloadBinding).activityDownloadHeader.apply {
            // Any tap on the header area opens the downloads view through the shared listener.
            root.setOnClickListener(MenuClickListener.downloadsOpener)
        }
        adapter.listener = object : CollectionActionListener {
            override fun onOpen(item: DownloadListAdapter.CollectionItem) {
                // A collection without an id returns here without navigating, and the details page
                // reads this value as its "bookid" extra.
                val bookid = item.collection.collectionId ?: return
                RouteHelper.navigate("/listen/ui/DownloadDetailsActivity", "bookid", bookid)
            }

            override fun onDownload(item: DownloadListAdapter.CollectionItem) {
                val context = this@DownloadActivity
                // The sheet wraps its content height and shows the dialog_delete layout without
                // padding.
                val dialog = MaterialDialog(
                    context,
                    BottomSheet(LayoutMode.WRAP_CONTENT)
                ).apply {
                    customView(
                        R.layout.dialog_delete,
                        scrollable = false,
                        noVerticalPadding = true,
                        horizontalPadding = false
                    )
                    show()
                    cornerRadius(24f)
                }
                // The delete text is looked up only after customView has attached the layout. Its
                // clicks clear the downloads of this collection, and the dialog is handed over as
                // well.
                dialog.getCustomView().findViewById<TextView>(R.id.tv_delete)
                    .itemClicks(ClearDownloadsAction(dialog, context, item))
            }

        }
    }

    override fun loadData() {
        // The view model is resumed before Aria resumes all of its tasks.
        viewModel.resumeDownloads()
        Aria.download(this).resumeAllTask()
    }

    override fun initObserver() {
        super.initObserver()
        (binding as ActivityDownloadBinding).apply {
            // Progress updates go to an observer built on the binding, while item updates go to
            // one built on the activity.
            viewModel.progressData.observe(this@DownloadActivity, StateObserver(this))
            viewModel.items.observe(this@DownloadActivity, StateObserver(this@DownloadActivity))
        }
    }
}
