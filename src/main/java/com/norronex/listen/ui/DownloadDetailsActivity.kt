/*
 * Shows the downloaded chapters of one collection, whose id arrives in the "bookid" extra.
 * loadData asks the view model for that id's details. Four view-model streams are observed by
 * DownloadDetailsObserver, which tells them apart by an index from 0 to 3. Tapping a chapter
 * routes to the player with its book and chapter ids. The download action opens a bottom sheet
 * whose delete text runs DeleteDownloadAction. Aria registration lets the listener proxy reload
 * the details when a task is cancelled or completes.
 */
package com.norronex.listen.ui

import app.listen.action.DeleteDownloadAction
import app.listen.action.DetailsClickListener
import app.listen.action.DownloadDetailsObserver
import app.item.ChapterActionListener
import app.download.ui.DownloadDetailAdapter.DetailItem
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import databinding.ActivityDownloadDetailsBinding
import app.text.itemClicks
import fm.kaka.android.R
import global.AppGlobals
import app.item.ChapterItem
import app.itemvisibility.attachVisibilityTracking
import app.util.AppResources
import viewmodel.DownloadDetailsViewModel

@Route(path = "/listen/ui/DownloadDetailsActivity")
class DownloadDetailsActivity : BaseActivity<ViewBinding>() {
    val viewModel: DownloadDetailsViewModel by lazy {
        ViewModelProvider(this)[DownloadDetailsViewModel::class.java]
    }

    /**
     * The extra is read once, on first use. A missing "bookid" gives 0L, so details are then
     * requested for id 0.
     */
    val bookIdLazy: Long by lazy {
        intent.getLongExtra("bookid", 0L)
    }

    val adapter = ChapterItem()

    override fun getPageName() = "download_detail"

    override fun isSwipeBackEnabled() = true

    override fun inflateBinding(): ViewBinding {
        return ActivityDownloadDetailsBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        Aria.download(this).register()

        (binding as ActivityDownloadDetailsBinding).titleLayout.apply {
            toolbar.run {
                title = AppResources.getString(R.string.listen_details)
                // The same listener class serves both the toolbar navigation (index 0) and the
                // header tap (index 1 below).
                setNavigationOnClickListener(DetailsClickListener(this@DownloadDetailsActivity, 0))
            }
        }
        (binding as ActivityDownloadDetailsBinding).downladRecycler.apply {
            adapter = this@DownloadDetailsActivity.adapter
            layoutManager = VisibilityCallbackLinearLayoutManager(AppGlobals.context)
                .also {
                    it.attachVisibilityTracking(
                        this@DownloadDetailsActivity.lifecycle,
                        VisibilityCallbackLinearLayoutManager(AppGlobals.context),
                        this@DownloadDetailsActivity.adapter
                    )
                }
        }
        (binding as ActivityDownloadDetailsBinding).layoutHeader.apply {
            root.setOnClickListener(DetailsClickListener(this@DownloadDetailsActivity, 1))
        }
        // Each chapter row reports opens and download actions to this listener.
        adapter.listener = object : ChapterActionListener {
            override fun onOpen(item: DetailItem) {
                val chapter = item.sfmChapter
                // A chapter without a collection still navigates, with book id 0L, unlike the
                // collection list, which returns on a missing id.
                val bid = chapter.collection?.collectionId ?: 0L

                // The player receives the ids as long extras named "bookid" and "chapterid".
                ARouter.getInstance().build("/fm/FmPlayerActivity")
                    .withLong("bookid", bid)
                    .withLong("chapterid", chapter.chapterId)
                    .navigation()
            }

            override fun onDownload(item: DetailItem) {
                val context = this@DownloadDetailsActivity
                val dialog = MaterialDialog(
                    context,
                    BottomSheet(LayoutMode.WRAP_CONTENT)
                ).apply {
                    // The sheet uses the same dialog_delete layout as the collection list. It
                    // wraps its content height and has no padding.
                    customView(
                        R.layout.dialog_delete,
                        scrollable = false,
                        noVerticalPadding = true,
                        horizontalPadding = false
                    )
                    show()
                    cornerRadius(24f)
                }
                // The lookup runs after the custom view is attached. A click deletes this
                // chapter's download and receives the dialog as well.
                dialog.getCustomView().findViewById<TextView>(R.id.tv_delete)
                    .itemClicks(DeleteDownloadAction(context, item, dialog))
            }

        }
    }

    override fun loadData() {
        // The first call here triggers the lazy read of the "bookid" extra.
        viewModel.loadDetails(bookIdLazy)
    }

    override fun initObserver() {
        super.initObserver()
        // Index 0 marks chapters, 1 book info, 2 file size and 3 episodes. Each observer is tied
        // to this activity's lifecycle.
        viewModel.chapters.observe(this, DownloadDetailsObserver(this, 0))
        viewModel.bookInfo.observe(this, DownloadDetailsObserver(this, 1))
        viewModel.fileSize.observe(this, DownloadDetailsObserver(this, 2))
        viewModel.episodes.observe(this, DownloadDetailsObserver(this, 3))
    }
}
