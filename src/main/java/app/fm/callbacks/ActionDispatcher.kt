package app.fm.callbacks

import android.content.DialogInterface
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cct.CctTransportBackend
import app.cctmodel.LogResponse
import app.cctmodel.LogResponseValue
import app.completion.TaskCompleteListener
import app.base.BaseBindingFragment as ContentFragment
import app.eventstore.EventStore
import app.eventstore.MetricsStore
import app.eventstore.SQLiteEventStore
import app.eventstore.SchemaManager
import app.exoutil.Consumer
import app.exoutil.FlagSet
import app.exoutil.ListenerSet
import app.extractor.BinarySearchSeeker
import app.extractor.ExtractorHandler
import app.extractor.FlacStreamMetadata
import app.paging.example.ExamplePagingFragment as FeedFragment
import app.inject.Deferred
import app.inject.Provider
import app.jsonencoding.JsonDataEncoder
import app.list.RefreshListFragment
import app.logging.Logging
import app.media.MediaHandler
import app.nativecomponent.NativeComponent
import app.nativecomponent.NativeComponentProxy
import app.playback.PlaybackTracker
import app.scheduling.WorkInitializer
import app.synchronization.SynchronizationGuard
import app.task.TaskFragment
import app.ui.util.AppUtils
import app.video.FrameReleaseHelper
import com.norronex.data.event.RefreshHistoryCollectionEvent
import com.norronex.fm.FmCollectionActivity
import com.norronex.listen.ui.HistoryActivity
import com.norronex.listen.ui.LikeActivity
import com.norronex.main.MainActivity
import com.norronex.main.search.SearchActivity
import com.norronex.personalcenter.PersonalCenterFragment
import com.norronex.starfm.StarFMApplication
import com.norronex.ui.dialog.smdialogs.SMAlertDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.encoders.EncodingException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Single callback object behind many one-method interfaces; [kind] tells which
 * type [target] has and which action a callback runs for it.
 */
