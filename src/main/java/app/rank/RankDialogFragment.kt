/*
 * Shows a paged rank list for the book whose id comes from the "bookid" fragment argument.
 * inflateBinding builds a RankDetailBinding from the layout and throws naming the first missing
 * child. setupViews installs a VisibilityCallbackLinearLayoutManager whose visibility callback
 * asks the view model for the next page, and sets RankDelegates as the adapter. loadRank requests
 * the rank list for the book. observeViewModel sends loading state, rank detail, items and the
 * pair value to CollectionObserver instances tagged 0 to 3 and shows messages as toasts.
 */
package app.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.RankDetailFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import databinding.RankDetailBinding
import app.fm.adapter.RankDelegates
import fm.kaka.android.R
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.fm.callbacks.FmRankViewModel
import app.fm.callbacks.ToastObserver

/**
 * Rank fragment.
 */
@Route(path = "/fm/RankDialogFragment")
class RankDialogFragment : RankDetailFragment() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * With no arguments bookId is null and loadRank does nothing; with arguments but no "bookid"
     * key, Bundle.getLong gives 0, which is still requested.
     */
    private val bookId by lazy { arguments?.getLong("bookid") }
    @JvmField
    val rankAdapter = RankDelegates()
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
     * changes; lazy creates it on first use.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FmRankViewModel::class.java) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.fm_dialog_fragment_rank, container, false)
        // id tracks the lookup in progress so the exception below names the first missing view.
        var id = R.id.cl_head
        val clHead = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_head)
        if (clHead != null) {
            id = R.id.content_container
            val contentContainer = ViewBindings.findChildViewById<ContentContainer>(view, R.id.content_container)
            if (contentContainer != null) {
                val root = view as ConstraintLayout
                id = R.id.rv_rank
                val rvRank = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_rank)
                if (rvRank != null) {
                    id = R.id.tv_head_content
                    val tvHeadContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_head_content)
                    if (tvHeadContent != null) {
                        id = R.id.tv_head_title
                        val tvHeadTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_head_title)
                        if (tvHeadTitle != null) {
                            // The root ConstraintLayout is passed in two constructor slots.
                            return RankDetailBinding(root, clHead, contentContainer, root, rvRank, tvHeadContent, tvHeadTitle)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadRank() {
        bookId?.let {
            viewModel.getRankList(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = binding as RankDetailBinding

        val rv  = binding.rvRank
        val linearLayoutManager = VisibilityCallbackLinearLayoutManager(requireContext())
        // Loads the next page when the tracked items become visible.
        linearLayoutManager.attachVisibilityTracking(
            lifecycle,
            linearLayoutManager,
            rankAdapter,
            callback = VisibilityCallbackFactory(rankAdapter).createCallback {
                viewModel.loadNext()
            }
        )
        rv.layoutManager = linearLayoutManager

        (binding as RankDetailBinding).rvRank.adapter = rankAdapter
    }

    override fun observeViewModel() {
        // The tag tells the shared CollectionObserver which stream it handles: 0 loading, 1 rank
        // detail, 2 items, 3 pair. Observing with viewLifecycleOwner drops these observers when
        // the view is destroyed, so a recreated view does not receive updates twice.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, CollectionObserver(this, 0))
        viewModel.rankDetailLiveData.observe(viewLifecycleOwner, CollectionObserver(this, 1))
        viewModel.itemsLiveData.observe(viewLifecycleOwner, CollectionObserver(this, 2))
        viewModel.pairLiveData.observe(viewLifecycleOwner, CollectionObserver(this, 3))
        viewModel.messageLiveData.observe(viewLifecycleOwner, ToastObserver.messageObserver)
    }
}
