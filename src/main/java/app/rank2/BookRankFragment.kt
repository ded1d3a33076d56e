/*
 * Shows a ranking list: once resumed, it requests rankings of the type named in the fragment
 * arguments. requestRanking writes loading state, errors, items and title into BookRankViewModel,
 * whose LiveData drives the RecyclerView through RankingObserver instances, and whose loading flag
 * blocks a second request while one runs.
 */
package app.rank2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.binding.RecyclerContainerBinding
import app.edit.personal.ClickHandler
import app.itemvisibility.attachVisibilityTracking
import app.list.footer.CommonSpaceDelegate.SpaceModel
import app.util.AppResources
import com.norronex.main.ranking.BookRankRepository
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R

/**
 * 榜单页
 */
class BookRankFragment : BaseBindingFragment<RecyclerContainerBinding>() {
    companion object {
        const val ZERO_VALUE = 0
    }

    @JvmField val adapter = RankAdapters()
    /**
     * Reads the "type" argument once; a missing bundle or key gives an empty string, which
     * requestRanking rejects.
     */
    private val typeLazy = lazy { arguments?.getString("type").orEmpty() }
    private val viewModelLazy = lazy { ViewModelProvider(this).get(BookRankViewModel::class.java) }
    val viewModel: BookRankViewModel get() = viewModelLazy.value

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerContainerBinding =
        RecyclerContainerBinding.inflate(inflater, container, false)

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding!! as RecyclerContainerBinding).recyclerView.run {
            val layoutManager = VisibilityCallbackLinearLayoutManager(requireContext())
            layoutManager.attachVisibilityTracking(
                lifecycle,
                VisibilityCallbackLinearLayoutManager(requireContext()),
                this@BookRankFragment.adapter
            )
            setLayoutManager(layoutManager)
            adapter = this@BookRankFragment.adapter
            isEnabled = true
        }
        (binding!! as RecyclerContainerBinding).rightContainer.setWarningClickListener(ClickHandler(this))
    }

    override fun loadData() {
        // launchWhenResumed holds the request until the fragment reaches RESUMED, and suspends it
        // while the fragment is below that state.
        lifecycleScope.launchWhenResumed {
            requestRanking()
        }
    }

    override fun observeViewModel() {
        // Each stream gets its own RankingObserver, told apart by index 0 to 3 in the order
        // loading, items, errors, title.
        viewModel.isLoading.observe(viewLifecycleOwner, RankingObserver(this, 0))
        viewModel.items.observe(viewLifecycleOwner, RankingObserver(this, 1))
        viewModel.errorMessages.observe(viewLifecycleOwner, RankingObserver(this, 2))
        viewModel.title.observe(viewLifecycleOwner, RankingObserver(this, 3))
    }

    /**
     * 获取排行榜
     */
    fun requestRanking() {
        viewModel.run {
            val type = typeLazy.value
            // A blank type fails fast: loading is switched off and "params error" is posted,
            // without setting the flag or calling the repository.
            if (type.isNullOrBlank()) {
                isLoading.postValue(false)
                errorMessage.postValue("params error")
            } else if (!loading) {
                loading = true
                isLoading.postValue(true)
                launch(
                    baseRepository = BookRankRepository(type, 100),
                    onComplete = {
                        loading = false
                        isLoading.postValue(false)
                    },
                    onError = { _: Int, msg: String -> errorMessage.postValue(msg) },
                    success = { response: BookRankRepository.Rsp ->
                        entries.clear()
                        response.data?.collections?.forEach { collection ->
                            entries.add(CollectionRankAdapter.CollectionItem(collection, type))
                        }
                        val newItems: MutableList<Any> = ArrayList<Any>().apply {
                            // entries was cleared before refilling, so each success replaces the
                            // previous ranking; newItems is a separate list posted to items.
                            addAll(entries)
                            // A bottom spacer the height of the player control bar is added only
                            // when there are entries: 3 collections give 4 items, none gives an
                            // empty list.
                            if (size > ZERO_VALUE) add(SpaceModel(null, AppResources.getDimensionPixelSize2(R.dimen.player_control_action_bar_height)))
                        }
                        items.postValue(newItems)
                        title.postValue(AppResources.getString2(R.string.main_ranking_board))
                    }
                )
            }
        }
    }
}
