/*
 * Shows a collection's reward ranking list. Its FmRankViewModel lives in the host activity's
 * ViewModelStore, so it is shared with anything else in that activity that asks for the same
 * class. setupViews wires up three things: the header click, which opens the monthly ranking page
 * and logs one event to both trackers; the reward button, which adds a gift dialog for the current
 * collection; and the list, whose visibility callback asks the view model for the next page.
 * observeData routes the view model's LiveData into RankObserver instances told apart by an index,
 * and routes messages into a toast observer.
 */
package app.fm.callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.fm.data.GetCollectionRankDetail
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import app.base.BaseBindingFragment
import app.data.model.Collection2
import app.fm.adapter.RankDelegates
import app.itemvisibility.VisibilityCallbackFactory as VisibilityListenerBuilder
import app.itemvisibility.attachVisibilityTracking
import app.text.ViewUtils
import analytics.TrackerHolder
import app.bundle.BundleBuilder as ParamBundle
import router.Router
import databinding.FmFragmentRankBinding

@Route(path = "/fm/FmRankFragment")
class FmRankFragment : BaseBindingFragment<FmFragmentRankBinding>() {

    /**
     * Uses the activity's store and factory, so the instance outlives this fragment's view and
     * survives the fragment being recreated within the same activity.
     */
    val viewModel by createViewModelLazy(FmRankViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    /**
     * Bundle.getLong yields 0 when the "bookid" key is absent, and the field also stays 0 when
     * there are no arguments; it is sent as collection_id in the header click event.
     */
    var bookId: Long = 0
    /**
     * While this is null, tapping the reward button does nothing.
     */
    var collection: Collection2? = null
    val rankItems = mutableListOf<GetCollectionRankDetail.RankItem>()

    var adapter = RankDelegates()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FmFragmentRankBinding {
        return FmFragmentRankBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews(savedInstanceState: Bundle?) {
        (binding!! as FmFragmentRankBinding).run {
            ViewUtils.onClick(clHead) {
                Router.getInstance().build("/book/RankActivity").withString("type", "monthly_ranking").navigation()
                val params = ParamBundle(9, null)
                params.put("collection_id", bookId)
                val bundle = params.value as Bundle
                // The same bundle goes to both trackers, and a tracker that is null is skipped by
                // the safe call.
                TrackerHolder.primary?.logDetailedEvent("reward_card_click", "collection", null, bundle)
                TrackerHolder.secondary?.logDetailedEvent("reward_card_click", "collection", null, bundle)
            }
            ViewUtils.onClick(btnReward) {
                collection?.let {
                    val fragment = Router.getInstance().build("/fm/GiftDialogFragment")
                        .withParcelable("collection", it)
                        .navigation() as Fragment
                    // The fragment is added without a container view, tagged with its route path.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(fragment, "/fm/GiftDialogFragment")
                        .commit()
                }
            }

            val llm = VisibilityCallbackLinearLayoutManager(requireContext())
            // The callback built over the adapter calls loadNext. The view model drops the call
            // while a request is running, and once no callback URL is left it only republishes the
            // current items.
            val listener = VisibilityListenerBuilder(adapter).createCallback {
                viewModel.loadNext()
            }
            llm.attachVisibilityTracking(lifecycle, llm, adapter, callback = listener)
            rvRank.layoutManager = llm
            rvRank.adapter = adapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        // The int tells each RankObserver which source it observes: 0 for the loading flag, 1 for
        // the detail response, 2 for list items and 3 for the error code and message. Observing
        // with viewLifecycleOwner detaches these observers when the view is destroyed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, RankObserver(this, 0))
        viewModel.rankDetailLiveData.observe(viewLifecycleOwner, RankObserver(this, 1))
        viewModel.itemsLiveData.observe(viewLifecycleOwner, RankObserver(this, 2))
        viewModel.pairLiveData.observe(viewLifecycleOwner, RankObserver(this, 3))
        viewModel.messageLiveData.observe(viewLifecycleOwner, ToastObserver.messageObserver)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        try {
            // Rebinds every row on each resume; any exception thrown by the adapter here is
            // swallowed.
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bookId comes from the "bookid" argument the collection page passes; arguments survive
        // recreation.
        arguments?.let {
            bookId = it.getLong("bookid")
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
