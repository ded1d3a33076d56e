/*
 * Lets one object serve as a tab configurator, a pull-to-refresh listener, a Play services task
 * listener, a dialog click action, an ExoPlayer listener event and a consumer, while holding only
 * a numeric kind and an untyped target. A secondary constructor, chosen by the argument's type,
 * fixes the kind. Each callback method then casts the target back to the type it expects and runs
 * the action for that kind. If a callback is invoked on an instance whose target has a different
 * type, the cast throws ClassCastException, so each instance fits only the callbacks that handle
 * its kind.
 */
package app.fm.callbacks

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import app.base.BaseBindingFragment as ContentFragment
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import app.paging.example.ExamplePagingFragment as FeedFragment
import app.task.TaskFragment
import app.ui.util.AppUtils
import com.norronex.data.event.RefreshHistoryCollectionEvent
import com.norronex.fm.FmCollectionActivity
import com.norronex.listen.ui.HistoryActivity
import com.norronex.listen.ui.LikeActivity
import com.norronex.main.MainActivity
import com.norronex.main.search.SearchActivity
import com.norronex.personalcenter.PersonalCenterFragment
import com.norronex.ui.dialog.smdialogs.SMAlertDialog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R

/**
 * Single callback object behind many one-method interfaces; [kind] tells which
 * type [target] has and which action a callback runs for it.
 */
