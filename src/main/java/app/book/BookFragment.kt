/*
 * Hosts the book category screen. It creates the BookViewModel and the category adapter, wires the
 * search, menu and notification clicks, and binds LiveData observers to the view lifecycle.
 * initData triggers loadData, whose results reach the screen through the BookObserver instances
 * registered in observeData. When the adapter reports a tapped category, the fragment swaps a
 * TagDetailFragment for that category into the detail container as a child fragment.
 */
package app.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.binding.ContentBinding
import app.bookdetail.observers.TagDetailFragment
import app.data.model.CollectionCategory
import app.edit.personal.ClickHandler
import app.text.setOnClick
import app.auth3.UserInfoManager
import analytics.TrackerHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.ShowDrawerEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.Router as NavigationHelper
import router.Router
import ui.redpoint.RedPointStore

@Route(path = "/book/BookFragment")
class BookFragment : BaseBindingFragment<ContentBinding>(), BookCategoryAdapter.CategorySelectListener {

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * This is built in init with this fragment as its listener, so it exists from construction and
     * outlives each view.
     */
    val categoryAdapter: BookCategoryAdapter

    // 使用委托属性延迟加载ViewModel
    val viewModel: BookViewModel by lazy {
        ViewModelProvider(this)[BookViewModel::class.java]
    }

    init {
        categoryAdapter = BookCategoryAdapter(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContentBinding {
        return ContentBinding.inflate(inflater, container, false)
    }

    override fun observeData() {
        // Each observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is not registered twice when the view is recreated. Each of the three sources gets
        // its own BookObserver with a distinct integer.
        viewModel.categories.observe(viewLifecycleOwner, BookObserver(this, 0))
        viewModel.keywordLiveData.observe(viewLifecycleOwner, BookObserver(this, 1))
        RedPointStore.redPointText.observe(viewLifecycleOwner, BookObserver(this, 2))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitleSearch.setOnClick {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                Router.getInstance().build("/search/SearchActivity").navigation()
            }
        }
        binding.ivTitleMenu.setOnClick {
            // The drawer channel is keyed by the hash of ShowDrawerEvent.event turned into a
            // string, so any receiver must subscribe with that same key.
            LiveEventBus.get<ShowDrawerEvent>(ShowDrawerEvent.event.hashCode().toString()).post(ShowDrawerEvent(true))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.ivNotification.setOnClick {
            // The click is logged to each tracker that is present. The red point count is cleared
            // before navigating, whether or not the user is anonymous.
            TrackerHolder.primary?.logDetailedEvent("inbox_click", getPageName(), null, null)
            TrackerHolder.secondary?.logDetailedEvent("inbox_click", getPageName(), null, null)
            RedPointStore.setRedPointNum(0)
            // Anonymous users are sent into the login flow instead of the message screen.
            if (UserInfoManager.isAnonymous()) {
                viewModel.clickLogin(requireContext())
            } else {
                NavigationHelper.navigate("/mine/MessageActivity")
            }
        }

        binding.contentContainer.setWarningClickListener(ClickHandler(this))
    }

    override fun initData() {
        viewModel.loadData()
    }

    /**
     * A null category does nothing. Otherwise the category is passed to the detail fragment as a
     * Parcelable under key_book_tag.
     */
    fun showBookDetail(category: CollectionCategory?) {
        if (category == null) {
            return
        }
        val detailFragment = TagDetailFragment()
        val args = Bundle()
        args.putParcelable("key_book_tag", category)
        detailFragment.arguments = args

        // replace without a back stack entry removes the previous detail fragment. Switching
        // categories therefore shows only the latest one, and back does not step through earlier
        // choices.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.detail, detailFragment, "tag_detail")
            commit()
        }
    }

    override fun getPageName(): String {
        return "category_books"
    }

    /**
     * The adapter calls this after it has updated its selection flags and redrawn. Null is ignored
     * here and again in showBookDetail.
     */
    override fun onCategorySelected(categoryList: CollectionCategory?) {
        if (categoryList == null) {
            return
        }
        showBookDetail(categoryList)
    }
}
