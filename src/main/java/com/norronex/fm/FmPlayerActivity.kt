/*
 * Runs a full-screen audio player page for one book id read from the launching intent, and closes
 * at once when that id is 0. initView binds the on-screen controls to the shared
 * PlayerHolder.chapterCache, which holds the current chapter, play speed and the player itself;
 * every access uses !!, so that cache must exist before this page is used. loadData asks
 * PlayerViewModel for collection detail and comments, and observeEvents sends login, cache,
 * chapter and view-model updates to PlayerStateObserver2 instances tagged 0 to 5. Bottom-sheet
 * dialogs are kept in fields so dismissDialogs can close them on pause, and onNewIntent reuses the
 * page for a new book or chapter.
 */
package com.norronex.fm

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth3.UserInfoManager
import app.base.BaseActivity
import app.cache.CacheHolder
import app.fm.callbacks.LaunchAndDismissTask
import app.fm.callbacks.NinetyMinuteSleepTimerAction
import app.fm.callbacks.OneHourSleepTimerAction
import app.fm.callbacks.PlayProgressListener
import app.fm.callbacks.PlayerDialogDismissAction
import app.fm.callbacks.PlayerPageClearer
import app.fm.callbacks.PlayerSeekBarListener
import app.fm.callbacks.PlayerStateObserver2
import app.fm.callbacks.PlayerViewModel
import app.fm.callbacks.PlaylistDialogShower
import app.fm.callbacks.ResetPlayerAction
import app.fm.callbacks.RouteHelper
import app.fm.callbacks.SeekAndDismissAction
import app.fm.callbacks.ShareAndDismissAction
import app.fm.callbacks.SleepTimerAction
import app.fm.callbacks.SpeedDialogFunction
import app.fm.callbacks.UnlockDialogDismissAction
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.aria.core.Aria
import com.norronex.data.event.LoginEvent
import com.norronex.toolkit.bus.MLiveEventBus
import com.norronex.toolkit.json.JsonHelper
import databinding.FmDialogTimeToStopBinding
import databinding.FmPlayerBinding
import player.PlayerCallback
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import fm.kaka.android.R
import app.edit.personal.ClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kvstore.PlayerPrefs
import com.afollestad.materialdialogs.callbacks.onDismiss
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.player.PlayerHolder
import router.Router
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import com.afollestad.materialdialogs.customview.customView as setCustomView
import unnamed.CommonUtils
import app.util.AppResources
import app.util.DurationFormatter
import app.text.ViewUtils

@Route(path = "/fm/FmPlayerActivity")
class FmPlayerActivity : BaseActivity<FmPlayerBinding>()
{
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * instance and its LiveData last across configuration changes.
     */
    val viewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    /**
     * Read as milliseconds by the 15-second skip buttons. This class never writes it, so it stays
     * 0 until something else assigns it through its public setter.
     */
    var position = 0L
    /**
     * Each dialog field holds the sheet that is open now, so dismissDialogs can close it and clear
     * the field.
     */
    var timeStopDialog: BottomDialog? = null
    var speedDialog: BottomDialog? = null
    var unlockDialog: BottomDialog? = null
    /**
     * Points at the countdown label of the sleep option chosen when the sleep dialog opened, and
     * updateTimeStopCountdown writes its text there.
     */
    var countDownView: TextView? = null
    var moreDialog: BottomDialog? = null
    var playlistDialog: BottomDialog? = null

    /**
     * Stays null until it is assigned. While it is null, the more menu and the book-name tap do
     * nothing, and the gift fragment receives it as null.
     */
    var collection: Collection2? = null

    override fun createBinding() = FmPlayerBinding.inflate(layoutInflater, null, false)