class ActionDispatcher private constructor(private val kind: Int, private val target: Any) :
    TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener,
    TaskCompleteListener<Any?>,
    SMAlertDialog.ClickAction,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    Consumer<Any> {

    /** The dialog listener of kind 12, which SMAlertDialog calls for its positive button. */
    @JvmField
    val listener: Any = target

    /**
     * kind picks the target type: 1 History, 2 Like, 6 Task, 7 PersonalCenter and
     * 10 Feed. Every other kind is cast to ContentFragment (kind 11), so a different target type
     * here throws ClassCastException.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val t = target as HistoryActivity
                t.viewModel.refresh()
            }
            2 -> {
                val t = target as LikeActivity
                t.loadData()
            }
            6 -> {
                val t = target as TaskFragment
                t.taskViewModel.refreshTasks()
            }
            7 -> {
                val t = target as PersonalCenterFragment
                t.loadUserInfo()
                // Besides reloading user info, this posts a RefreshHistoryCollectionEvent on the
                // LiveEventBus channel named by the decimal string of the event key's hashCode, so
                // subscribers must build the same key to receive it.
                LiveEventBus.get<RefreshHistoryCollectionEvent>(RefreshHistoryCollectionEvent.event.hashCode().toString()).post(RefreshHistoryCollectionEvent())
            }
            10 -> (target as FeedFragment).feedAdapter.refresh()
            else -> {
                val t = target as ContentFragment<*>
                t.loadData()
            }
        }
    }

    /**
     * For kind 22 the target is the error to report. The argument must be a
     * DrmSessionEventListener.EventDispatcher, which receives that error through
     * drmSessionManagerError.
     */
    override fun accept(t: Any) {
        val error = target as Exception
        (t as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(error)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Branch order matters: every kind except 0 and 4 takes the SearchActivity path, and kind
        // 5 is the constructor value that supplies one. The last branch is reached only when kind
        // is 4.
        if (kind != 0 && kind != 4) {
            val t = target as SearchActivity
            tab.setCustomView(R.layout.channel_tab_view)
            val tabView: View? = tab.customView
            // If the custom view has no tv_tab_name, this is null, and the safe call below leaves
            // the tab without text instead of throwing.
            val textView = if (tabView != null) tabView.findViewById<TextView>(R.id.tv_tab_name) else null
            // position indexes t.tabs directly, so the mediator must not create more tabs than
            // that list holds. The entry's first value is what setText shows.
            val fragmentList = t.tabs[position]
            textView?.setText(fragmentList.first)
            return
        } else if (kind == 0) {
            val t = target as FmCollectionActivity
            tab.setCustomView(R.layout.fm_tab_view)
            val tabView = tab.customView
            val textView = tabView?.findViewById<TextView>(R.id.tv_tab_name)
            val numTextView = tab.customView?.findViewById<TextView>(R.id.tv_num)
            val tabItem = t.tabItems[position]
            if (textView != null) {
                textView.setText(tabItem.titleRes)
            }
            if (numTextView != null) {
                // Only the tab tagged "comment" shows its tv_num view. A tab with any other tag
                // hides it with GONE.
                numTextView.visibility = if ("comment" == tabItem.tag) View.VISIBLE else View.GONE
            }
            if ("comment" == tabItem.tag) {
                // The comment tab's count view is handed to the activity as titleView. If
                // fm_tab_view has no tv_num, null is stored.
                t.titleView = numTextView
            }
            return
        } else if (kind == 4) {
            val t = target as MainActivity
            tab.setCustomView(R.layout.custom_tab_view)
            val imageView = tab.customView?.findViewById<ImageView>(R.id.iv_tab)
            val textView = tab.customView?.findViewById<TextView>(R.id.tv_name)
            val tabItem = t.tabs[position]
            textView?.setText(tabItem.titleRes)
            if (imageView != null) {
                imageView.setImageResource(tabItem.iconRes)
            }
            // When the custom view's parent is a ViewGroup, it gets 3dp of left and right padding,
            // converted to pixels by AppUtils.dpToPx, and keeps its top and bottom padding.
            val group = tab.customView?.parent as? ViewGroup
            group?.setPadding(AppUtils.dpToPx(t, 3f), group.paddingTop, AppUtils.dpToPx(t, 3f), group.paddingBottom)
            return
        }
    }

    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val completeHandler = target as (Boolean, String?, Throwable?) -> Unit
        // For kind 8 the target is a three-argument callback. It receives either true with a
        // non-empty string, or false with null and an error.
        if (!task.isSuccessful) {
            task.exception
            completeHandler(false, null, task.exception)
        } else {
            // A successful task whose result is null or empty is still reported as a failure, with
            // a new Exception. For example, a result of "" gives (false, null, Exception).
            val result = task.result as String?
            if (result.isNullOrEmpty()) {
                completeHandler(false, null, Exception("fetch success but token is empty, this should not happen"))
            } else {
                completeHandler(true, result, null)
            }
        }
    }

    /**
     * For kind 21, each listener gets the stored player and the event flags wrapped as
     * Player.Events through onEvents.
     */
    override fun invoke(listener: Any, eventFlags: FlagSet) {
        val player = target as Player
        (listener as Player.Listener).onEvents(player, Player.Events(eventFlags))
    }

    /**
     * For kind 20, each listener gets the stored MediaMetadata through onMediaMetadataChanged.
     */
    override fun invoke(listener: Any) {
        val value = target as com.google.android.exoplayer2.MediaMetadata
        (listener as Player.Listener).onMediaMetadataChanged(value)
    }

    /**
     * The argument's static type selects the overload and so the kind. For example, a TaskFragment
     * gives kind 6, which onRefresh turns into taskViewModel.refreshTasks().
     */
    constructor(t: DialogInterface.OnClickListener) : this(kind = 12, t)
    constructor(t: FmCollectionActivity) : this(kind = 0, t)
    constructor(t: HistoryActivity) : this(kind = 1, t)
    constructor(t: LikeActivity) : this(kind = 2, t)
    constructor(t: MainActivity) : this(kind = 4, t)
    constructor(t: SearchActivity) : this(kind = 5, t)
    constructor(t: PersonalCenterFragment) : this(kind = 7, t)
    constructor(t: com.google.android.exoplayer2.MediaMetadata) : this(kind = 20, t)
    constructor(t: Player) : this(kind = 21, t)
    constructor(t: Exception) : this(kind = 22, t)
    constructor(t: FeedFragment) : this(kind = 10, t)
    constructor(t: TaskFragment) : this(kind = 6, t)
    constructor(t: (Boolean, String?, Throwable?) -> Unit) : this(kind = 8, t)
    constructor(t: ContentFragment<*>) : this(kind = 11, t)
}
