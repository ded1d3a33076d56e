/*
 * Shows the reading page for one collection. It loads the collection detail through
 * CollectionSolnoTia, using the id read from the launching intent, and passes each result to a
 * CollectionObserver registered in initData. Toolbar menu taps go to a Dispatcher. The contents
 * button opens a bottom sheet listing the loaded chapters, and the reward and ranking buttons add
 * dialog fragments found through ARouter routes. currentChapter is public and never assigned in
 * this class; onPause writes it to ReadPrefs, together with the loaded collection, when the player
 * is not playing.
 */
package com.norronex.txt

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapter.ChapterListAdapter
import app.base.BaseActivity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.data.event.LibraryEvent
import com.norronex.toolkit.bus.MLiveEventBus
import com.norronex.toolkit.json.JsonHelper
import databinding.CollectionReadBinding as ActivityCollectionReadBinding
import databinding.GiftItemBinding
import fm.kaka.android.R
import app.kvstore.PlayerPrefs
import app.kvstore.ReadPrefs
import app.staruser.Dispatcher
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.player.PlayerHolder
import reader.ChapterSelectListener
import reader.CollectionObserver
import reader.DialogDismissListener
import solnotia.CollectionSolnoTia
import app.util.AppResources
import app.ui.util.AppUtils
import unnamed.CommonUtils
import app.text.setClickAction

/**
 * Registered with ARouter under this path, so it can be opened by route string; the intent must
 * give CommonUtils.getBookId a non-zero id or the page closes.
 */
@Route(path = "/Txt/CollectionReadActivity")
class CollectionReadActivity : BaseActivity<ActivityCollectionReadBinding>() {
    /**
     * 当前展示的章节信息
     */
    var currentChapter: SfmChapter? = null

    /**
     * 弹框
     */
    var dialog: MaterialDialog? = null

    /**
     * ViewModel
     */
    val viewModelHolder by lazy {
        // ViewModelProvider scopes this to the activity, so the same CollectionSolnoTia instance
        // is returned after the activity is recreated, for example on rotation.
        ViewModelProvider(this)[CollectionSolnoTia::class.java]
    }

    /**
     * 获取书籍id
     */
    val collectionId by lazy {
        // Read once, from the first intent; both initView and onNewIntent treat 0 as no
        // collection.
        CommonUtils.getBookId(intent)
    }

    /**
     * Also read once; it seeds lastReadChapter in initData and is passed to the gift dialog, where
     * it is sent as 0 when the intent has no chapter.
     */
    private val chapterId by lazy {
        CommonUtils.getChapterId(intent)
    }

    /**
     * 最后阅读的章节
     */
    @JvmField
    var lastReadChapter = 0L

    override fun inflateBinding(): ActivityCollectionReadBinding {
        return ActivityCollectionReadBinding.inflate(layoutInflater)
    }

