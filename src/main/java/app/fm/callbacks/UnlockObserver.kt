/*
 * Handles values sent to the unlock screen, with the constructor's type choosing how each value is
 * read. Type 0 fills the screen from pre-unlock data. Types 1 and 3 show or hide the loading
 * layout. Type 2 shows an error and closes the activity. Any other type reads the value as the ids
 * of chapters just unlocked: it posts a success event, clears isLocked on matching chapters in the
 * shared PlayerHolder cache, refreshes the player if the current chapter was among them, then
 * opens the player screen and finishes with RESULT_OK.
 */
package app.fm.callbacks

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import com.norronex.data.event.UnlockSuccessEvent
import com.norronex.fm.FmUnlockActivity
import com.norronex.fm.data.ChapterPreUnlock.PreUnlockData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import app.util.AppResources
import app.ui.util.AppUtils
import app.player.PlayerHolder
import router.Router
import fm.kaka.android.R

/**
 * The type is fixed for each instance, so each source needs its own observer; every branch casts
 * the value unchecked, and a value of the wrong shape throws ClassCastException.
 */
class UnlockObserver(private val type: Int, private val activity: FmUnlockActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets a null value through, and then nothing on the screen
                // changes.
                val data = value as PreUnlockData?
                if (data != null) {
                    activity.preUnlockInfo = data
                    // Price falls back to 0 when there is no first sku, and balance to 0 when
                    // silver is null.
                    activity.selectedPrice = data.skuList?.getOrNull(0)?.price ?: 0
                    activity.balance = data.silver ?: 0
                    activity.binding.tvCostNum.text = AppResources.getString(R.string.silver_price, activity.selectedPrice)
                    activity.binding.tvBalance.text = AppResources.getString(R.string.silver_balance, data.silver)
                    // For example, a price of 30 against a balance of 20 shows the go-get-it label
                    // instead of unlock.
                    if (activity.selectedPrice > activity.balance) {
                        activity.binding.tvUnlock.setText(R.string.go_get_it)
                    } else {
                        activity.binding.tvUnlock.setText(R.string.unlock)
                    }
                    // Up to four option views are filled from skuList in order. A view with no
                    // matching sku is made INVISIBLE, so it keeps its layout space; with three
                    // skus, only tvBuyAllEp is hidden.
                    val optionCount = data.skuList?.size ?: 0
                    if (optionCount >= 1) {
                        activity.binding.tvBuyThisEp.visibility = View.VISIBLE
                        activity.binding.tvBuyThisEp.text = data.skuList?.get(0)?.name ?: ""
                    } else {
                        activity.binding.tvBuyThisEp.visibility = View.INVISIBLE
                    }
                    if (optionCount >= 2) {
                        activity.binding.tvBuy10Ep.visibility = View.VISIBLE
                        activity.binding.tvBuy10Ep.text = data.skuList?.get(1)?.name ?: ""
                    } else {
                        activity.binding.tvBuy10Ep.visibility = View.INVISIBLE
                    }
                    if (optionCount >= 3) {
                        activity.binding.tvBuy100Ep.visibility = View.VISIBLE
                        activity.binding.tvBuy100Ep.text = data.skuList?.get(2)?.name ?: ""
                    } else {
                        activity.binding.tvBuy100Ep.visibility = View.INVISIBLE
                    }
                    if (optionCount >= 4) {
                        activity.binding.tvBuyAllEp.visibility = View.VISIBLE
                        activity.binding.tvBuyAllEp.text = data.skuList?.get(3)?.name ?: ""
                    } else {
                        activity.binding.tvBuyAllEp.visibility = View.INVISIBLE
                    }
                    // Preselect the first option
                    activity.binding.tvBuyThisEp.performClick()
                    // The content becomes visible only after it has been filled and an option
                    // selected.
                    activity.binding.clContent.visibility = View.VISIBLE
                }
            }

            1 -> {
                val state = value as String
                // Any state other than exactly "loading" hides the overlay.
                if (state == "loading") {
                    activity.binding.layoutLoading.visibility = View.VISIBLE
                } else {
                    activity.binding.layoutLoading.visibility = View.GONE
                }
            }

            2 -> {
                // Only the pair's second element is used; a null or empty message falls back to
                // the network error text.
                val msg = (value as Pair<*, String?>).second.orEmpty()
                if (msg.isNotEmpty()) {
                    AppUtils.showToast(msg)
                } else {
                    AppUtils.showToast(R.string.network_error)
                }
                // The activity closes after either toast.
                activity.finish()
            }

            3 -> {
                val state = value as String
                if (state == "loading") {
                    activity.binding.layoutLoading.visibility = View.VISIBLE
                } else {
                    activity.binding.layoutLoading.visibility = View.GONE
                }
            }

            else -> {
                val chapterIds = value as List<Long>
                // Events are registered on the bus under the hash code of their key
                val observable = LiveEventBus.get<UnlockSuccessEvent>(UnlockSuccessEvent.event.hashCode().toString()) as Observable<UnlockSuccessEvent>
                // Both ids fall back to 0 when the activity has no chapter or collection.
                observable.post(UnlockSuccessEvent(activity.chapter?.collection?.collectionId ?: 0, activity.chapter?.chapterId ?: 0))
                AppUtils.showToast(R.string.unlock_success)
                // Chapters in the shared cache are updated in place; chapterCache must be non-null
                // here, or the !! throws.
                for (chapter in PlayerHolder.chapterCache!!.chapters) {
                    if (chapterIds.contains(chapter.chapterId)) {
                        chapter.isLocked = false
                    }
                }
                val cacheCurrentChapter = PlayerHolder.chapterCache!!.currentChapter
                // The current chapter is unlocked separately, and the player refreshes only when
                // that chapter was one of those unlocked.
                if (cacheCurrentChapter != null && chapterIds.contains(cacheCurrentChapter.chapterId)) {
                    cacheCurrentChapter.isLocked = false
                    PlayerHolder.chapterCache!!.player.refresh()
                }

                // Opens the player with the same book and chapter ids, then reports RESULT_OK to
                // the caller and closes.
                Router.getInstance().build("/fm/FmPlayerActivity").withLong("bookid", activity.chapter?.collection?.collectionId ?: 0).withLong("chapterid", activity.chapter?.chapterId ?: 0).navigation()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }

    }

}
