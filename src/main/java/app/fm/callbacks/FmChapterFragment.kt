/*
 * Shows one book's chapter list with a play-all button and row actions to play, unlock, download
 * or cancel a download. The book id arrives through setArguments; initView wires the play button,
 * the list's layout manager and the row listener, and observeData keeps the button in step with
 * player events and fills the list from the activity-scoped view model. onCreateView registers the
 * fragment with Aria, after which every download callback goes to updateTaskState, which finds the
 * row by audio URL and refreshes it. Tapping a chapter saves its id in PlayerPrefs as the book's
 * progress, which the play button later reads.
 */
package app.fm.callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.BaseBindingFragment
import app.auth3.UserInfoManager
import app.data.model.SfmChapter
import app.fm.adapter.ChapterAdapter
import app.fm.adapter.CollectionSection
import app.fm.adapter.ChapterAdapter.ChapterItem
import app.fm.adapter.TripleActionListener
import app.itemvisibility.attachVisibilityTracking
import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import app.text.setOnClick
import app.ui.util.AppUtils
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import download.FmDownloadManager
import login.TouristUser
import databinding.FmFragmentCollectionBinding
import fm.kaka.android.R
import unnamed.CommonUtils

/**
 * ARouter route under which other screens can build this fragment by path.
 */
@Route(path = "/fm/FmChapterFragment")
class FmChapterFragment : BaseBindingFragment<FmFragmentCollectionBinding>(), DownloadTaskListener {

    companion object {
        /**
         * Book ids at or below this value count as unset; both the play-all handler and
         * updatePlayButton test against it.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Logged-in users go to the unlock screen, others to the logged-out unlock dialog; either
         * way the chapter travels as a Parcelable extra named "chapter".
         */
        fun openUnlockPage(fragment: FmChapterFragment, chapter: SfmChapter) {
            if (UserInfoManager.isLoggedIn()) {
                ARouter.getInstance().build("/fm/FmUnlockActivity")
                    .withParcelable("chapter", chapter)
                    .navigation()
            } else {
                ARouter.getInstance().build("/fm/FmUnLoginUnlockDialogActivity")
                    .withParcelable("chapter", chapter)
                    .navigation()
            }
        }
    }

    /**
     * Obtained from the host activity, so any other fragment of that activity asking for this view
     * model gets the same instance and chapter list.
     */
    private val viewModel: FmCollectionViewModel by activityViewModels()
    /**
     * Built on first use, with diffing and stable ids set before initView attaches it to the list.
     */
    private val adapter by lazy {
        CollectionSection().apply {
            useDiffUtil = true
            stableIds = true
        }
    }

