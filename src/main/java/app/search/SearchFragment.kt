/*
 * Shows search results in a recycler view and fetches further pages as the list is scrolled.
 * initData reads the "keyword" argument and passes it to search, which asks the view model for the
 * first page of the "page" kind. The view model's loading, items, errorMessage and toastMessage
 * values then switch the container between its loading, empty, content and warning states. Tapping
 * a user row runs the follow or unfollow coroutine, chosen by the user's current isFollow flag.
 * The view model's cursor is the state that links one page to the next.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.edit.personal.ClickHandler
import app.binding.RecyclerContainerBinding
import app.itemvisibility.VisibilityCallbackFactory
import app.toast.ToastUtils
import app.itemvisibility.attachVisibilityTracking
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.main.search.SearchActivity
import com.norronex.main.search.SearchRepository
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import kotlinx.coroutines.launch
import search.SearchAdapter
import search.SectionTitleDelegate
import search.SectionTitleListener
import search.UserDelegate
import search.UserItemListener

/**
 * 搜索结果: the users and collections found for a keyword. The "page" argument picks the result
 * kind ("0" both, "user", "collection"); the "keyword" argument is the query.
 */
@Route(path = "/search/SearchFragment")
class SearchFragment : BaseBindingFragment<RecyclerContainerBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Page and keyword go into the arguments, where initData and search read them back; a null
         * keyword means initData requests nothing.
         */
        fun newInstance(page: String, keyword: String?): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply {
                putString("page", page)
                putString("keyword", keyword)
            }
        }
    }

    /**
     * Created on first use and scoped to this fragment, so each SearchFragment keeps its own
     * results and cursor.
     */
    val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    private val adapter = SearchAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerContainerBinding =
        RecyclerContainerBinding.inflate(inflater, container, false)

    override fun setupViews(savedInstanceState: Bundle?) {
        val manager = VisibilityCallbackLinearLayoutManager(requireContext())
        // The callback built by VisibilityCallbackFactory runs loadNext, which only fetches while
        // the view model holds a cursor.
        manager.attachVisibilityTracking(
            lifecycle, manager, adapter,
            callback = VisibilityCallbackFactory(adapter).createCallback { loadNext() }
        )
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter.userListener = object : UserItemListener {
            override fun onUserSelected(model: UserDelegate.UserModel) {
                // Rows without a user id are ignored. The coroutine runs in the fragment's
                // lifecycle scope, not the view's.
                val uid = model.user.userId ?: return
                lifecycleScope.launch {
                    if (model.user.isFollow) {
                        unfollowCoroutine(uid, searchViewModel, model)
                    } else {
                        followCoroutine(uid, searchViewModel, model)
                    }
                }
            }
        }
        // "More" on the users' section opens the users' tab of the search screen.
        adapter.sectionTitleListener = object : SectionTitleListener {
            override fun onSectionTitleSelected(model: SectionTitleDelegate.SectionTitleModel) {
                (activity as? SearchActivity)?.showTab(SearchActivity.USER_TAB)
            }
        }
        // Retry searches again with the page and keyword kept by the view model.
        binding.rightContainer.setWarningClickListener(ClickHandler(this))
    }

    override fun observeViewModel() {
        searchViewModel.loading.observe(viewLifecycleOwner) {
            // The loading state only replaces an empty list, so fetching a later page leaves the
            // rows already shown on screen.
            if (it == true && adapter.items.isEmpty()) binding.rightContainer.showLoading()
        }
        searchViewModel.items.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            if (it.isEmpty()) binding.rightContainer.showEmpty() else binding.rightContainer.showContent()
        }
        searchViewModel.errorMessage.observe(viewLifecycleOwner) {
            // Null or blank messages leave the container as it is.
            if (!it.isNullOrBlank()) binding.rightContainer.showWarning(it)
        }
        searchViewModel.toastMessage.observe(viewLifecycleOwner) { ToastUtils.showLong(it) }
    }

    override fun initData() {
        search(arguments?.getString("keyword"))
    }

    /** Searches this page's kind for the keyword; a blank keyword requests nothing. */
    fun search(keyword: String?) {
        if (keyword.isNullOrBlank()) return
        // With no "page" argument, "0" is used, which asks for both kinds.
        searchViewModel.search(arguments?.getString("page") ?: "0", keyword)
    }

    private fun loadNext() {
        val cursor = searchViewModel.cursor
        // A null or blank cursor means there is no further page.
        if (cursor.isNullOrBlank()) return
        // The repository is built with the cursor. Failures are posted to toastMessage, which may
        // be done from any thread, and appear as a long toast rather than the warning state, so
        // rows already loaded stay visible.
        searchViewModel.launch(SearchRepository(callback = cursor), null, { _, msg ->
            searchViewModel.toastMessage.postValue(msg)
        }) { searchLoadNextCoroutine(it, searchViewModel) }
    }
}