    /**
     * Both requests read the book id from the current intent, so onNewIntent must call setIntent
     * before calling this again.
     */
    override fun loadData()
    {
        viewModel.getCollectionDetail(CommonUtils.getBookId(intent))
        viewModel.getCommentList(CommonUtils.getBookId(intent))
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        // A book id of 0 means there is nothing to play, so the page finishes and returns before
        // any listener is attached.
        if (CommonUtils.getBookId(intent) == 0L)
        {
            finish()
            return
        }
        ViewUtils.setSafeClick(binding.ivBack) { onBackPressedDispatcher.onBackPressed() }
        ViewUtils.setSafeClick(binding.ivLike) {
            // The like state changes only when the server reply message exactly equals the fixed
            // success text for that direction. Any other reply leaves chapter.liked and the icon
            // as they were.
            lifecycleScope.launch(Dispatchers.Main) {
                if (UserInfoManager.isLoggedIn())
                {
                    // If there is no current chapter, the tap does nothing.
                    PlayerHolder.chapterCache!!.currentChapter?.let { chapter ->
                        if (chapter.liked)
                        {
                            if (viewModel.unlike(UserInfoManager.getToken(), chapter.chapterId).message == "刪除水吧")
                            {
                                chapter.liked = false
                                runOnUiThread { binding.ivLike.setImageResource(R.drawable.ic_vector_fm_unlike) }
                            }
                        }
                        else
                        {
                            if (viewModel.like(UserInfoManager.getToken(), chapter.chapterId).message == "送出水吧")
                            {
                                chapter.liked = true
                                runOnUiThread { binding.ivLike.setImageResource(R.drawable.ic_vector_fm_like) }
                            }
                        }
                    }
                }
                else
                {
                    // Users who are not logged in are sent to the login flow, and no like request
                    // is made.
                    UserInfoManager.navigateToLoginWithoutSkip()

                }
            }
        }
        ViewUtils.setSafeClick(binding.ivMore) {
            // The more menu opens only after collection has been loaded. The field is cleared
            // first so that it never points at a sheet from an earlier tap.
            collection?.let {
                moreDialog = null
                val tmBinding = PlayerCallback.inflate(layoutInflater)
                val dialog = BottomDialog(this, DialogSizeSpec(DialogSize.WRAP_CONTENT))

                dialog.setCustomView(null, tmBinding.root, false, true, false)
                dialog.show()
                moreDialog = dialog
                dialog.onDismiss(PlayerDialogDismissAction(this))
                moreDialog?.cornerRadius(24f)

                ViewUtils.setSafeClick(tmBinding.tvDownload, LaunchAndDismissTask(this, tmBinding))
                // When Aria already holds a completed download entity for the current chapter's
                // audio URL, the download row is tagged "isComplete" and relabelled. Otherwise it
                // keeps its layout text.
                PlayerHolder.chapterCache!!.currentChapter?.let {
                    Aria.download(this).getFirstDownloadEntity(it.audioUrl)?.let {
                        if (it.isComplete)
                        {
                            tmBinding.tvDownload.tag = "isComplete"
                            tmBinding.tvDownload.setText(R.string.downloaded)
                        }
                    }
                }

                ViewUtils.setSafeClick(tmBinding.tvShare, ShareAndDismissAction(this))
            }
        }

        ViewUtils.setSafeClick(binding.tvBookName) {
            collection?.let {
                it.collectionId?.let {
                    // The collection's id is converted to Long and passed as the "bookid" extra,
                    // the same key this page reads.
                    RouteHelper.navigate("/fm/FmCollectionActivity", "bookid", it.toLong())
                }
            }
        }

        ViewUtils.setSafeClick(binding.ivBack15) {
            val chapter = PlayerHolder.chapterCache!!.currentChapter
            // A locked chapter sends the user to the unlock flow instead of seeking. Otherwise the
            // seek target is position minus 15000 with no clamping here; for example, 40000 gives
            // 25000 and 10000 gives -5000, and range handling is left to seekTo.
            if (chapter != null && chapter.isLocked)
            {
                openUnlock(chapter)
            }
            else
            {
                PlayerHolder.chapterCache!!.seekTo(position - 15000)
                // A skip also starts playback when the player is paused.
                if (!PlayerHolder.chapterCache!!.isPlaying())
                    PlayerHolder.chapterCache!!.player.play()
            }
        }
        ViewUtils.setSafeClick(binding.ivPre, PreviousChapterAction)
        // Unlike the other controls, the play button uses a plain click listener rather than
        // ViewUtils.setSafeClick.
        binding.ivPlay.setOnClickListener(ClickHandler(this))
        ViewUtils.setSafeClick(binding.ivNext, NextChapterAction)
        ViewUtils.setSafeClick(binding.ivNext15) {
            val chapter = PlayerHolder.chapterCache!!.currentChapter
            if (chapter != null && chapter.isLocked)
            {
                openUnlock(chapter)
            }
            else
            {
                // This mirrors the back-skip button: for example, a position of 40000 seeks to
                // 55000, and a locked chapter opens the unlock flow instead.
                PlayerHolder.chapterCache!!.seekTo(position + 15000)
                if (!PlayerHolder.chapterCache!!.isPlaying())
                    PlayerHolder.chapterCache!!.player.play()
            }
        }
        ViewUtils.setSafeClick(binding.ivTimeStop) {
            // Every tap builds a new sleep-timer sheet, and this field is cleared before the new
            // one is stored.
            timeStopDialog = null
            val ttsBinding = FmDialogTimeToStopBinding.inflate(layoutInflater)
            val dialog = BottomDialog(this, DialogSizeSpec(DialogSize.WRAP_CONTENT))

            dialog.setCustomView(null, ttsBinding.root, false, false, false)
            dialog.show()
            dialog.cornerRadius(24f)
            dialog.onDismiss(PlayerPageClearer(this))
            timeStopDialog = dialog
            // The stored key preselects its row; for the timed and "this" options it also shows
            // that row's countdown label and remembers it in countDownView. "off" or an empty
            // value selects the off row only. Any other value selects nothing and leaves
            // countDownView as it was.
            when (PlayerPrefs.playingChapterName)
            {
                "10"    ->
                {
                    ttsBinding.rbTimeStop10Min.isSelected = true
                    ttsBinding.tv10CountDown.visibility = View.VISIBLE
                    countDownView = ttsBinding.tv10CountDown
                }
                "30"    ->
                {
                    ttsBinding.rbTimeStop30Min.isSelected = true
                    ttsBinding.tv30CountDown.visibility = View.VISIBLE
                    countDownView = ttsBinding.tv30CountDown
                }
                "60"    ->
                {
                    ttsBinding.rbTimeStop60Min.isSelected = true
                    ttsBinding.tv60CountDown.visibility = View.VISIBLE
                    countDownView = ttsBinding.tv60CountDown
                }
                "90"    ->
                {
                    ttsBinding.rbTimeStop90Min.isSelected = true
                    ttsBinding.tv90CountDown.visibility = View.VISIBLE
                    countDownView = ttsBinding.tv90CountDown
                }
                "this"  ->
                {
                    ttsBinding.rbFinishThisEpisodes.isSelected = true
                    ttsBinding.tvThisCountDown.visibility = View.VISIBLE
                    countDownView = ttsBinding.tvThisCountDown
                }
                "off",""->
                {
                    ttsBinding.rbTimeToStopOff.isSelected = true
                }
            }

            // Each option gets its own action object, and each receives the dialog it belongs to.
            ViewUtils.setSafeClick(ttsBinding.rbTimeToStopOff, ResetPlayerAction(this, dialog))
            ViewUtils.setSafeClick(ttsBinding.rbFinishThisEpisodes, SeekAndDismissAction(this, dialog))
            ViewUtils.setSafeClick(ttsBinding.rbTimeStop10Min, SleepTimerAction(dialog))
            ViewUtils.setSafeClick(ttsBinding.rbTimeStop30Min, UnlockDialogDismissAction(dialog))
            ViewUtils.setSafeClick(ttsBinding.rbTimeStop60Min, OneHourSleepTimerAction(dialog))
            ViewUtils.setSafeClick(ttsBinding.rbTimeStop90Min, NinetyMinuteSleepTimerAction(dialog))
        }

        ViewUtils.setSafeClick(binding.llComment) {
            // Opens the collection page for the same book id with the "booktab" extra set to
            // "comment".
            Router.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", CommonUtils.getBookId(intent)).withString("booktab", "comment").navigation()
        }
        ViewUtils.setSafeClick(binding.ivRank) {
            // chapterid falls back to 0 when there is no current chapter. The fragment is added
            // without a container, with the route path as its tag.
            val fragment = Router.getInstance().build("/fm/GiftDialogFragment").withLong("chapterid", PlayerHolder.chapterCache!!.currentChapter?.chapterId ?: 0L).withParcelable("collection", collection).navigation() as Fragment
            supportFragmentManager.beginTransaction().add(fragment, "/fm/GiftDialogFragment").commit()

        }
        ViewUtils.setSafeClick(binding.ivSpeed, SpeedDialogFunction(this))
        // Sets the speed icon from the cache's current speed when the page is built.
        updateSpeedIcon()

        binding.csbProgress.setProgressBarHeight(5f)
        binding.csbProgress.setCacheProgressBarHeight(5f)
        binding.csbProgress.setTextSize(12)
        binding.csbProgress.setProgressListener(PlayerSeekBarListener(this))
        // The progress listener is registered on the shared cache, not on the view, so playback
        // updates reach this page through it.
        PlayerHolder.chapterCache!!.addProgressListener(PlayProgressListener(this))

        ViewUtils.setSafeClick(binding.tvMoreEp, PlaylistDialogShower(this))

    }