    override fun requestData() {
        // The base's requestData goes on to initData, which this page also overrides.
        super.requestData()
        viewModelHolder.requestCollectionDetail(collectionId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a collection there is nothing to load, so the page closes before any listener is
        // set.
        if (collectionId == 0L) {
            finish()
            return
        }
        binding.titleLayout.toolbar.run {
            title = ""
            setNavigationOnClickListener { finish() }
            inflateMenu(R.menu.collection_read)
            setOnMenuItemClickListener(Dispatcher(binding, this@CollectionReadActivity))
        }
        binding.contents.setClickAction {
            // The chapter sheet can only be built once detail has delivered both the collection
            // and its chapters; until then a loading toast is shown.
            val data = viewModelHolder.detail.value?.data
            val collection = data?.collection
            val chapters = data?.chapters
            if (collection != null && chapters != null) {
                dialog = null
                val itemBinding: GiftItemBinding = GiftItemBinding.inflate(layoutInflater)
                dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
                    .customView(
                        view = itemBinding.root,
                        scrollable = false,
                        noVerticalPadding = true,
                        horizontalPadding = false
                    )
                    .apply { show() }
                dialog?.onDismiss(DialogDismissListener(this))
                dialog?.cornerRadius(24f)
                // current_play is formatted with the chapter count, so a list of 12 chapters fills
                // in 12.
                itemBinding.count.text = AppResources.getString(R.string.current_play, chapters.size)
                itemBinding.title.text = collection.title
                itemBinding.title.setCompoundDrawables(null, null, null, null)
                itemBinding.recycler.layoutManager = LinearLayoutManager(this)
                // indexOf compares with SfmChapter equality; if currentChapter is null or not in
                // the list, index is -1, and that value reaches both the adapter and
                // scrollToPosition.
                val index = chapters.indexOf(currentChapter)
                val chapterListAdapter = ChapterListAdapter(chapters, index)
                chapterListAdapter.setItemClickListener(ChapterSelectListener(this))
                itemBinding.recycler.adapter = chapterListAdapter
                itemBinding.recycler.scrollToPosition(index)
            } else {
                AppUtils.showToast(R.string.loading)
            }
        }

        binding.contentContainer.showLoading()
        // After a failed load, the warning view shows loading again and repeats the same detail
        // request.
        binding.contentContainer.setWarningClickListener {
            binding.contentContainer.showLoading()
            viewModelHolder.requestCollectionDetail(collectionId)
        }

        binding.reward.setClickAction {
            // The gift dialog needs the loaded collection as a parcelable, so taps before detail
            // arrives do nothing.
            var data: Collection2? = viewModelHolder.detail.value?.data?.collection
            data?.let {
                val dialogFragment =
                    ARouter.getInstance().build("/fm/GiftDialogFragment").withLong("chapterid", chapterId)
                        .withParcelable("collection", it).navigation() as Fragment
                // The fragment is added with no container view and is tagged with its route
                // string.
                supportFragmentManager.beginTransaction()
                    .add(dialogFragment, "/fm/GiftDialogFragment")
                    .commit()
            }

        }
        // Unlike reward, ranking needs only collectionId, so it opens even before detail has
        // loaded.
        binding.ranking.setClickAction {
            //跳转到排行榜准备
            val dialogFragment =
                ARouter.getInstance().build("/fm/RankDialogFragment")
                    .withLong("bookid", collectionId).navigation() as Fragment
            supportFragmentManager.beginTransaction()
                .add(dialogFragment, "/fm/RankDialogFragment")
                .commit()
        }
    }

    override fun initData() {
        super.initData()
        // Read here, once the intent is set; zero means the intent carried no chapter, so the
        // chapter last saved for this collection is used instead.
        lastReadChapter = chapterId
        if (lastReadChapter == 0L) {
            lastReadChapter = ReadPrefs.getBookReadChapter(collectionId)
        }
        // All four observers are CollectionObserver instances and differ only by the number passed
        // with the activity; the three LiveData ones are bound to this lifecycle, so they stop
        // receiving updates when the page is destroyed.
        val messageObserver = CollectionObserver<Any?>(this, 0)
        viewModelHolder.message.observe(this, messageObserver)
        val statusObserver = CollectionObserver<Any?>(this, 1)
        viewModelHolder.status.observe(this, statusObserver)
        val detailObserver = CollectionObserver<Any?>(this, 2)
        viewModelHolder.detail.observe(this, detailObserver)

        MLiveEventBus.get(LibraryEvent.event).observe(
            this,
            CollectionObserver(this, 3)
        )
    }

    /**
     * Only the collection id is exposed; reading collectionId here also triggers its lazy read if
     * that has not happened yet.
     */
    public override fun getPageArgs(): Bundle {
        val rtn: Bundle = Bundle()
        rtn.putLong("collection_id", collectionId)
        return rtn
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // collectionId and chapterId are lazy, so they keep the values read from the first intent;
        // setIntent below does not change them. A new intent without a collection closes the page.
        if (CommonUtils.getBookId(intent) == 0L) {
            finish()
            return
        }
        setIntent(intent)
    }

    /**
     * Returns true, so the base class may let the user swipe back to close the page.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onPause() {
        // Progress is saved only when the player is not playing, a chapter is shown and the
        // collection has loaded; chapterCache is asserted non-null, so a null cache throws here.
        if (PlayerHolder.chapterCache!!.isPlaying || (currentChapter == null) || viewModelHolder.detail.value?.data?.collection == null) {
        } else {
            ReadPrefs.setLastReadChapter(
                JsonHelper.toJson(
                    currentChapter
                )
            )
            ReadPrefs.setLastReadBook(
                JsonHelper.toJson(
                    viewModelHolder.detail.value?.data?.collection
                )
            )
            // 清空播放器缓存数据
            PlayerPrefs.setLastPlayBook("")
            // The last-played book, chapter info and chapters are cleared together, so the player
            // keeps no last-played state once reading progress is saved.
            PlayerPrefs.setLastPlayChapterInfo("")
            PlayerPrefs.setLastPlayChapters("")
        }
        // super.onPause runs after the save, whichever branch was taken.
        super.onPause()
    }

    /** Shows the title bar and the bottom bar when they are hidden, else hides both. */
    fun toggleMenu() {
        // Only bottomBar's state is checked and both views follow it; for example, a VISIBLE
        // bottomBar makes both GONE.
        val visibility = if (binding.bottomBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.titleLayout.root.visibility = visibility
        binding.bottomBar.visibility = visibility
    }

    override fun pageName(): String =
        "collection_read"

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
