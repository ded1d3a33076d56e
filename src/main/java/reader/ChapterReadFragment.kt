/*
 * Shows one chapter as rows in a RecyclerView and loads the rows through the view model one second
 * after initData. When the list arrives, it scrolls to the percent argument. Scrolling keeps
 * readProgress current and saves it per collection and chapter. onPause sends a ReadStatusReport
 * with that progress and the seconds since onResume. The chapter, collection id and percent are
 * read lazily from the arguments that ChapterPagerAdapter sets.
 */
package reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.ChapterContentAdapter
import app.base.BaseBindingFragment
import fm.kaka.android.R
import app.kvstore.ReadPrefs
import app.data.model.SfmChapter
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.NestedScrollableHost
import com.norronex.txt.data.ReadStatusReport
import databinding.ReaderViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import solnotia.TxtSolnoTia

class ChapterReadFragment : BaseBindingFragment<ReaderViewBinding>() {
	
	/**
	 * This is the fraction of rows above the first fully visible one. For example, row 30 of 120
	 * gives 0.25.
	 */
	@JvmField
	var readProgress = 0F
	
	private val chapter: SfmChapter? by lazy {
		arguments?.getParcelable("chapter")
	}
	
	private val bookId: Long? by lazy {
		// Bundle.getLong yields 0 when the key is absent, so this is null only when there are no
		// arguments.
		arguments?.getLong("bookid")
	}
	
	val percent: Float by lazy {
		arguments?.getFloat("percent") ?: 0f
	}
	
	private val viewModel: TxtSolnoTia by lazy {
		ViewModelProvider(this).get(TxtSolnoTia::class.java)
	}
	
	@JvmField
	val adapter = ChapterContentAdapter()
	
	/** When the page last came to the front; the read report counts its duration from here. */
	private var startTime = 0L
	
	override fun onResume() {
		super.onResume()
		startTime = System.currentTimeMillis()
	}
	
	companion object {
		const val defaultPage = 0
	}
	
	/**
	 * Both ids are added only when the collection id and the chapter are both present. Otherwise
	 * the bundle stays empty.
	 */
	fun getStatParams(): Bundle {
		val b = Bundle()
		bookId?.let {
			chapter?.let { chap ->
				b.putLong("collection_id", it)
				b.putLong("chapter_id", chap.chapterId)
			}
		}
		return b
	}
	
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderViewBinding {
		val rootView = inflater.inflate(R.layout.fragment_chapter_read, container, false)
		
		val containerView = ViewBindings.findChildViewById<ContentContainer>(rootView, R.id.content_container)
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
		
		// Builds the binding by hand and throws, naming the first missing view id, if either child
		// view is absent.
		if (containerView != null && recyclerView != null) {
			return ReaderViewBinding(
				rootView as NestedScrollableHost,
				containerView,
				recyclerView
			)
		} else {
			throw NullPointerException("Missing required view with ID: ${
				rootView.resources.getResourceName(
					if (containerView == null) R.id.content_container else R.id.recycler_view
				)
			}")
		}
	}
	
	override fun getPageName(): String {
		return "chapter_read"
	}
	
	override fun initData() {
		chapter ?: return
		lifecycleScope.launch {
			delay(1 * 1000)
			viewModel.loadChapter(chapter!!)
		}
	}
	
	
	override fun initView(savedInstanceState: Bundle?) {
		chapter ?: return
		binding.container.showLoading()
		binding.container.setWarningClickListener(View.OnClickListener {
			viewModel.loadChapter(chapter!!)
		})
		binding.recycler.adapter = adapter
		binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (recyclerView.layoutManager is LinearLayoutManager
						&& adapter.itemCount > 0
					) {
						val layoutManager = recyclerView.layoutManager as LinearLayoutManager
						// A result of 0 (top row) or -1 (no row fully visible) is skipped, so the
						// last saved progress stays.
						if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
							val currentItem =
								layoutManager.findFirstCompletelyVisibleItemPosition()
							readProgress = currentItem.toFloat() / adapter.itemCount
							chapter?.let { item ->
								item.collection?.collectionId?.let { collectionId ->
									if (collectionId > 0)
										// Same key that ChapterPagerAdapter reads to resume this
										// chapter.
										ReadPrefs.mmkvHolder.encode(
											"$collectionId-${item.chapterId}", readProgress
										)
								}
							}
						}
					}
				}
			}
		})
	}
	
	override fun initObserver() {
		viewModel.statusLiveData.observe(this) {
			chapter ?: return@observe
			// Any status other than "loading" shows the network error view, which retries through
			// the warning click listener.
			if (it == "loading") {
				binding.container.showLoading()
			} else {
				binding.container.showError(getString(R.string.alert_network))
			}
		}
		viewModel.resultLiveData.observe(this) {
			binding.container.showContent()
		}
		viewModel.listLiveData.observe(this) {
			adapter.setData(it)
			// Scrolls only when the row count exceeds percent times the list size. For example,
			// 200 rows at 0.5 go to row 100. When the two counts are equal, a percent of 1 does
			// not scroll.
			if (adapter.itemCount > percent * it.size) {
				binding.recycler.scrollToPosition((it.size * percent).toInt())
			}
			// Reset to the start fraction, so a pause before any scroll still reports where the
			// page opened.
			readProgress = percent
		}
	}
	
	override fun onPause() {
		bookId?.let {
			chapter?.let { item ->
				if (startTime == 0L) return@let
				// Runs in its own IO scope, so the request is not tied to the fragment's
				// lifecycle. Failures are caught and dropped.
				CoroutineScope(Dispatchers.IO).launch {
					try {
						ReadStatusReport().apply {
							this.req.chapterId = item.chapterId
							this.req.collectionId = it
							this.req.percent = readProgress
							this.req.duration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
						}.request()
					} catch (e: Exception) {
						e.localizedMessage
					}
				}
			}
		}
		super.onPause()
	}
}