    /**
     * Every source feeds the same observer class, and the integer tag is the only thing that tells
     * the sources apart.
     */
    override fun observeEvents()
    {
        super.observeEvents()
        MLiveEventBus.get(LoginEvent.event).observe(this, PlayerStateObserver2(this, 0))

        MLiveEventBus.get(CacheHolder.longCache).observe(this, PlayerStateObserver2(this, 1))

        PlayerHolder.chapterCache!!.chapterLiveData.observe(this, PlayerStateObserver2(this, 2))

        viewModel.bookInfoLiveData.observe(this, PlayerStateObserver2(this, 3))
        viewModel.collectionDetailLiveData.observe(this, PlayerStateObserver2(this, 4))
        viewModel.commentListLiveData.observe(this, PlayerStateObserver2(this, 5))
    }

    /**
     * Closes each held sheet and clears its field, so later taps build fresh dialogs.
     */
    fun dismissDialogs()
    {
        timeStopDialog?.dismiss()
        timeStopDialog = null
        speedDialog?.dismiss()
        speedDialog = null
        unlockDialog?.dismiss()
        unlockDialog = null
        moreDialog?.dismiss()
        moreDialog = null
    }

    /**
     * There are three outcomes. A book id of 0 finishes the page. A different book replaces the
     * intent and reloads everything. The same book with a different chapter id switches chapters
     * in place. If both ids match, nothing happens.
     */
    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        if (CommonUtils.getBookId(intent) == 0L)
        {
            finish()
            return
        }
        // getIntent() is still the old intent here. The comparison must run before setIntent, or
        // both sides would be equal.
        if (CommonUtils.getBookId(getIntent()) != CommonUtils.getBookId(intent))
        {
            setIntent(intent)
            loadData()
        }
        else if (CommonUtils.getChapterId(getIntent()) != CommonUtils.getChapterId(intent))
        {
            setIntent(intent)
            PlayerHolder.chapterCache!!.getChapter(CommonUtils.getChapterId(intent))?.let {
                // The bar is measured in whole seconds; for example, a 185000 ms duration gives a
                // maximum of 185, and the value restarts at 0.
                binding.csbProgress.setMaxProgress((it.duration / 1000).toInt())
                binding.csbProgress.setProgressValue(0)
            }
            val chapterCache = PlayerHolder.chapterCache!!
            val chapterId = CommonUtils.getChapterId(intent)
            if (chapterId != null)
            {
                // Only switch when the chapter is already held by the cache
                if (chapterCache.chapterStore.chapterMap.containsKey(chapterId))
                {
                    chapterCache.updateChapter(chapterCache.chapterStore.get(chapterId))
                }
            }
        }
    }

    override fun onPause()
    {
        // Sheets are dismissed before the base pause runs, so none stays open while the page is in
        // the background.
        dismissDialogs()
        super.onPause()
    }

    override fun isFullScreen(): Boolean
    {
        return true
    }

    override fun pageName(): String
    {
        return "player_detail"
    }

    fun updateSpeedIcon()
    {
        // The icon is chosen by exact float equality for 0.5, 0.75, 1, 1.25, 1.5 and 2. Any other
        // speed, such as 1.1f, leaves the previous icon in place.
        val speed = PlayerHolder.chapterCache!!.playSpeed
        if (speed == 0.5f)
        {
            binding.ivSpeed.setImageResource(R.drawable.fm_ic_play_speed_50)
        }
        else if (speed == 0.75f)
        {
            binding.ivSpeed.setImageResource(R.drawable.fm_ic_play_speed_75)
        }
        else if (speed == 1f)
        {
            binding.ivSpeed.setImageResource(R.drawable.fm_ic_play_speed_100)
        }
        else if (speed == 1.25f)
        {
            binding.ivSpeed.setImageResource(R.drawable.fm_ic_play_speed_125)
        }
        else if (speed == 1.5f)
        {
            binding.ivSpeed.setImageResource(R.drawable.fm_ic_play_speed_150)
        }
        else if (speed == 2f)
        {
            binding.ivSpeed.setImageResource(R.drawable.fm_ic_play_speed_200)
        }
    }

    fun updateChapterInfo(chapter: SfmChapter?)
    {
        // A null chapter is ignored. Otherwise the chapter is saved to PlayerPrefs as JSON before
        // the like icon, cover and titles are updated.
        if (chapter == null) return
        PlayerPrefs.setLastPlayChapterInfo(JsonHelper.toJson(chapter))
        if (chapter.liked)
        {
            binding.ivLike.setImageResource(R.drawable.ic_vector_fm_like)
        }
        else
        {
            binding.ivLike.setImageResource(R.drawable.ic_vector_fm_unlike)
        }
        ViewUtils.loadRoundImage(binding.ivImg, chapter.collection?.cover, 34f, 0f, 0f, 2131231235, 2131231235)
        binding.tvBookName.text = chapter.collection?.title
        binding.tvChapterName.text = chapter.title
    }

    /**
     * time is in milliseconds. A value of zero or less ends the sleep timer: it clears the stored
     * option key, empties the countdown, closes the dialog, restores the idle icon and hides the
     * toolbar countdown.
     */
    fun updateTimeStopCountdown(time: Long)
    {
        if (time <= 0L)
        {
            PlayerPrefs.playingChapterName = ""
            countDownView?.text = ""
            timeStopDialog?.dismiss()
            binding.ivTimeStop.setImageResource(R.drawable.fm_ic_time_to_stop)
            binding.tvTimeCountDown.visibility = View.GONE
        }
        else
        {
            // The value is turned into whole seconds before formatting; for example, 125000 ms
            // becomes 125.
            val tickStr = DurationFormatter.format((time / 1000).toInt())
            countDownView?.text = AppResources.getFormattedString(R.string.time_to_stop_dialog_tick, tickStr)
            binding.ivTimeStop.setImageResource(R.drawable.fm_ic_time_to_stop_count_down)
            // The toolbar countdown copies the visibility of the sleep-timer icon, so it stays
            // hidden while setControlsVisible is hiding the action icons.
            binding.tvTimeCountDown.visibility = binding.ivTimeStop.visibility
            binding.tvTimeCountDown.text = tickStr
        }
    }
    /**
     * Login state picks the route: logged-in users go to the unlock page, and everyone else goes
     * to the not-logged-in unlock dialog. Both receive the chapter, which may be null.
     */
    fun openUnlock(chapter: SfmChapter?)
    {
        if (UserInfoManager.isLoggedIn())
        {
            Router.getInstance().build("/fm/FmUnlockActivity").withParcelable("chapter", chapter)
                .navigation()

        }
        else
        {
            Router.getInstance().build("/fm/FmUnLoginUnlockDialogActivity").withParcelable("chapter", chapter)
                .navigation()
        }
    }

    companion object
    {
        // When it is true, the progress text labels are shown and the action icons are made
        // invisible, keeping their layout space. When it is false, the labels are hidden and most
        // icons are shown again.
        fun setControlsVisible(activity: FmPlayerActivity, it: Boolean)
        {
            if (it)
            {
                (activity).binding.tvProgress.visibility = View.VISIBLE
                (activity).binding.tvMaxProgress.visibility = View.VISIBLE
                (activity).binding.tvSpec.visibility = View.VISIBLE
                (activity).binding.ivLike.visibility = View.INVISIBLE
                (activity).binding.ivTimeStop.visibility = View.INVISIBLE
                (activity).binding.tvTimeCountDown.visibility = View.INVISIBLE
                (activity).binding.ivSpeed.visibility = View.INVISIBLE
                (activity).binding.tvMoreEp.visibility = View.INVISIBLE
                (activity).binding.ivRank.visibility = View.INVISIBLE
            }
            else
            {
                (activity).binding.tvProgress.visibility = View.INVISIBLE
                (activity).binding.tvMaxProgress.visibility = View.INVISIBLE
                (activity).binding.tvSpec.visibility = View.INVISIBLE
                (activity).binding.ivLike.visibility = View.VISIBLE
                (activity).binding.ivTimeStop.visibility = View.VISIBLE
                (activity).binding.ivSpeed.visibility = View.VISIBLE
                (activity).binding.tvMoreEp.visibility = View.VISIBLE
                (activity).binding.ivRank.visibility = View.VISIBLE
            }
        }
        // Sets the speed only when the player has a current player. The icon is then redrawn from
        // chapterCache.playSpeed, not from the speed argument, and the sheet is closed.
        fun applySpeedAndDismiss(activity: FmPlayerActivity, speed: Float, dialog: BottomDialog)
        {
            PlayerHolder.chapterCache!!.player.currentPlayer()?.setPlaybackSpeed(false, speed)
            activity.updateSpeedIcon()
            dialog.dismiss()
        }
    }
}
