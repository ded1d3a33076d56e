/*
 * Shows one book list in a recycler and loads it page by page using a cursor. loadData calls
 * loadFirst, which fetches the first page for the list id from the arguments, clears earlier items
 * and hands the response to the view model. Later pages are fetched from the visibility callback
 * set up in onViewCreated, using the view model's nextCursor. Both paths check and set the view
 * model's loading flag, so a second request cannot start while one is pending. The view model's
 * LiveData streams are observed in observeData and handed to BookObserver.
 */
package app.booklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics2.EventPostTask
import app.base.BaseBindingFragment
import app.binding.RecyclerPanelBinding
import app.edit.personal.ClickHandler
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import com.norronex.main.booklist.BookListRepository
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import handler.MainHandler as EventBus
import fm.kaka.android.R

class BookListFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Type 0 selects the book list item binder along with the loading, no-more-data and spacing
     * footers; the same adapter is also given to the visibility tracker.
     */
    @JvmField val adapter = BookListTypeRegistry(0)
    val viewModel: BookListViewModel by lazy {
        ViewModelProvider(this).get(BookListViewModel::class.java)
    }
    /**
     * Falls back to -1 only when there are no arguments; a Bundle without a "listid" key yields 0.
     * Either value fails the > 0 check in loadFirst, which then reports "params error".
     */
    private val listId: Long by lazy {
        arguments?.getLong("listid") ?: -1L
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = inflater.inflate(
        R.layout.booklist_detail_fragment,
        container, false
    ).let {
        // The inflated root must be a ContentContainer or the cast throws, and it fills both
        // container slots of the binding. A layout without the recycler view fails at once, with
        // the resource name in the message.
        return@let RecyclerPanelBinding(
            it as ContentContainer,
            it,
            it.findViewById<RecyclerView>(R.id.contentcontainer_content)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        it.resources.getResourceName(R.id.contentcontainer_content)
                    )
                )
        )
    }

    override fun loadData() {
        loadFirst()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val binding = binding<RecyclerPanelBinding>()
        val manager = VisibilityCallbackLinearLayoutManager(requireContext())
        manager.attachVisibilityTracking(
            lifecycle, manager, adapter,
            callback = VisibilityCallbackFactory(adapter).createCallback {
                // Runs on visibility changes and does nothing while any request, first page or
                // next page, is pending.
                if (viewModel.loading) return@createCallback
                val nextCursor = viewModel.nextCursor
                // No cursor means the last page was reached; rebuilding drops the loading footer,
                // because buildItems adds it only for a non-blank cursor.
                if (nextCursor.isNullOrBlank()) {
                    viewModel.buildItems()
                    return@createCallback
                }
                viewModel.loading = true
                // Errors from later pages go to the event bus instead of errorMessage, so they
                // never reach the errorText observer.
                viewModel.launch(BookListRepository(null, nextCursor),
                    { viewModel.loading = false },
                    { _, errorMessage ->
                        EventBus.post(EventPostTask(errorMessage, 1))
                    },
                    {
                        // Appends the page to bookItems and stores its cursor for the next
                        // callback.
                        viewModel.applyPage(it)
                    })
            }
        )
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isEnabled = true
        binding.topContainer.setWarningClickListener(ClickHandler(this))
    }

    override fun observeData() {
        viewModel.loadingState.observe(viewLifecycleOwner, BookObserver(this, 0))
        viewModel.items.observe(viewLifecycleOwner, BookObserver(this, 1))
        viewModel.errorText.observe(viewLifecycleOwner, BookObserver(this, 2))
        viewModel.title.observe(viewLifecycleOwner, BookObserver(this, 3))
    }

    fun loadFirst() {
        if (listId > 0) {
            if (viewModel.loading) return
            viewModel.loading = true
            viewModel.loadingState.postValue(true)
            viewModel.launch(BookListRepository(listId, null),
                { viewModel.loading = false; viewModel.loadingState.postValue(false) },
                { _, errorMessage ->
                    viewModel.errorMessage.postValue(errorMessage)
                },
                {
                    // Clearing first makes a reload replace the list instead of appending the
                    // first page a second time.
                    viewModel.bookItems.clear()
                    viewModel.applyPage(it)
                    // The title is posted only when the response carries one.
                    it.data?.title?.let { title -> viewModel.title.postValue(title) }
                })
        } else {
            // Turns off the loading indicator, which starts out true, before reporting the bad
            // argument.
            viewModel.loadingState.postValue(false)
            viewModel.errorMessage.postValue("params error")
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
