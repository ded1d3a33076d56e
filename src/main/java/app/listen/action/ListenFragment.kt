/*
 * Library screen that lists the user's collections and pages more of them in as the list scrolls.
 * ListenViewModel owns the data, the cursor and the loading flag. The fragment starts requests
 * through the view model's launch with a repository plus reset, error and result handlers. Adapter
 * listeners open a bottom sheet per collection, route header entries to other screens and retry
 * the first load. Bus events and view-model LiveData all feed LibraryObserver, told apart by the
 * integer code each instance is built with.
 */
package app.listen.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.download.ui.CollectionAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewbinding.ViewBinding
import analytics.TrackerHolder
import app.base.BaseBindingFragment
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import app.edit.personal.ClickHandler
import app.fm.callbacks.ActionDispatcher
import app.fm.callbacks.RouteHelper
import app.item.IndexListener
import app.item.ModeSelectListener
import app.item.MultiActionItem
import app.item.RetryListener
import app.item.ViewModeSelectListener
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.text.setOnClick
import ui.binding.EmptyStateBinding
import app.ui.util.ViewFinder
import app.dialog.util.DialogViews.showWithCornerRadius as showAndBindView
import com.afollestad.materialdialogs.customview.customView as setCustomView
import app.util.AppResources
import unnamed.CommonUtils
import app.viewmodel.downloadingCountLambda
import app.viewmodel.ListenLoadNextErrorHandler
import app.viewmodel.ListenLoadNextFlagReset
import app.viewmodel.ListenLoadNextResultHandler
import app.viewmodel.ListenViewModel
import app.viewmodel.weekDurationErrorLambda
import app.viewmodel.weekDurationLambda
import app.viewmodel.weekDurationResultLambda
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.aria.core.Aria
import com.norronex.data.event.LibraryEvent
import com.norronex.data.event.LoginEvent
import com.norronex.data.event.ShowDrawerEvent
import com.norronex.infrastructure.common.repository.WeekDurationRepository
import com.norronex.listen.repository.ListenMyLibraryRepository
import com.norronex.toolkit.bus.MLiveEventBus
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/listen/ui/ListenFragment")
class ListenFragment : BaseBindingFragment<EmptyStateBinding>() {

    /**
     * Scoped to this fragment and created on first access of viewModel through the delegate below.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(ListenViewModel::class.java)
    }
    val viewModel: ListenViewModel by viewModelLazy
    /**
     * Wrapped in a ConcatAdapter in initView, which also sets all of its listeners.
     */
    val adapter = MultiActionItem()


