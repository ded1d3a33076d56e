/*
 * Shows a paged, pull-to-refresh list of users for the userId argument and leaves the view model
 * to subclasses. initView wires the RecyclerView, whose visibility tracking asks the view model
 * for the next page, and routes swipe refresh, the retry button and follow events to loadData,
 * which restarts from the first page. initObserver binds the view model's loading flag, error
 * message and item list to the refresh spinner, error view and adapter, so every list update
 * arrives through LiveData.
 */
package app.staruser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import app.bookdetail.observers.DetailAdapter
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.util.AppResources
import app.view.StarUserListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.FollowEvent
import com.norronex.toolkit.bus.MLiveEventBus
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R

@Route(path = "/mine/StarUserListFragment")
abstract class StarUserListFragment<T : BaseStarUserViewModel> : BaseBindingFragment<ViewBinding>() {
    /**
     * Falls back to -1 when the argument is missing; that value still reaches loadFirst and
     * loadNext.
     */
    private val userId by lazy { arguments?.getLong("userId") ?: -1L }

    var adapter = DetailAdapter(1)

    abstract fun getViewModel(): T

    companion object {
        const val START_POSITION = 0
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return StarUserListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadData()
    }

    override fun initView(bundle: Bundle?) {
        with(binding as StarUserListBinding) {
            recyclerView.run {
                this.layoutManager = VisibilityCallbackLinearLayoutManager(requireContext()).apply {
                    attachVisibilityTracking(
                        lifecycle = this@StarUserListFragment.lifecycle,
                        recyclerView = this,
                        adapter = this@StarUserListFragment.adapter,
                        // loads the next page as the list is scrolled on
                        callback = VisibilityCallbackFactory(this@StarUserListFragment.adapter).createCallback {
                            // The view model skips this while a page is loading, and only
                            // republishes the current rows once no cursor remains.
                            getViewModel().loadNext(userId)
                        }
                    )
                }
                adapter = this@StarUserListFragment.adapter
            }
            swipeRefresh.apply {
                setColorSchemeColors(AppResources.getColor(R.color.common_base_color))
                isEnabled = true
            }
            contentContainer.setWarningClickListener { loadData() }
            swipeRefresh.setOnRefreshListener(::loadData)
            // Each FollowEvent reloads the first page while this fragment's view lifecycle is
            // active.
            MLiveEventBus.get<FollowEvent>(FollowEvent.event).observe(viewLifecycleOwner) {
                loadData()
            }

        }
    }


    override fun initObserver() {
        getViewModel().run {
            loadingState.observe(viewLifecycleOwner, this@StarUserListFragment::setRefreshVisible)
            message.observe(viewLifecycleOwner, this@StarUserListFragment::setLoadError)
            items.observe(viewLifecycleOwner, this@StarUserListFragment::setItems)
        }
    }

    override fun loadData() {
        getViewModel().loadFirst(userId)
    }

    fun setRefreshVisible(refreshing: Boolean) {
        (binding as StarUserListBinding).swipeRefresh.isRefreshing = refreshing
    }

    fun setLoadError(message: String) {
        (binding as StarUserListBinding).contentContainer.showReconnect(message)
    }

    /**
     * The view model appends a trailing space row whenever any row exists, so the empty state
     * appears only when there are no users and no further pages.
     */
    fun setItems(items: List<Any?>?) {
        adapter.setItems(items.orEmpty().filterNotNull())
        with((binding as StarUserListBinding).contentContainer) { if (items.isNullOrEmpty()) showEmpty() else showContent() }
    }
}
