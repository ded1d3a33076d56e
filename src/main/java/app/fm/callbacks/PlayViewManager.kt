/*
 * Keeps one inflated mini player view for the whole app and moves it into whichever host activity
 * calls attach. attach takes the view out of its previous parent and re-registers the player state
 * observer and progress listener on the shared chapter cache. It then sizes the navigation-bar
 * spacer, fills in the current chapter and adds the view to the activity's container. Progress
 * updates arrive through PlayProgressListener and write straight into the shared binding. The last
 * host activity is kept only weakly, and showContainer uses it to switch to light status bar
 * icons.
 */
package app.fm.callbacks

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.model.SfmChapter
import app.host.HostActivity
import app.fm.view.PlayViewBinding
import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import app.player.ProgressListener
import app.ui.insets.InsetsControllers
import app.ui.util.AppUtils
import app.text.CountDownState as NavigationBarState
import app.text.ViewUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.toolkit.App
import fm.kaka.android.R
import java.lang.ref.WeakReference

object PlayViewManager {
    /**
     * Public and mutable; attach inflates a new view when this binding is null.
     */
    @JvmField
    var playViewBinding: PlayViewBinding? = null
    /**
     * Held weakly so this singleton does not keep the last host activity reachable after it is
     * gone.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * One instance is reused for every attach.
     */
    private val progressListener = PlayProgressListener()

    private class PlayProgressListener : ProgressListener {
        // Both values are narrowed to Int with toInt before they are applied.
        override fun onProgress(progress: Long, max: Long) {
            playViewBinding?.cpvPlay?.max = max.toInt()
            playViewBinding?.cpvPlay?.progress = progress.toInt()
        }
    }

    init {
        // Runs on first access of the object, so a binding already exists before the first attach.
        inflatePlayView()
    }

    private object NavigateToPlayerAction : () -> Unit {
        override fun invoke() {
            // The !! throws if the player holder has no chapter cache; a missing chapter or
            // collection id makes the tap do nothing.
            val chapter = PlayerHolder.chapterCache!!.currentChapter ?: return
            val bookId = chapter.collection?.collectionId ?: return
            ARouter.getInstance().build("/fm/FmPlayerActivity")
                .withLong("bookid", bookId.toLong())
                .withLong("chapterid", chapter.chapterId)
                .navigation()
        }
    }

    /**
     * Returns true only when the view is shown with a chapter. It returns false when the player is
     * disabled, the container is missing, there is no current chapter, or any step throws.
     */
    fun attach(activity: HostActivity): Boolean {
        if (!PlayerPrefs.displayPlayer) return false
        val success = try {
            val layout = activity.findViewById<FrameLayout>(R.id.fl_global_play_view) ?: return false
            activityRef = WeakReference(activity)
            // 先从旧的界面移除（如果有的话）
            playViewBinding?.root?.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            // The root is null here only when the binding itself is null, since a removed root
            // stays in the binding.
            if (playViewBinding?.root == null) {
                inflatePlayView()
            }
            val chapterCache = PlayerHolder.chapterCache!!
            // Removing first matters because LiveData rejects the same observer registered with a
            // different lifecycle owner, which happens when the view moves to a new activity.
            chapterCache.playingLiveData.removeObserver(PlayerStateObserver.playerStateObserver)
            chapterCache.playingLiveData.observe(activity, PlayerStateObserver.playerStateObserver)
            chapterCache.addProgressListener(progressListener)
            // A container whose tag equals the play_view_no_bottom string always gets a collapsed
            // spacer.
            val noBottom = layout.tag == App.INSTANCE.getString(R.string.play_view_no_bottom)
            playViewBinding?.spaceNavigation?.let {
                if (noBottom) {
                    it.layoutParams?.height = 0
                    it.visibility = View.GONE
                } else {
                    // When enabled is null, the spacer keeps its previous height and visibility.
                    NavigationBarState.enabled?.let { display ->
                        it.layoutParams?.height = if (display) AppUtils.navigationBarHeight else 0
                        it.visibility = if (display) View.VISIBLE else View.GONE
                    }
                }
            }
            val chapter = chapterCache.currentChapter
            // The view is still added so a later chapter can reveal clPlay, but attach reports
            // false.
            if (chapter == null) {
                playViewBinding?.clPlay?.visibility = View.GONE
                layout.addView(playViewBinding?.root)
                return false
            }
            // Max is in thousandths of the duration: a duration of 90000 gives 90.
            playViewBinding?.cpvPlay?.max = (chapter.duration / 1000).toInt()
            val progress = PlayerPrefs.getChapterPlayProgress(chapter)
            // Progress is restored only when more than 2000 remains: with a duration of 90000, a
            // saved 30000 shows 30, but a saved 89000 leaves only 1000 and is not applied.
            if (progress > 0 && chapter.duration - progress > 2000) {
                playViewBinding?.cpvPlay?.progress = (progress / 1000).toInt()
            }
            showContainer()
            showChapter(chapter)
            layout.addView(
                playViewBinding?.root,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            true
        } catch (e: Exception) {
            false
        }
        return success
    }

    // Looks up a required child view and fails with the resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(id)
        )

