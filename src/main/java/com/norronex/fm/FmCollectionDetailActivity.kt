/*
 * Shows one collection's detail page for the "bookid" intent extra, and closes at once when that
 * extra is 0. loadData asks FmCollectionViewModel for the detail. Four CollectionDetailObserver
 * instances, tagged 0 to 3, receive the view model's status, result and detail streams plus one
 * LiveEventBus channel. The activity also exposes public subscribed and read-only flags, along
 * with methods that update the subscribe button and the subscriber count.
 */
package com.norronex.fm

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.data.event.LibraryEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import util.ParseUtils.toLong as stringToLong
import app.fm.databinding.CollectionDetailBinding
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.edit.personal.ClickHandler
import app.data.model.Collection2 as Collection
import app.text.onClick
import app.util.DurationFormatter
import app.fm.callbacks.CollectionDetailObserver
import app.fm.callbacks.FmCollectionViewModel

@Route(path = "/fm/FmCollectionDetailActivity")
class FmCollectionDetailActivity : BaseActivity<CollectionDetailBinding>() {

    /**
     * Stays null until something assigns it. While it is null, the share and subscribe clicks
     * return without doing anything.
     */
    @JvmField
    var collection: Collection? = null
    private var subscribed = false
    private var readOnly = false

    val bookId: Long by lazy {
        intent.getLongExtra("bookid", 0)
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(FmCollectionViewModel::class.java)
    }

    override fun createBinding(): CollectionDetailBinding {
        return CollectionDetailBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        if (bookId == 0L) {
            finish()
            return
        }
        binding.ivClose.onClick {
            finish()
        }

        binding.ivShare.onClick {
            lifecycleScope.launch(Dispatchers.Main) {
                collection ?: return@launch
                shareCollectionDetail()
            }
        }
        binding.tvSubscribed.onClick {
            lifecycleScope.launch(Dispatchers.Main) {
                collection ?: return@launch
                refreshCollectionDetail()
            }
        }

        binding.contentContainer.setWarningClickListener(ClickHandler(this))
        binding.clAuthor.onClick {
            // Author ids are stored as strings and are converted with stringToLong before being
            // passed to the personal center route.
            ARouter.getInstance().build("/mine/PersonalCenterActivity").withLong("userId", stringToLong(collection?.author?.userId))
                .withLong("authorId", stringToLong(collection?.author?.authorId)).navigation()
        }
    }

    override fun bindObservers() {
        super.bindObservers()
        // Each source gets its own observer instance, which differs from the others only by the
        // integer passed along with this activity.
        viewModel.statusLiveData.observe(this, CollectionDetailObserver(this, 0))
        viewModel.resultLiveData.observe(this, CollectionDetailObserver(this, 1))
        viewModel.detailLiveData.observe(this, CollectionDetailObserver(this, 2))
        // The bus key is the string form of LibraryEvent.event's hash code, so anything posting to
        // this channel must derive the same key.
        val event = LiveEventBus.get<Any>(LibraryEvent.event.hashCode().toString())
        event.observe(this, CollectionDetailObserver(this, 3))
    }

    override fun loadData() {
        viewModel.loadDetail(bookId)
    }

    override fun getPageName(): String {
        return "collection_detail"
    }


    /**
     * The read-only and subscribed flags are plain state and do not change any view themselves;
     * setSubscribedState and updateSubscribeCount are what change the display.
     */
    fun readOnly(): Boolean {
        return readOnly
    }

    override fun canSwipeBack(): Boolean {
        return true
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    fun subscribed(): Boolean {
        return subscribed

    }

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    fun setSubscribedState(isSubscribed: Boolean) {
        // The selection state and the label change together so that the button's look matches its
        // text.
        binding.tvSubscribed.isSelected = isSubscribed
        if (isSubscribed) {
            binding.tvSubscribed.setText(R.string.library_in)
        } else {
            binding.tvSubscribed.setText(R.string.library_plus)
        }
    }

    // Adjusts the local subscriber count and refreshes its label
    fun updateSubscribeCount(subscribed: Boolean) {
        // With subNum 5, subscribing gives 6 and unsubscribing gives 4, while a null subNum
        // becomes 1 or 0. When collection is null, no count is stored and the label shows 0.
        if (subscribed) {
            collection?.subNum = (collection?.subNum ?: 0) + 1
        } else {
            collection?.subNum = (collection?.subNum ?: 1) - 1
        }
        binding.tvSubscribedNum.text = DurationFormatter.format((collection?.subNum ?: 0).toLong())
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
