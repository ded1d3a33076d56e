/*
 * Shows a user's listening-history collections in a list. The first page loads in initData, and
 * later pages load when the visibility callback fires. initView reads the user id from the host
 * activity's intent, the view model holds the paging cursor and the hasMore flag, and loaded data
 * reaches the screen through HistoryCollectionObserver. When the viewed user is the signed-in
 * user, an item's action opens a bottom sheet for deleting that collection's history or sharing
 * it.
 */
package app.listen.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingFragment
import app.download.ui.CollectionItemDelegate.CollectionItemModel
import app.text.onClick
import app.item.RetryListener
import app.item.ViewActionItem
import app.item.ViewModeListener
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.kvstore.UserSession
import app.viewmodel.deleteHistoryLambda
import app.viewmodel.HistoryCollectionDeleteHandler
import app.viewmodel.HistoryCollectionDeleteResult
import app.viewmodel.HistoryCollectionLoadFirstPost
import app.viewmodel.HistoryCollectionLoadFirstResult
import app.viewmodel.HistoryCollectionLoadFirstStart
import app.viewmodel.HistoryCollectionLoadNextError
import app.viewmodel.HistoryCollectionLoadNextFlag
import app.viewmodel.HistoryCollectionLoadNextResult
import app.viewmodel.HistoryCollectionViewModel
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.EditUserInfoEvent
import com.norronex.data.event.RefreshHistoryCollectionEvent
import com.norronex.listen.repository.DeleteHistoryRepository
import com.norronex.listen.repository.HistoryCollectionRepository
import com.norronex.toolkit.bus.MLiveEventBus
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R
import ui.binding.ScrollBinding

/**
 * ARouter registers the fragment under this path, so it can be created by path instead of by
 * class.
 */
@Route(path = "/listen/ui/HistoryCollectionFragment")
class HistoryCollectionFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    val viewModel by lazy { ViewModelProvider(this).get(HistoryCollectionViewModel::class.java) }
    /**
     * Set from the host intent in initView. It stays 0 when the extra is missing or there is no
     * activity.
     */
    var userId: Long = 0

    val adapter = ViewActionItem()

    /**
     * Binds the layout by hand. Each required view is looked up in turn, and missingId moves
     * forward before each lookup, so the error names the first view that was not found. For
     * example, if the recycler view is found but space_navigation_bar is not, the message names
     * space_navigation_bar.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_collection_history, null, false)
        // id of the first view that could not be found, for the error message
        var missingId = R.id.recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
        if (recyclerView != null) {
            missingId = R.id.space_navigation_bar
            val spaceView = ViewBindings.findChildViewById<View>(view, R.id.space_navigation_bar)
            if (spaceView != null) {
                missingId = R.id.tv_history
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_history)
                if (textView != null) {
                    // The root must be a NestedScrollView, or the cast throws.
                    return ScrollBinding(view as NestedScrollView, recyclerView, spaceView, textView)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }

    /**
     * Loads the first page for userId, so it uses 0 unless initView has already set the id.
     */
    override fun initData() {
        viewModel.launch(
            HistoryCollectionRepository(userId),
            HistoryCollectionLoadFirstStart(),
            HistoryCollectionLoadFirstPost(viewModel),
            HistoryCollectionLoadFirstResult(viewModel),
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        var startUserId: Long = 0
        activity?.let {
            startUserId = it.intent?.getLongExtra("userId", 0) ?: 0
        }
        userId = startUserId
        (binding!! as ScrollBinding).rv.adapter = adapter
        val recyclerView = (binding!! as ScrollBinding).rv
        val layoutManager = VisibilityCallbackLinearLayoutManager(requireContext())
        // The callback handles three cases. With a null or blank cursor, no request is made and
        // commitData is called. Otherwise, if hasMore is false, it is set to true before the
        // next-page request with the cursor, so later callbacks skip this request until the flag
        // is reset. If hasMore is already true, nothing happens.
        layoutManager.attachVisibilityTracking(
            lifecycle, layoutManager, adapter,
            callback = VisibilityCallbackFactory(adapter).createCallback {
                when {
                    viewModel.cursor.isNullOrBlank() -> {
                        viewModel.commitData()
                    }
                    !viewModel.hasMore -> {
                        viewModel.hasMore = true
                        viewModel.launch(
                            HistoryCollectionRepository(userId, viewModel.cursor),
                            HistoryCollectionLoadNextFlag(viewModel),
                            HistoryCollectionLoadNextError(),
                            HistoryCollectionLoadNextResult(viewModel),
                        )
                    }
                }
            },
        )
        recyclerView.layoutManager = layoutManager
        // The sheet opens only when the signed-in user's id equals userId as text, compared
        // case-sensitively. For userId 42 the session id must be exactly "42". For any other user
        // the tap does nothing.
        adapter.listener = object : ViewModeListener {
            override fun onViewAction(view: View, item: CollectionItemModel) {
                val userIdString = userId.toString()
                val selfUserId = UserSession.currentUserId
                if (!selfUserId.isNullOrEmpty() && !userIdString.isNullOrEmpty() &&
                    UserSession.currentUserId.equals(
                        userIdString,
                        false
                    )
                ) {
                    val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
                    dialog.customView(
                        R.layout.dialog_share_delete,
                        scrollable = false,
                        noVerticalPadding = true,
                        horizontalPadding = false,
                    )
                    dialog.cornerRadius(24f)
                    dialog.show()
                    val dialogView = dialog.getCustomView()
                    val tvDelete = dialogView.findViewById<TextView>(R.id.tv_delete)
                    val tvShare = dialogView.findViewById<TextView>(R.id.tv_share)
                    tvDelete.onClick {
                        val collection = item.chapter
                        val collectionId = collection?.collectionId ?: 0L
                        // Deletes the history for the item's collection. It passes 0 as the
                        // chapter id, and also 0 as the collection id when the item has no
                        // chapter.
                        viewModel.launch(
                            DeleteHistoryRepository(0L, collectionId),
                            { viewModel.deleteHistoryLambda() },
                            HistoryCollectionDeleteHandler(),
                            HistoryCollectionDeleteResult(viewModel, item),
                        )
                        dialog.dismiss()
                    }
                    tvShare.onClick(ShareBookClickAction(this@HistoryCollectionFragment, dialog, item))
                }
            }
        }
        // Retry posts an EditUserInfoEvent with two empty strings on the event bus, then reloads
        // the first page.
        adapter.retryListener = object : RetryListener {
            override fun onRetry() {
                MLiveEventBus.get(EditUserInfoEvent.event).post(EditUserInfoEvent("", ""))
                initData()
            }
        }
    }

    override fun initObserver() {
        // Both sources use the same observer class, with 0 passed for the item data and 1 for the
        // refresh event. Both observers are bound to the view lifecycle.
        viewModel.itemsData.observe(viewLifecycleOwner, HistoryCollectionObserver(this, 0))
        MLiveEventBus.get(RefreshHistoryCollectionEvent.event).observe(viewLifecycleOwner,
            HistoryCollectionObserver(this, 1))
    }

}