    private fun inflatePlayView() {
        // Inflated with the application context and no parent, so the same view can later be added
        // to any activity's container.
        val root = LayoutInflater.from(App.INSTANCE).inflate(R.layout.fm_global_play_view, null, false) as ConstraintLayout
        // Each requireChild throws NullPointerException with the resource name when a view is
        // missing from the layout.
        playViewBinding = PlayViewBinding(
            root = root,
            clPlay = root.requireChild(R.id.cl_play),
            cpvPlay = root.requireChild(R.id.cpv_play),
            halfBgLayout = root.requireChild(R.id.half_bg_layout),
            ivPlayCoverBg = root.requireChild(R.id.iv_play_cover_bg),
            ivPlayImg = root.requireChild(R.id.iv_play_img),
            ivPlayImgLayout = root.requireChild(R.id.iv_play_img_layout),
            ivPlayStatus = root.requireChild(R.id.iv_play_status),
            clickTarget = root,
            llPlayView = root.requireChild(R.id.ll_play_view),
            spaceNavigation = root.requireChild(R.id.space_navigation),
            tvBookName = root.requireChild(R.id.tv_book_name),
            tvPlayingName = root.requireChild(R.id.tv_playing_name),
            viewSpec = root.requireChild(R.id.view_spec)
        )
        // The tap handler on ll_play_view goes through ViewUtils, while the root gets
        // ActionClickListener.unlock directly.
        ViewUtils.setClickListener(playViewBinding?.llPlayView ?: return, NavigateToPlayerAction)
        playViewBinding?.clickTarget?.setOnClickListener(ActionClickListener.unlock)
        // Seven colors are passed in this order as the progress colors.
        playViewBinding?.cpvPlay?.setProgressColor(
            0xFFFF854C.toInt(),
            0xFFFF7D47.toInt(),
            0xFFFF7140.toInt(),
            0xFFFF6539.toInt(),
            0xFFFF5A33.toInt(),
            0xFFFE4C2B.toInt(),
            0xFFFD371F.toInt()
        )
    }

    fun showChapter(chapter: SfmChapter) {
        playViewBinding?.let {
            ViewUtils.loadRoundImage(
                it.ivPlayCoverBg, chapter.collection?.cover, 6f, 0f, 0f,
                R.drawable.default_img, R.drawable.default_img
            )
            it.tvPlayingName.text = chapter.title
            // A missing collection shows an empty book name instead of keeping the previous text.
            it.tvBookName.text = chapter.collection?.title ?: ""
        }
    }

    fun showContainer() {
        playViewBinding?.clPlay?.let {
            it.visibility = View.VISIBLE
            if (it.visibility == View.VISIBLE) {
                activityRef?.get()?.let {
                    // Nothing changes if the activity has been collected or InsetsControllers
                    // returns null.
                    val inset = InsetsControllers.get(it.window, it.window.decorView)
                    inset?.isAppearanceLightStatusBars = true
                }
            }
        }
    }
}
