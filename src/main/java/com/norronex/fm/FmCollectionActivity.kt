/*
 * Shows a collection's detail screen: a collapsing header with cover, author and subscription info
 * above a three-page pager of episodes, rank and comments. loadData asks two activity-scoped view
 * models for the detail and the rank list using the book id from the intent. The results, plus
 * login, library and collection bus events, come back through observers registered in
 * observeEvents, all instances of CollectionActivityObserver told apart by a number. An intent
 * without a book id closes the screen, both at creation and in onNewIntent, which also re-targets
 * kept fragments, reloads and reselects a tab.
 */
package com.norronex.fm

import analytics.TrackerHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.cache.TypedCache as LiveEventKey
import app.fm.callbacks.CollectionActivityObserver
import app.fm.callbacks.CollectionPagerAdapter
import app.fm.callbacks.CollectionTabListener
import app.fm.callbacks.FmCommentFragment
import app.fm.callbacks.forceRefresh
import app.fm.callbacks.FmCollectionViewModel
import app.fm.callbacks.FmRankViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.LibraryEvent
import com.norronex.data.event.LoginEvent
import com.norronex.toolkit.bus.MLiveEventBus
import com.google.android.material.appbar.AppBarLayout
import app.fm.callbacks.ActionDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import app.fm.databinding.CollectionActivityBinding
import app.text.onTrackClick
import fm.kaka.android.R
import app.util.DurationFormatter
import handler.MainHandler
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appbar.AppBarStateChangeListener as OffsetChangedListener
import app.data.model.Collection2 as CollectionDetail
import app.bundle.BundleBuilder
import router.Router
import unnamed.CommonUtils
import app.ui.util.AppUtils
import util.ParseUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

@Route(path = "/fm/FmCollectionActivity")
class FmCollectionActivity : BaseActivity<CollectionActivityBinding>() {
    var stateFlag: Boolean = false
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var collectionInfo: CollectionDetail? = null
    /**
     * The order here is the pager's page order; selectTabFromIntent turns a tag into a tab index
     * by position in this list.
     */
    var tabItems: List<TabItem> = ArrayList()
    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    val viewModel: FmCollectionViewModel by lazy {
        ViewModelProvider(this).get(
            FmCollectionViewModel::class.java
        )
    }
    private val libraryViewModel: FmRankViewModel by lazy {
        ViewModelProvider(this).get(
            FmRankViewModel::class.java
        )
    }
    /**
     * Keyed by tab tag ("list", "rank", "comment"); onNewIntent walks every entry to replace its
     * arguments.
     */
    var fragments = mutableMapOf<String, Fragment>()

    override fun createBinding(): CollectionActivityBinding {
        return CollectionActivityBinding.inflate(layoutInflater)
    }

