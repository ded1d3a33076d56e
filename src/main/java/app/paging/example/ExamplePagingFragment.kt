/*
 * Shows a paged feed in a list with pull-to-refresh. onCreateView inflates the binding, then
 * onViewCreated builds a MultiTypeAdapter, which picks a binder by item class. It wraps that
 * adapter with a footer in a ConcatAdapter and attaches the view model's paging LiveData. The
 * footer mirrors the append load state, and the refresh spinner mirrors the refresh load state.
 */
package app.paging.example

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ScreenObserver
import app.binding.ToolbarListBinding
import app.fm.callbacks.ActionDispatcher
import examples.Example2Adapter
import examples.Example2Item
import examples.ExampleAdapter
import examples.ExampleItem
import kotlinx.coroutines.flow.collectLatest
import fenmevik.FooterLoadStateAdapter
import fenmevik.MultiTypeAdapter
import viewmodel.FeedViewModel
import viewmodel.FeedViewModelImpl

class ExamplePagingFragment : Fragment() {
    companion object {
        const val START_INDEX = 0
    }

    private val viewModel by viewModels<FeedViewModel> { FeedViewModelImpl() }

    private lateinit var binding: ToolbarListBinding
    /**
     * This is lateinit and assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedAdapter: MultiTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map keys are item classes: an ExampleItem goes to ExampleAdapter, and an
        // Example2Item goes to Example2Adapter.
        feedAdapter = MultiTypeAdapter(
            mapOf(
                ExampleItem::class.java to ExampleAdapter(),
                Example2Item::class.java to Example2Adapter()
            )
        )

        binding.swipeRefresh.setOnRefreshListener(ActionDispatcher(this))
        binding.feedList.apply {
            layoutManager = LinearLayoutManager(context)

            val footer = FooterLoadStateAdapter(feedAdapter)
            // Each load state change pushes only the append state to the footer, so the footer
            // reflects loading at the end of the list.
            feedAdapter.addLoadStateListener { footer.loadState = it.append }
            // The ConcatAdapter places the footer rows after all the feed rows.
            adapter = ConcatAdapter(feedAdapter, footer)
        }

        // Observing through viewLifecycleOwner stops delivery when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel.pagingLiveData.observe(viewLifecycleOwner, ScreenObserver(this))

        // feed observer
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest drops stale handling when a newer state arrives. The spinner shows
            // only while refresh is LoadState.Loading; for example, NotLoading hides it.
            feedAdapter.loadStateFlow.collectLatest {
                binding.swipeRefresh.isRefreshing =
                    it.refresh is LoadState.Loading
            }
        }

    }
}
