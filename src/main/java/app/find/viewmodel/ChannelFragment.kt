/*
 * Shows one discovery channel as a multi-type list backed by a view model. loadChannel asks the
 * view model to fetch the channel, and the view model's items live data feeds the adapter. The
 * adapter holds one visibility listener per row type, and each listener logs impressions under
 * this fragment's page name. A load-more controller owns pull-to-refresh and sends both refresh
 * and load-more to loadChannel, whose loading flag allows one request at a time. The list shows a
 * loading state until items arrive, or a reconnect prompt when the fetch reports an error.
 */
package app.find.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.LoginEvent
import com.norronex.main.find.model.FindRepository
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R
import kotlinx.coroutines.isActive
import app.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.DefaultItemAnimator as ListItemAnimator
import app.base.BaseBindingFragment
import app.binding.ChannelFragmentBinding
import app.find.collection.RecommendListDelegate
import app.itemvisibility.attachVisibilityTracking
import app.list.footer.EndSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.LoadMoreDelegate
import app.list.footer.NoMoreDataDelegate
import app.loadmore.LoadMoreController
import app.util.AppResources
import app.kvstore.ReferrerPrefs
import app.find.collection.FindCollectionSoloAdapter as CollectionSoloAdapter
import app.find.collection.BannersDelegate
import app.find.collection.RankingListDelegate
import app.find.collection.BookListDelegate

/**
 * Registered under this path so the router can create the fragment by path.
 */
@Route(path = "/find/ChannelFragment")
class ChannelFragment : BaseBindingFragment<ChannelFragmentBinding>() {
    /**
     * Built on first access, which setupViews triggers. The controller's loading, no-more and
     * load-more delegates are added to it after EndSpaceDelegate. Each listener receives this
     * fragment and uses it to read the page name.
     */
    val adapter: MultiTypeAdapter by lazy {
        val adapter = MultiTypeAdapter()
        adapter.binders.add(BannersDelegate(lifecycle, BannerImpressionTracker(this)))
        adapter.binders.add(CollectionSoloAdapter(CollectionShowTracker()))
        adapter.binders.add(RecommendListDelegate(lifecycle, ChannelPosterBinder(this)))
        adapter.binders.add(BookListDelegate(lifecycle, ChannelCardBinder(this)))
        adapter.binders.add(
            RankingListDelegate(
                lifecycle,
                RankCardBinder(this),
                CollectionCardBinder(this)
            )
        )

        adapter.binders.add(EndSpaceDelegate())

        adapter
    }
    /**
     * Cached by getViewModel, which may also replace it, so read it through that accessor.
     */
    private var viewModel: FindViewModel? = null

    /**
     * Created lazily; setupViews gives it the recycler view, the refresh layout and a listener.
     */
    val listController: LoadMoreController by lazy { LoadMoreController() }

    /**
     * Fixed at first read. When the arguments or the key are missing it falls back to recommend,
     * which also makes loadChannel send the referrer.
     */
    val channelId: String by lazy {
        arguments?.getString("channel_id") ?: "recommend"
    }

    /**
     * Looks up each required child in turn and records the id being checked, so the exception
     * names the first view not found. For example, if the refresh layout is absent, the message
     * names contentcontainer_content.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ChannelFragmentBinding {
        val root = inflater.inflate(R.layout.channel_fragment, container, false)
        var missingId = R.id.content_container
        val contentContainer = ViewBindings.findChildViewById<ContentContainer>(root, R.id.content_container)
        if (contentContainer != null) {
            missingId = R.id.contentcontainer_content
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.contentcontainer_content)
            if (refreshLayout != null) {
                missingId = R.id.interest
                val interest = ViewBindings.findChildViewById<FrameLayout>(root, R.id.interest)
                if (interest != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                    if (recyclerView != null) {
                        return ChannelFragmentBinding(root as ConstraintLayout,contentContainer,refreshLayout,interest,recyclerView)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Loads only when the adapter has no rows, so a list that is already filled is not fetched
     * again.
     */
    override fun ensureLoaded() {
        if (adapter.items.isEmpty()) {
            loadChannel()
        }
    }