    /**
     * Also used as the retry action of the content container's warning and after onNewIntent, so
     * it must read the book id from the current intent each time.
     */
    override fun loadData() {
        viewModel.loadDetail(CommonUtils.getBookId(intent))
        libraryViewModel.getRankList(CommonUtils.getBookId(intent))
    }
    override fun initView(savedInstanceState: Bundle?) {
        // A book id of 0 means no usable target; returning here skips all view setup.
        if (CommonUtils.getBookId(intent) == 0L) {
            finish() // 如果没有有效的书籍ID，直接关闭页面
            return
        }

        binding.ivClose.onTrackClick({ finish() })
        binding.spaceStatusBarOut.layoutParams.height = AppUtils.statusBarHeight
        binding.ivBackBlack.onTrackClick({ finish() })

        binding.ivShare.onTrackClick({
            lifecycleScope.launch(Dispatchers.Main) {
                shareCollection()
            }
        })

        // 根据折叠进度调整头部透明度，折叠后显示顶部标题
        binding.appBar.addOnOffsetChangedListener(object : OffsetChangedListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                super.onOffsetChanged(appBarLayout, offset)
                // Converts the offset into a collapse fraction, e.g. totalScrollRange 400 and
                // offset -100 give s = 0.25 and header alpha 0.75; offset -400 gives alpha 0.
                val total = appBarLayout.totalScrollRange * 1.0f
                var s = abs(offset) / total
                if (s > 1) s = 1f
                // Offsets past the scroll range leave the header alpha as it was.
                if (abs(offset) > appBarLayout.totalScrollRange) {
                    return
                }
                val alphaV = 1f - s
                binding.run {
                    listOf<View>(
                        ivCollectionCoverBg,
                        ivCollectionCover,
                        tvCollectionName,
                        tvSubscribedNum,
                        tvPlayTime,
                        tvSubscribed,
                        tvIntroduction,
                        tvAuthorName,
                        ivAuthorAvatar
                    ).forEach {
                        it.alpha = alphaV
                    }
                }
            }

            // The small title only appears when fully collapsed; IDLE is handled like EXPANDED, so
            // any partial scroll keeps the big header.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: OffsetChangedListener.AppBarState) {
                when (state) {
                    OffsetChangedListener.AppBarState.COLLAPSED -> {
                        // 完全折叠时，在这里进行你需要的操作
                        binding.tvTitleCollectionName.visibility = View.VISIBLE
                        // Slides the title from half its own height below its place up to its
                        // final position over 250 ms.
                        val animation = TranslateAnimation(
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.00f
                        )
                        animation.duration = 250
                        binding.tvTitleCollectionName.animation = animation
                        // INVISIBLE rather than GONE keeps the header's space so the collapsed
                        // layout does not reflow.
                        setHeaderVisibility(View.INVISIBLE)
                    }
                    OffsetChangedListener.AppBarState.EXPANDED -> {
                        binding.tvTitleCollectionName.visibility = View.GONE
                        setHeaderVisibility(View.VISIBLE)
                    }
                    OffsetChangedListener.AppBarState.IDLE -> {
                        binding.tvTitleCollectionName.visibility = View.GONE
                        setHeaderVisibility(View.VISIBLE)
                    }
                }
            }
        })

        binding.tvSubscribed.onTrackClick({
            lifecycleScope.launch(Dispatchers.Main) {
                refreshCollection()
            }
        })

        // Retry reruns both the detail and the rank request.
        binding.contentContainer.setWarningClickListener { loadData() }

        binding.clAuthor.onTrackClick({
            Router.getInstance().build("/mine/PersonalCenterActivity")
                .withLong("userId", ParseUtils.toLong(collectionInfo?.author?.userId))
                .withLong("authorId", ParseUtils.toLong(collectionInfo?.author?.authorId))
                .navigation()
        })

        binding.llRead.onTrackClick({
            // Does nothing until collectionId is known; then it opens the reader with the id as
            // "bookid" and logs "read_bt_click" with the same id to each tracker that is present.
            collectionInfo?.collectionId?.let {
                val id = it.toLong()
                Router.getInstance().build("/Txt/CollectionReadActivity")
                    .withLong("bookid", id).navigation()
                val builder = BundleBuilder(9, null)
                builder.putLong("collection_id", id)
                val params = builder.bundle as Bundle
                TrackerHolder.primary?.logDetailedEvent("read_bt_click", "collection", null, params)
                TrackerHolder.secondary?.logDetailedEvent("read_bt_click", "collection", null, params)
            }
        })

        //fragment
        tabItems = listOf(
            TabItem("list", R.string.tab_episodes),
            TabItem("rank", R.string.tab_rank),
            TabItem("comment", R.string.tab_comments)
        )

        binding.vpContainer.adapter = CollectionPagerAdapter(this)
        // With three tabs this is 2, so from any page all other pages stay alive and are not
        // recreated when switching tabs.
        binding.vpContainer.offscreenPageLimit = tabItems.size - 1
        binding.tabs.addOnTabSelectedListener(CollectionTabListener(this))

        // Attach needs the adapter already set on the pager, which is why the adapter is assigned
        // first.
        TabLayoutMediator(binding.tabs, binding.vpContainer, ActionDispatcher(this)).attach()


        // Runs after attach so the tabs it selects exist.
        selectTabFromIntent()
    }

    inner class TabItem(var tag: String, var titleRes: Int)

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "collection"
    }

    override fun observeEvents() {
        super.observeEvents()
        // One observer class serves every stream; its kind says which (CollectionActivityObserver).
        MLiveEventBus.get(collectionEventKey).observe(this, CollectionActivityObserver(this, 0) as Observer<String>)

        MLiveEventBus.get(LoginEvent.event).observe(this, CollectionActivityObserver(this, 1) as Observer<LoginEvent>)

        //详情监听
        viewModel.detailLiveData.observe(this, CollectionActivityObserver(this, 4))

        //加载状态监听
        viewModel.statusLiveData.observe(this, CollectionActivityObserver(this, 2))

        //加载结果监听
        viewModel.resultLiveData.observe(this, CollectionActivityObserver(this, 3))

        MLiveEventBus.get(LibraryEvent.event).observe(this, CollectionActivityObserver(this, 5) as Observer<LibraryEvent>)
    }

    /**
     * Same nine views as the alpha list in onOffsetChanged; both lists must change together or a
     * view would fade but never hide.
     */
    private fun setHeaderVisibility(visibility: Int) {
        binding.ivCollectionCoverBg.visibility = visibility
        binding.ivCollectionCover.visibility = visibility
        binding.tvCollectionName.visibility = visibility
        binding.tvSubscribedNum.visibility = visibility
        binding.tvPlayTime.visibility = visibility
        binding.tvSubscribed.visibility = visibility
        binding.tvIntroduction.visibility = visibility
        binding.tvAuthorName.visibility = visibility
        binding.ivAuthorAvatar.visibility = visibility
    }

    /**
     * The selected state and the label change together so the button's styling and text agree.
     */
    fun updateSubscribeButton(isSubscribe: Boolean) {
        binding.tvSubscribed.isSelected = isSubscribe
        if (isSubscribe) {
            binding.tvSubscribed.setText(R.string.library_in)
        } else {
            binding.tvSubscribed.setText(R.string.library_plus)
        }
    }

    /**
     * Adjusts the cached count locally, e.g. 10 becomes 11 on subscribe and 9 on unsubscribe; a
     * null count starts from 0 when adding and from 1 when removing.
     */
    fun updateSubscribedCount(isSubscribe: Boolean) {
        if (isSubscribe) {
            collectionInfo?.subNum =
                (collectionInfo?.subNum ?: 0) + 1
        } else {
            collectionInfo?.subNum =
                (collectionInfo?.subNum ?: 1) - 1
        }
        binding.tvSubscribedNum.text =
            DurationFormatter.format((collectionInfo?.subNum ?: 0).toLong())
    }

    fun selectTabFromIntent() {
        // A missing "booktab" extra gives an empty tag, indexOfFirst returns -1, getTabAt returns
        // null and the current tab stays selected.
        val tag: String = intent?.getStringExtra("booktab") ?: ""

        val index = tabItems.indexOfFirst { it.tag == tag }
        binding.tabs.getTabAt(index)?.select()
        if (tag == "comment") {
            // For the comments tab the header is collapsed after a 250 ms delay so the list opens
            // with the header out of the way.
            MainHandler.handler.postDelayed({ binding.appBar.setExpanded(false) }, 250L)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Same rule as initView: an intent without a book id closes the screen instead of
        // replacing the current one.
        if (CommonUtils.getBookId(intent) == 0L) {
            finish()
            return
        }

        // Must come before loadData and selectTabFromIntent, which both read the activity's
        // intent.
        setIntent(intent)
        // Each kept fragment gets a fresh bundle holding the new book id; only the comment
        // fragment is told to refresh, and that refresh waits until the fragment is at least
        // resumed.
        for ((t, fragment) in fragments) {
            val bundle = Bundle()
            bundle.putLong("bookid", CommonUtils.getBookId(intent))
            fragment.arguments = bundle
            if(t=="comment"){
                if(fragment is FmCommentFragment) {
                    fragment.lifecycleScope.launchWhenResumed { fragment.forceRefresh() }
                }
            }
        }

        //重新加载数据
        loadData()
        selectTabFromIntent()
    }

    companion object {
        /**
         * Typed key for the String collection events observed with kind 0; being a static field,
         * every instance of this activity shares it.
         */
        @JvmField
        val collectionEventKey = LiveEventKey<String>()
    }

}
