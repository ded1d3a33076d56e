/*
 * Shows a reward dialog for the collection passed in the arguments: collection and author details,
 * a two-column grid of gifts, the balance, the cost and a send button. loadPreGift starts the load
 * in GiftViewModel. observeData copies the view model's LiveData into the views and into the cost
 * and balance fields. A send tap compares those two fields to choose between submitting and
 * leaving for the task tab. A gift tap changes the selection in the view model, which reposts the
 * data and leads to a full rebind. Opening the dialog and submitting each log the same event to
 * both trackers.
 */
package gift

import analytics.TrackerHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.RankDetailFragment
import com.alibaba.android.arouter.facade.annotation.Route
import databinding.GiftBinding
import app.text.loadImage
import app.text.loadRoundedImage
import app.text.onClick
import app.bundle.BundleBuilder
import app.data.model.Collection2
import router.Router
import util.toSafeLong

@Route(path = "/fm/GiftDialogFragment")
class GiftDialogFragment : RankDetailFragment() {
    val collection by lazy { arguments?.getParcelable<Collection2>("collection") }
    /**
     * A missing key gives 0 and missing arguments give null; the logging code turns null into 0.
     */
    val chapterId by lazy { arguments?.getLong("chapterid") }
    val giftAdapter = GiftAdapter(::onClickItem)
    val viewModel by lazy {
        ViewModelProvider(this).get(GiftViewModel::class.java)
    }
    /**
     * Used only for logging, where it is sent as a 1-based type.
     */
    var selectedIndex = DEFAULT_POSITION
    /**
     * Both fields stay 0 until the first data arrives.
     */
    var cost = 0
    var balance = 0

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup
    ): ViewBinding {
        return GiftBinding.inflate(inflater, container, false)
    }

    override fun loadPreGift() {
        // If the collection or its id is null, no load is started.
        collection?.collectionId?.toLong()?.let { viewModel.loadData(it) }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding!! as GiftBinding).recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        (binding!! as GiftBinding).recyclerView.adapter = giftAdapter
        (binding!! as GiftBinding).tvSend.onClick {
            // Equal values still submit. With cost 10, a balance of 10 submits, while a balance of
            // 9 opens the task tab and closes the dialog.
            if (cost <= balance) {
                collection?.collectionId?.toLong()?.let { collectionId ->
                    viewModel.submit(collectionId)
                    val from = (activity as BaseActivity<*>).pageName()
                    val bundle = BundleBuilder().apply {
                        putLong("chapter_id", chapterId ?: 0L)
                        putLong("collection_id", collectionId)
                        // The first gift is logged as type 1.
                        putInt("type", selectedIndex + 1)
                    }.bundle
                    TrackerHolder.primary?.logDetailedEvent("reward_submit_click", from, null, bundle)
                    TrackerHolder.secondary?.logDetailedEvent("reward_submit_click", from, null, bundle)
                }
            } else {
                Router.getInstance().build("/main/MainActivity")
                        .withString("tabid", "task")
                        .navigation()
                dismiss()

            }
        }
        (binding!! as GiftBinding).clAuthor.onClick {
            Router.getInstance().build("/mine/PersonalCenterActivity").withLong("userId", collection?.author?.userId.toSafeLong())
                    .withLong("authorId", collection?.author?.authorId.toSafeLong()).navigation()
        }
        (binding!! as GiftBinding).ivCollectionCover.loadRoundedImage(collection?.cover, 8f)
        (binding!! as GiftBinding).tvCollectionName.text = collection?.title
        (binding!! as GiftBinding).tvAuthorName.text = collection?.author?.name
        (binding!! as GiftBinding).ivAuthorAvatar.loadImage(collection?.author?.profileImage)

        // The popup event is logged only when the host is a BaseActivity, because pageName comes
        // from that type.
        if (activity is BaseActivity<*>) {
            val from = (activity as BaseActivity<*>).pageName()
            val bundle = BundleBuilder().apply {
                putLong("chapter_id", chapterId ?: 0L)
                putLong("collection_id", collection?.collectionId?.toLong() ?: 0L)
            }.bundle
            TrackerHolder.primary?.logDetailedEvent("reward_popup_show", from, null, bundle)
            TrackerHolder.secondary?.logDetailedEvent("reward_popup_show", from, null, bundle)
        }

    }

    override fun observeData() {
        viewModel.preGiftLiveData.observe(viewLifecycleOwner, { data ->
            val giftBinding = binding!! as GiftBinding
            // An index with no matching item gives null. The cost then shows 0, and the balance
            // falls back to silver.
            val selected = data?.skuList?.getOrNull(viewModel.selectedPosition)
            // The balance shown and compared is the one of the selected gift's coin type.
            balance = (if (selected?.coinsType == "GOLD") data?.gold else data?.silver) ?: 0
            giftBinding.tvBalance.text = balance.toString()
            giftBinding.tvCostNum.text = (selected?.price ?: 0).toString()
            giftAdapter.gifts = data?.skuList
            cost = selected?.price ?: 0
            // Needs a full refresh because the adapter has no diffing and its click positions are
            // fixed at bind time.
            giftAdapter.notifyDataSetChanged()
            if (giftAdapter.gifts.isNullOrEmpty()) {
                giftBinding.viewSpec.visibility = View.GONE
                giftBinding.viewSpecTop.visibility = View.GONE
                giftBinding.tvSend.visibility = View.GONE

            }
        })
        // While loading, the loading panel replaces the collection panel.
        viewModel.loadingLiveData.observe(this, {
            val giftBinding = binding!! as GiftBinding
            if (it) {
                giftBinding.clLoading.visibility = View.VISIBLE
                giftBinding.clCollection.visibility = View.GONE
            } else {
                giftBinding.clLoading.visibility = View.GONE
                giftBinding.clCollection.visibility = View.VISIBLE
            }
        })
        // A failure of the load request is posted here and closes the dialog.
        viewModel.submitErrorLiveData.observe(this, {
            dismiss()
        })
        // The send button is disabled while a send is in flight, which blocks repeated submits.
        viewModel.submittingLiveData.observe(this, { submitting ->
            if (submitting) {
                (binding!! as GiftBinding).tvSend.isEnabled = false
            } else {
                (binding!! as GiftBinding).tvSend.isEnabled = true
            }
        })
        viewModel.balanceLiveData.observe(this, {
            balance = it.toInt()
            (binding!! as GiftBinding).tvBalance.text = it.toString()
        })

        viewModel.sendErrorLiveData.observe(this, { })
    }

    private fun onClickItem(position: Int) {
        // This must be set before updateSelection, which reads it to choose the item to flag. The
        // repost then refreshes the grid, cost and balance.
        viewModel.selectedPosition = position
        viewModel.updateSelection(viewModel.preGift)
        selectedIndex = position
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