    /**
     * The same "library" string is passed as the source name in the tracking calls below.
     */
    override fun pageName(): String {
        return "library"
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmptyStateBinding {
        return EmptyStateBinding.inflate(inflater, container, false)
    }


    /**
     * Reloads from the first page rather than continuing from the current cursor.
     */
    override fun refresh() {
        viewModel.loadFirst()
    }

    override fun initView(savedInstanceState: Bundle?) {
        Aria.download(this).register()
        binding.recyclerView.adapter = ConcatAdapter(adapter)
        binding.recyclerView.layoutManager = VisibilityCallbackLinearLayoutManager(requireContext())
            .apply {
                // The callback comes from VisibilityCallbackFactory for this adapter and decides
                // between loading another page and rebuilding the list.
                attachVisibilityTracking(
                    lifecycle = this@ListenFragment.lifecycle,
                    this,
                    adapter,
                    callback = VisibilityCallbackFactory(adapter).createCallback {
                        // A non-blank cursor means more pages exist, and an empty item list still
                        // needs its first load. For example, cursor "abc" with loading false
                        // starts a request for that cursor. A null cursor with items already
                        // present only rebuilds the list.
                        if (!viewModel.cursor.isNullOrBlank() || ViewFinder.isEmpty(viewModel.items)) {
                            if (!viewModel.loading) {
                                // Set before the request starts, so visibility callbacks that
                                // arrive while it runs fail the check above. Clearing the flag is
                                // left to the handlers built with the view model.
                                viewModel.loading = true
                                viewModel.launch(
                                    ListenMyLibraryRepository(viewModel.cursor),
                                    ListenLoadNextFlagReset(viewModel)::invoke,
                                    ListenLoadNextErrorHandler()::invoke,
                                    ListenLoadNextResultHandler(viewModel)::invoke
                                )
                            }
                        } else {
                            viewModel.rebuildList()
                        }
                    }
                )
            }

        binding.refreshLayout.setColorSchemeColors(AppResources.getColor(R.color.common_base_color))
        binding.refreshLayout.isEnabled = true
        binding.listenSearch.setOnClickListener(ClickHandler(this))
        binding.ivTitleMenu.setOnClick(ShowDrawerAction)
        binding.refreshLayout.setOnRefreshListener(ActionDispatcher(this))

        // Each collection's menu is a wrap-content bottom sheet with the dialog_listen layout,
        // shown with rounded corners. Its remove and share rows each get the collection and the
        // same dialog.
        adapter.viewListener = object : ViewModeSelectListener { override fun onViewMode(view: View, collection: CollectionAdapter.CollectionModel) {
            val dialog = BottomDialog(requireContext(), DialogSizeSpec(DialogSize.WRAP_CONTENT))
            dialog.setCustomView(
                R.layout.dialog_listen,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            val view = showAndBindView(dialog, 24f, dialog, null, 2, dialog)

            val tvremoveFromLibrary = view.findViewById<TextView>(R.id.tv_remove_from_library)
            val tvShare = view.findViewById<TextView>(R.id.tv_share)
            tvremoveFromLibrary.setOnClick(
                CancelSubscribeAction(
                    fragment = this@ListenFragment,
                    model = collection,
                    dialog = dialog
                )
            )
            tvShare.setOnClick(ShareBookAction(this@ListenFragment, dialog, collection))
        } }

        // Header entries as FragmentHeaderAdapter numbers them: 0 downloads, 1 history, 2 likes.
        // Any other index is ignored.
        adapter.indexListener = object : IndexListener { override fun onIndexChange(index: Int) {
            when (index) {
                2 -> openRoute("/listen/ui/LikeActivity")
                1 -> openRoute("/listen/ui/HistoryActivity")
                0 -> {
                    // The download click is logged to each tracker that is not null before
                    // navigating.
                    TrackerHolder.primary?.logDetailedEvent("lib_download_click", "library", null, null)
                    TrackerHolder.secondary?.logDetailedEvent("lib_download_click", "library", null, null)
                    openRoute("/listen/ui/DownloadActivity")
                }
                else -> {

                }
            }
        } }

        // A collection without an id does nothing, with no navigation and no click log. Otherwise
        // the id is sent as a Long under "bookid".
        adapter.selectListener = object : ModeSelectListener { override fun onModeSelect(it: CollectionAdapter.CollectionModel) {
            it.collection.collectionId?.let { collectionId ->
                RouteHelper.navigate("/fm/FmCollectionActivity", "bookid", collectionId.toLong())
                CommonUtils.logClickItemCollection(it.collection, "library", null)
            }
        } }

        adapter.selectListener = object : ModeSelectListener { override fun onModeSelect(it: CollectionAdapter.CollectionModel) {
            it.collection.collectionId?.let { collectionId ->
                RouteHelper.navigate("/fm/FmCollectionActivity", "bookid", collectionId.toLong())
                CommonUtils.logClickItemCollection(it.collection, "library", null)
            }
        } }

        // A retry starts again from the first page.
        adapter.retryListener = RetryListener {
            viewModel.loadFirst()
        }

        // Codes 0 and 1 here and 2 and 3 in observeViewModel tell LibraryObserver which source
        // fired. Using viewLifecycleOwner stops delivery once the view is destroyed.
        MLiveEventBus.get(LoginEvent.event)
            .observe(viewLifecycleOwner, LibraryObserver(this, 0))

        MLiveEventBus.get(LibraryEvent.event).observe(viewLifecycleOwner, LibraryObserver(this, 1))
    }

    override fun observeViewModel() {
        viewModel.loadingData.observe(viewLifecycleOwner, LibraryObserver(this, 2))
        viewModel.itemsData.observe(viewLifecycleOwner, LibraryObserver(this, 3))
    }

    /**
     * Launched in the view's lifecycle scope, so the navigation coroutine is cancelled if the view
     * goes away first.
     */
    private fun ListenFragment.openRoute(route: String) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            NavigateToPageCoroutine(this@openRoute, route).invoke()
        }
    }


    /**
     * Runs each time the page is shown, not at creation.
     */
    override fun ensureLoaded() {
        super.ensureLoaded()
        // The first lambda is the start or reset step, the second gets an error code and message,
        // and the third gets the result.
        viewModel.launch(
            WeekDurationRepository(),
            { viewModel.weekDurationLambda() },
            { code, message -> viewModel.weekDurationErrorLambda(code, message) },
            { viewModel.weekDurationResultLambda(it) }
        )


        // Runs in the view model's scope, so the count lookup outlives this fragment's view. The
        // coroutine scope is passed in for the lambda's own use.
        viewModel.viewModelScope.launch {
            viewModel.downloadingCountLambda(this)
        }
    }

    /**
     * Stateless singleton. Each invoke posts a ShowDrawerEvent carrying true on the event bus.
     */
    private object ShowDrawerAction : () -> Unit {
        override fun invoke() {
            MLiveEventBus.get(ShowDrawerEvent.event)
                .post(ShowDrawerEvent(true))
        }
    }
}