    /**
     * Wires up the list, the refresh controller, the reconnect button and a login-event observer,
     * each of which ends in loadChannel, then shows the loading state until items arrive.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager =
            VisibilityCallbackLinearLayoutManager(requireContext()).apply {
                attachVisibilityTracking(
                    lifecycle,
                    VisibilityCallbackLinearLayoutManager(requireContext()),
                    adapter,
                    0.3f
                )
            }
        binding.recyclerView.itemAnimator = ListItemAnimator()
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setColorSchemeColors(AppResources.getColor2(R.color.common_base_color))

        // set loading adapter
        listController.apply {
            // The controller can only add its footer delegates if the recycler's adapter is a
            // MultiTypeAdapter; any other adapter throws here.
            recyclerView = binding.recyclerView
            val adapter = (recyclerView?.adapter as? MultiTypeAdapter?)
                ?: throw IllegalStateException("recycler must have a lego adapter")
            adapter.binders.add(LoadingDelegate(this))
            adapter.binders.add(NoMoreDataDelegate())
            adapter.binders.add(LoadMoreDelegate(this))
        }
        binding.refreshLayout.setEnabled(true)
        binding.contentContainer.setWarningClickListener { loadChannel() }

        binding.contentContainer.setWarningButtonText(AppResources.getString2(R.string.common_reconnect))
        binding.contentContainer.setWarningClickListener { loadChannel() }
        listController.apply {
            // Detaches the controller from any earlier refresh layout before taking the new one,
            // so an old layout no longer calls into it.
            refreshLayout?.setOnRefreshListener(null)
            refreshLayout = binding.refreshLayout
            binding.refreshLayout.setOnRefreshListener(listController)
            recyclerView?.let {
                // disable load more and drop its footer items
                enabled = false
                (it.adapter as MultiTypeAdapter?)?.let { adapter ->
                    adapter.items.remove(loadingItem)
                    adapter.items.remove(noMoreItem)
                    adapter.items.remove(loadMoreItem)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Refresh and load-more both reload the whole channel; no page is tracked.
        listController.listener = object : LoadMoreController.LoadMoreListener {
            override fun onRefresh() {
                loadChannel()
            }

            override fun onLoadMore() {
                loadChannel()
            }
        }

        // observe event
        LiveEventBus.get<LoginEvent>(LoginEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner) { t: LoginEvent? -> loadChannel() }

        // load
        binding.contentContainer.showLoading()
    }

    override fun observeViewModel() {
        // Loading and title emissions call loadChannel. The find.loading flag makes these no-ops while a
        // load runs, including the one caused by loadChannel posting loadingState itself.
        getViewModel().loadingState.observe(viewLifecycleOwner) { loadChannel() }
        getViewModel().title.observe(viewLifecycleOwner) { loadChannel() }
        // Each emission replaces all adapter rows, stops the refresh spinner and swaps the loading
        // view for the content.
        getViewModel().items.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            binding.refreshLayout.isRefreshing = false
            binding.contentContainer.showContent()
        }
    }

    /**
     * For example, channel_id music gives channel_music, and with no argument the result is
     * channel_recommend; it is never null.
     */
    override fun getPageName(): String? {
        return "channel_" + channelId
    }

    fun getViewModel(): FindViewModel {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(FindViewModel::class.java)
        }
        // Replace a view model whose scope has been cancelled, keeping its live data
        if (!viewModel!!.viewModelScope.coroutineContext.isActive) {
            // The title, items and loadingState live data are carried over, so observers
            // registered in observeViewModel keep receiving what the new model posts.
            val newValue = ViewModelProvider(this)
                .get(FindViewModel::class.java)
            newValue.title = viewModel!!.title
            newValue.items = viewModel!!.items
            newValue.loadingState = viewModel!!.loadingState
            viewModel = newValue
        }
        return viewModel!!
    }

    fun loadChannel() {
        val find = getViewModel()
        val channel = channelId

        val isRecommend = channelId == "recommend"
        // A call made while a load is running does nothing. The flag is set before loadingState is
        // posted, and the lambda passed to launch clears it.
        if (!find.loading) {
            find.loading = true
            find.loadingState.postValue(true)

            // firebaseDynamicLink is preferred; when it is blank, normalIntentDeepLinkUrl is used.
            var referrer: String = ReferrerPrefs.firebaseDynamicLink
            if (referrer.isBlank()) {
                referrer = ReferrerPrefs.normalIntentDeepLinkUrl
            }
            // Only the recommend channel gives the repository a referrer. The lambdas clear the
            // loading flag, stop the spinner and show a reconnect prompt with the message, and
            // pass the response to loadFirstFetch with the referrer or an empty string.
            find.launch(
                FindRepository(channel, if (isRecommend) referrer else null),
                { find.loading = false },
                { _, msg ->
                    binding.refreshLayout.isRefreshing = false
                    binding.contentContainer.showReconnect(msg)
                },
                { resp -> find.loadFirstFetch(if (isRecommend) referrer else "", resp) }
            )
        }
    }
}