    /**
     * Stays 0 until arguments carry "bookid", which leaves the play button inert and showing "play
     * now".
     */
    private var bookId: Long = 0L

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            // getLong yields 0 when the key is missing, so a bundle without "bookid" also leaves
            // the id unset.
            bookId = it.getLong("bookid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering here lets Aria deliver the DownloadTaskListener callbacks below to this
        // fragment.
        Aria.download(this).register()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FmFragmentCollectionBinding {
        return FmFragmentCollectionBinding.bind(
            inflater.inflate(R.layout.fm_fragment_collection, group, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        val binder = binding

        binder.ivPlayAll.setOnClick {
            val id = bookId
            // Example: with bookId 0 the tap returns at once and nothing below runs, not even the
            // button refresh.
            if (id <= DEFAULT_VALUE) return@setOnClick

            val service = PlayerHolder.service
            val currentChapter = service.currentChapter
            // True only when the chapter loaded in the player belongs to this book; a null current
            // chapter makes it false.
            val standBook = currentChapter?.collection?.collectionId == id
            if (standBook) {
                // Same book: a tap while playing pauses; a tap in the "PAUSE" state reopens the
                // player on the loaded chapter; any other state only refreshes the button.
                if (service.isPlaying) {
                    service.controller.pause()
                } else if (service.playerEventLiveData.value?.state == "PAUSE") {
                    // Cleared before each navigation to the player, here and in the other branch.
                    PlayerPrefs.playingBookName = ""
                    ARouter.getInstance().build("/fm/FmPlayerActivity")
                        .withLong("bookid", CommonUtils.getBookId(activity?.intent))
                        .withLong("chapterid", currentChapter?.chapterId!!)
                        .navigation()
                }
            } else {
                PlayerPrefs.playingBookName = ""
                // The stored progress is the chapter id saved by onPrimaryAction, so another book
                // resumes at its last tapped chapter; the book id sent is read from the activity
                // intent, not from bookId.
                val chapterId = PlayerPrefs.getPlayProgress(id)
                ARouter.getInstance().build("/fm/FmPlayerActivity")
                    .withLong("bookid", CommonUtils.getBookId(activity?.intent))
                    .withLong("chapterid", chapterId)
                    .navigation()
            }

            // Refreshes the icon and label right after the tap, and rebinds every row.
            updatePlayButton()
            binding.rvChapters.adapter?.notifyDataSetChanged()
        }

        val layoutManager = VisibilityCallbackLinearLayoutManager(requireContext())
        // The list's layout manager reports which rows show (the chapter impressions).
        layoutManager.attachVisibilityTracking(
            lifecycle = lifecycle,
            recyclerView = layoutManager,
            adapter = adapter
        )
        binder.rvChapters.layoutManager = layoutManager

        adapter.listener = object : TripleActionListener {
            override fun onPrimaryAction(item: ChapterItem) {
                // Rows without a chapter ignore the tap; all three actions start with this guard.
                val sfmChapter = item.chapter ?: return

                // A locked chapter only opens the unlock page and its progress is not saved, but
                // the click event below is still logged.
                if (sfmChapter.isLocked) {
                    openUnlockPage(this@FmChapterFragment, sfmChapter)
                } else {
                    // Saving before navigating makes this chapter the book's resume point for the
                    // play button.
                    PlayerPrefs.savePlayProgress(bookId, sfmChapter.chapterId)
                    ARouter.getInstance().build("/fm/FmPlayerActivity")
                        .withLong("bookid", CommonUtils.getBookId(activity?.intent))
                        .withLong("chapterid", sfmChapter.chapterId)
                        .navigation()
                }

                val itemName = "click_item_chapter"
                val bundle = Bundle().apply {
                    putLong("collection_id", sfmChapter.collection?.collectionId ?: 0L)
                    putLong("chapter_id", sfmChapter.chapterId)
                }
                // The same event and bundle go to both trackers, each skipped when its holder is
                // null.
                TrackerHolder.primary?.logDetailedEvent(
                    itemName,
                    "",
                    null,
                    bundle
                )
                TrackerHolder.secondary?.logDetailedEvent(
                    itemName,
                    "",
                    null,
                    bundle
                )
            }

            override fun onSecondaryAction(item: ChapterItem) {
                val sfmChapter = item.chapter ?: return

                // The tourist login request suspends, so it runs in a coroutine on the main thread
                // tied to the fragment's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) {
                    // When this returns false the tap is dropped without any message.
                    val login = TouristUser(requireContext()).request(false)
                    if (login) {
                        if (sfmChapter.isLocked) {
                            openUnlockPage(this@FmChapterFragment, sfmChapter)
                        } else {
                            AppUtils.showToast(R.string.already_added_to_download_list)
                            val download = FmDownloadManager
                                .resumeOrCreateDownload(this@FmChapterFragment, sfmChapter)
                            // When no download comes back the chapter keeps its previous state,
                            // but the row is still refreshed.
                            download?.let {
                                sfmChapter.downloadState = it.state
                            }
                            adapter.refreshItem(item)

                            val itemName = "download_click"
                            val bundle = BundleBuilder(9, null)
                                .put("chapter_id", sfmChapter.chapterId)
                                .put("collection_id", sfmChapter.collection?.collectionId ?: 0L)
                                .bundle
                            TrackerHolder.primary?.logDetailedEvent(
                                itemName,
                                "collection",
                                null,
                                bundle
                            )
                            TrackerHolder.secondary?.logDetailedEvent(
                                itemName,
                                "collection",
                                null,
                                bundle
                            )
                        }
                    }
                }
            }

            // Cancels the chapter's download only if Aria has an entity keyed by its audio URL;
            // the row is not touched here and changes only through the listener callbacks.
            override fun onTertiaryAction(item: ChapterItem) {
                val sfmChapter = item.chapter ?: return
                val entity = Aria.download(this@FmChapterFragment).getFirstDownloadEntity(sfmChapter.audioUrl)
                entity?.let { Aria.download(this@FmChapterFragment).load(it.id).ignoreCheckPermissions().cancel(true) }
            }
        }
        binder.rvChapters.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        // Each player event re-evaluates the play button; both observers use the view lifecycle,
        // so they stop when the view is destroyed.
        PlayerHolder.service.playerEventLiveData.observe(viewLifecycleOwner) {
            updatePlayButton()
        }
        // Each emitted list replaces the adapter's items.
        viewModel.chaptersLiveData.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
        }
    }

    /**
     * Chooses icon and label from bookId, the saved progress and the player state. Example: bookId
     * 0 or progress 0 gives "play now"; progress 17 with this book's chapter playing gives
     * "playing"; progress 17 otherwise gives "continue to play".
     */
    private fun updatePlayButton() {
        val binder = binding
        val id = bookId
        if (id > DEFAULT_VALUE) {
            val service = PlayerHolder.service
            val currentChapter = service.currentChapter
            val progress = PlayerPrefs.getPlayProgress(id)

            if (progress != 0L) {
                if (currentChapter?.collection?.collectionId == id && service.isPlaying) {
                    binder.ivPlayAll.setImageResource(2131231169)
                    binder.tvCollectionPlayState.setText(R.string.playing)
                } else {
                    binder.ivPlayAll.setImageResource(2131231171)
                    binder.tvCollectionPlayState.setText(R.string.continue_to_play)
                }
            } else {
                binder.ivPlayAll.setImageResource(2131231171)
                binder.tvCollectionPlayState.setText(R.string.play_now)
            }
        } else {
            binder.ivPlayAll.setImageResource(2131231171)
            binder.tvCollectionPlayState.setText(R.string.play_now)
        }
    }

    /**
     * All the Aria callbacks below do the same thing, so the row follows each state change,
     * including failure and completion.
     */
    override fun onWait(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onPre(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskPre(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskStart(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskStop(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskResume(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    /**
     * A null task, or one whose key matches no row's audio URL, is ignored.
     */
    private fun updateTaskState(task: DownloadTask?) {
        val downloadTask = task ?: return
        // Linear scan over all items; only the first row with a matching URL is updated.
        val item = adapter.items.firstOrNull {
            it is ChapterItem && it.chapter?.audioUrl == downloadTask.key
        } as? ChapterItem ?: return

        // Writes state and percent into the chapter object itself, then rebinds just that row.
        item.chapter?.downloadState = downloadTask.state
        item.chapter?.downloadPercent = downloadTask.downloadEntity.percent
        adapter.refreshItem(item)
    }
}