class ActionDispatcher private constructor(private val kind: Int, private val target: Any) :
    TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener,
    TaskCompleteListener,
    MMKV.LibLoader,
    SMAlertDialog.OnButtonClickListener,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Producer<Any?>,
    SQLiteEventStore.Function<Any?, Any?>,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    MediaCodecUtil.ScoreProvider<MediaCodecInfo>,
    com.google.android.exoplayer2.source.k_2.a_2,
    PlaybackTracker.Listener,
    FrameReleaseHelper.DisplayHelper.Listener,
    Deferred.DeferredHandler<Any?> {

    /**
     * kind picks the target type: 1 History, 2 Like, 3 RefreshList, 6 Task, 7 PersonalCenter and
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
                t.adapter.refresh()
            }
            3 -> {
                val t = target as RefreshListFragment
                t.viewModel.reload()
            }
            6 -> {
                val t = target as TaskFragment
                t.taskViewModel.reload()
            }
            7 -> {
                val t = target as PersonalCenterFragment
                t.loadUserInfo()
                // The bus key is the event string's hashCode written as text. Subscribers must
                // build the same key, or they never get the event.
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
     * Here target is the DRM error (kind 22), and each listener passed in gets that same
     * exception.
     */
    override fun accept(t: Any?) {
        val error = target as Exception
        (t as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(error)
    }

    /**
     * Only kind 13 sends a request. Every other kind treats target as the metadata map (kind 19)
     * and t as a Cursor.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            13 -> return run {
                val backend = target as CctTransportBackend
                val request = t as CctTransportBackend.HttpRequest
                Logging.d("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                // Connecting may take up to 30 s. The read timeout comes from the backend.
                connection.setConnectTimeout(30000)
                connection.setReadTimeout(backend.readTimeout)
                connection.setDoOutput(true)
                // Redirects are not followed here. 301, 302 and 307 are returned below with their
                // Location so the caller can decide.
                connection.setInstanceFollowRedirects(false)
                connection.setRequestMethod("POST")
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"))
                // The body is written through GZIPOutputStream, so this header must stay in step
                // with it.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                if (request.apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", request.apiKey)
                }
                try {
                    // Closing the GZIP stream writes its trailer, and that must happen before
                    // getResponseCode reads the reply.
                    connection.getOutputStream().use { output ->
                        GZIPOutputStream(output).use { gzipStream ->
                            val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                            (backend.dataEncoder as JsonDataEncoder).encode(request.requestBody, writer)
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException.
                    // They must be caught before the IOException clause, or they would be reported
                    // as 400 instead of 500.
                    Logging.e("CctTransportBackend", "Couldn\'t open connection, returning with 500", e)
                    return@run CctTransportBackend.HttpResponse(500, null, 0)
                } catch (e: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn\'t open connection, returning with 500", e)
                    return@run CctTransportBackend.HttpResponse(500, null, 0)
                } catch (e: EncodingException) {
                    Logging.e("CctTransportBackend", "Couldn\'t encode request, returning with 400", e)
                    return@run CctTransportBackend.HttpResponse(400, null, 0)
                } catch (e: IOException) {
                    Logging.e("CctTransportBackend", "Couldn\'t encode request, returning with 400", e)
                    return@run CctTransportBackend.HttpResponse(400, null, 0)
                }
                // Exceptions thrown from here on are not caught here and reach the caller.
                val responseCode = connection.getResponseCode()
                Logging.i("CctTransportBackend")
                connection.getHeaderField("Content-Type")
                Logging.i("CctTransportBackend")
                connection.getHeaderField("Content-Encoding")
                Logging.i("CctTransportBackend")
                // A redirect carries the Location URL and a wait of 0. No body is read.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val redirect = connection.getHeaderField("Location")
                    return@run CctTransportBackend.HttpResponse(responseCode, URL(redirect), 0)
                }
                // Any status other than 200 and the redirects above returns only the code, with no
                // body and a wait of 0.
                if (responseCode != 200) {
                    return@run CctTransportBackend.HttpResponse(responseCode, null, 0)
                }
                connection.getInputStream().use { inputStream ->
                    val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        // The wait before the next request comes from nextRequestWaitMillis in the
                        // JSON reply.
                        return@run CctTransportBackend.HttpResponse(responseCode, null, (LogResponse.fromJson(BufferedReader(InputStreamReader(it))) as LogResponseValue).nextRequestWaitMillis)
                    }
                }
            }
        }
        // Rows are grouped by column 0 into sets that are added to, not replaced. For example,
        // rows (5,a,b) and (5,c,d) both go into the set under key 5. Returns null.
        return run {
            @Suppress("UNCHECKED_CAST")
            val metadataByKey = target as MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>
            val cursor = t as Cursor
            while (cursor.moveToNext()) {
                val key = cursor.getLong(0)
                val set = metadataByKey.getOrPut(key) { HashSet() }
                set.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
            }
            null
        }
    }

    /**
     * kind 0 is FmCollectionActivity and kind 4 is MainActivity. Any other kind is cast to
     * SearchActivity (kind 5).
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind != 0 && kind != 4) {
            val t = target as SearchActivity
            tab.setCustomView(R.layout.channel_tab_view)
            val tabView: View? = tab.customView
            val textView = if (tabView != null) tabView.findViewById<TextView>(R.id.tv_tab_name) else null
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
                // Only the "comment" tab shows the count view.
                numTextView.visibility = if ("comment" == tabItem.tag) View.VISIBLE else View.GONE
            }
            if ("comment" == tabItem.tag) {
                // The count view is kept on the activity so the comment count can be updated after
                // the tab is built.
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
            val group = tab.customView?.parent as? ViewGroup
            // Sets 3 dp of horizontal padding on the tab's parent and keeps its top and bottom
            // padding.
            group?.setPadding(AppUtils.dpToPx(t, 3f), group.paddingTop, AppUtils.dpToPx(t, 3f), group.paddingBottom)
            return
        }
    }

    override fun updateFrameDurations(display: Display?) {
        val t = target as FrameReleaseHelper

        if (display != null) {
            // The refresh period in ns comes from the refresh rate. At 60 Hz that is 16,666,666
            // ns, and the offset below is 80% of it, 13,333,332 ns.
            val sampledRefreshPeriodNs = (1_000_000_000.0 / display.refreshRate).toLong()
            t.vsyncDurationNs = sampledRefreshPeriodNs

            t.vsyncOffsetNs = sampledRefreshPeriodNs * 80 / 100
        } else {
            // With no display, both values are TIME_UNSET.
            t.vsyncDurationNs = C.TIME_UNSET
            t.vsyncOffsetNs = C.TIME_UNSET
        }
    }

    /**
     * Scores codecs for this format: 1 if it is supported, 0 if not, and -1 if the decoder query
     * fails.
     */
    override fun getScore(t: MediaCodecInfo): Int {
        val format = target as Format
        return try {
            if (t.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }

    /**
     * The handler always gets exactly one of a token or a Throwable. A successful task with a null
     * or empty result counts as a failure.
     */
    override fun onComplete(task: Task<*>) {
        @Suppress("UNCHECKED_CAST")
        val completeHandler = target as (Boolean, String?, Throwable?) -> Unit
        if (!task.isSuccessful) {
            task.exception
            completeHandler(false, null, task.exception)
        } else {
            val result = task.result as String?
            if (result.isNullOrEmpty()) {
                completeHandler(false, null, Exception("fetch success but token is empty, this should not happen"))
            } else {
                completeHandler(true, result, null)
            }
        }
    }

    /**
     * The raw flags are wrapped as Player.Events and sent to each listener together with the
     * target player.
     */
    override fun invoke(listener: Any?, eventFlags: FlagSet) {
        val player = target as Player
        (listener as Player.EventListener).onEvents(player, Player.Events(eventFlags))
    }

    /**
     * kind 14 cleans up and kind 15 loads metrics. Every other kind is treated as WorkInitializer
     * (kind 16), which schedules each active context once.
     */
    override fun execute(): Any? {
        when (kind) {
            14 -> {
                return (target as EventStore).cleanUp()
            }
            15 -> {
                return (target as MetricsStore).loadMetrics()
            }
            else -> {
                val initializer = target as WorkInitializer
                for (transportContext in initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(transportContext, 1)
                }
                return null
            }
        }
    }

    /**
     * kind 28 stores the provided component on the proxy. Otherwise target is a session id (kind
     * 29), and that session is finalized on the provided component.
     */
    override fun handle(provider: Provider<Any?>) {
        if (kind == 28) {
            (target as NativeComponentProxy)
                .availableComponent.set(provider.get() as NativeComponent)
        } else {
            val sessionId = target as String
            (provider.get() as NativeComponent).finalizeSession(sessionId)
        }
    }

    override fun invoke(listener: Any?) {
        val value = target as com.google.android.exoplayer2.MediaMetadata
        (listener as Player.EventListener).onMediaMetadataChanged(value)
    }

    /**
     * Converts a time in microseconds to a FLAC sample number, which the binary search seeks by.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * Each constructor fixes kind from the target's type. The callbacks above cast target by kind,
     * so an object must be used only through the interface its kind is handled in.
     */
    constructor(t: DialogInterface.OnClickListener) : this(kind = 12, t)
    constructor(t: SQLiteDatabase) : this(kind = 18, t)
    constructor(t: FmCollectionActivity) : this(kind = 0, t)
    constructor(t: HistoryActivity) : this(kind = 1, t)
    constructor(t: LikeActivity) : this(kind = 2, t)
    constructor(t: MainActivity) : this(kind = 4, t)
    constructor(t: SearchActivity) : this(kind = 5, t)
    constructor(t: PersonalCenterFragment) : this(kind = 7, t)
    constructor(t: StarFMApplication) : this(kind = 9, t)
    constructor(t: Format) : this(kind = 24, t)
    constructor(t: com.google.android.exoplayer2.MediaMetadata) : this(kind = 20, t)
    constructor(t: Player) : this(kind = 21, t)
    constructor(t: MediaHandler) : this(kind = 26, t)
    constructor(t: ExtractorHandler) : this(kind = 25, t)
    constructor(t: FlacStreamMetadata) : this(kind = 23, t)
    constructor(t: Exception) : this(kind = 22, t)
    constructor(t: String) : this(kind = 29, t)
    constructor(t: MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>) : this(kind = 19, t)
    constructor(t: FeedFragment) : this(kind = 10, t)
    constructor(t: CctTransportBackend) : this(kind = 13, t)
    constructor(t: RefreshListFragment) : this(kind = 3, t)
    constructor(t: TaskFragment) : this(kind = 6, t)
    constructor(t: (Boolean, String?, Throwable?) -> Unit) : this(kind = 8, t)
    constructor(t: ContentFragment<*>) : this(kind = 11, t)
    constructor(t: FrameReleaseHelper) : this(kind = 27, t)
    constructor(t: WorkInitializer) : this(kind = 16, t)
    constructor(t: MetricsStore) : this(kind = 15, t)
    constructor(t: EventStore) : this(kind = 14, t)
    constructor(t: SchemaManager) : this(kind = 17, t)
    constructor(t: NativeComponentProxy) : this(kind = 28, t)
}
