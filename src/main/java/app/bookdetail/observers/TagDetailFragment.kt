/*
 * Shows the collections of one category or tag, backed by CategoryDetailViewModel. createBinding
 * inflates a ContentContainer that holds the list. onViewCreated attaches the adapter and a layout
 * manager whose visibility callback loads the next page. observeData sends four LiveData streams
 * to CategoryDetailObserver, each with its own index, and loadData starts the first request, using
 * the category id or, failing that, the book tag's id.
 */
package app.bookdetail.observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingFragment
import app.binding.ContentRecyclerBinding
import app.data.model.CollectionCategory
import app.edit.personal.ClickHandler
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import com.norronex.main.book.BookCategoryRepository
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R

class TagDetailFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Argument 0 selects the collection binders.
     */
    @JvmField val adapter: DetailAdapter = DetailAdapter(0)

    private val bookTag: CollectionCategory? by lazy {
        arguments?.getParcelable(KEY_BOOK_TAG)
    }

    /**
     * Bundle.getLong returns 0 when the key is absent, so this is null only when there are no
     * arguments.
     */
    private val categoryId: Long? by lazy {
        arguments?.getLong(KEY_CATEGORY_ID)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        val view = inflater.inflate(R.layout.tag_detail_fragment, container, false)
        // The same ContentContainer serves as both the root and the container in the binding.
        val root = view as ContentContainer
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.contentcontainer_content)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.contentcontainer_content)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ContentRecyclerBinding(root, root, recyclerView)
    }

    override fun loadData() {
        loadInitialData()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding<ContentRecyclerBinding>().recyclerView.adapter = adapter
        val recyclerView = binding<ContentRecyclerBinding>().recyclerView
        val manager = VisibilityCallbackLinearLayoutManager(requireContext())
        manager.attachVisibilityTracking(
            lifecycle,
            manager,
            adapter,
            callback = VisibilityCallbackFactory(adapter).createCallback {
                // Loads the next page once the end of the list becomes visible
                when {
                    // A request is already in flight, so nothing is started.
                    viewModel.loading -> {}
                    // With no cursor there is no next page; the list is only republished, and it
                    // has no loading row.
                    viewModel.cursor.isNullOrBlank() -> {
                        viewModel.rebuildItems()
                    }
                    else -> {
                        // The flag is set before launch so repeated visibility callbacks cannot
                        // start duplicate requests; collections are not cleared here, so the new
                        // page is appended.
                        viewModel.loading = true
                        viewModel.launch(
                            BookCategoryRepository(callback = viewModel.cursor),
                            { viewModel.loading = false },
                            { _, e -> viewModel.title.postValue(e) },
                            { viewModel.applyResponse(it) }
                        )
                    }
                }
            }
        )
        // The manager is attached after tracking is set up on it.
        recyclerView.layoutManager = manager
        binding<ContentRecyclerBinding>().recyclerView.isEnabled = true
        binding<ContentRecyclerBinding>().leftContainer.setWarningClickListener(ClickHandler(this))
        // The container starts in its loading state until the observers receive data.
        binding<ContentRecyclerBinding>().leftContainer.showLoading()
    }

    override fun observeData() {
        // The index tells CategoryDetailObserver which stream it handles; the view lifecycle owner
        // removes these observers when the view is destroyed.
        viewModel.loadingState.observe(this.getViewLifecycleOwner(),CategoryDetailObserver(this,0))
        viewModel.items.observe(this.getViewLifecycleOwner(),CategoryDetailObserver(this,1))
        viewModel.titleData.observe(this.getViewLifecycleOwner(),CategoryDetailObserver(this,2))
        viewModel.subtitle.observe(this.getViewLifecycleOwner(),CategoryDetailObserver(this,3))
    }

    fun loadInitialData() {
        // A category id of 0, whether absent or explicit, falls back to the book tag's tagId and
        // loads nothing if either is null; any other value, null included, goes straight to
        // loadFirst.
        if (categoryId == 0L) {
            if (bookTag != null) bookTag!!.tagId?.let { viewModel.loadFirst(it) }
        }else viewModel.loadFirst(categoryId)
    }
    /**
     * Created by ViewModelProvider on first use and scoped to this fragment, so loaded pages
     * outlive view recreation.
     */
    val viewModel: CategoryDetailViewModel by lazy {
        ViewModelProvider(this).get(CategoryDetailViewModel::class.java)
    }

    companion object {
        const val DEFAULT_ID = 0
        /**
         * Argument keys read by the lazy categoryId and bookTag properties.
         */
        const val KEY_CATEGORY_ID: String = "key_category_id"
        const val KEY_BOOK_TAG: String = "key_book_tag"
    }
}
