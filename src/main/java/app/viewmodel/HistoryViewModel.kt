/*
 * Turns paged listening-history responses into a sectioned list for a list adapter. Each response
 * is wrapped into chapter models appended to history. buildItems then regroups all of history into
 * today, yesterday and earlier sections with localized titles, adds a loading footer while a
 * paging cursor remains and a bottom spacer, and posts the list. loadFirst clears history before
 * applying, so a first-page load replaces data instead of appending.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.download.ui.ChapterHistoryDelegate.ChapterHistoryModel
import app.download.ui.HistoryTitleDelegate.HistoryTitleModel
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate.LoadingModel
import util.CollectionUtils.isEmpty as isEmptyList
import app.util.AppResources
import com.norronex.listen.repository.HistoryRepository
import fm.kaka.android.R
import java.util.Calendar
import java.util.GregorianCalendar

class HistoryViewModel : BaseViewModel() {
    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    val items = MutableLiveData<List<Any>?>()
    val loading = MutableLiveData<Boolean>()
    var cursor: String? = null
    var loadingNext: Boolean = false

    val history = ArrayList<ChapterHistoryModel>()
    val todayList = ArrayList<ChapterHistoryModel>()
    val yesterdayList = ArrayList<ChapterHistoryModel>()
    val earlierList = ArrayList<ChapterHistoryModel>()

    companion object{
        // Stores the next-page cursor, which is null when the response has no data, and appends to
        // history rather than replacing it, so successive pages accumulate.
        fun applyResponse(vm: HistoryViewModel, rsp : HistoryRepository.Rsp){
            vm.cursor = rsp.data?.callback
            rsp.data?.chapters?.let {
                for (chapter in it) {
                    vm.history.add(ChapterHistoryModel(chapter))
                }
            }
            vm.buildItems()
        }
    }

    fun buildItems(){
        val list = ArrayList<Any>()
        // split the history into today, yesterday and earlier by last play time (seconds)
        val todayAndOthers = history.groupBy { it.chapter.lastPlayTime*1000 > GregorianCalendar().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time.time}
        // An entry is in the true group only when played strictly after local midnight; seconds
        // are scaled by 1000 to match milliseconds, so a play stamped exactly at midnight falls to
        // the older group.
        todayAndOthers[true]?.let {
            todayList.addAll(it)
        }
        todayAndOthers[false]?.let {
            val yesterdayAndOthers = it.groupBy { item ->
                item.chapter.lastPlayTime * 1000 > GregorianCalendar().apply {
                    this.time = GregorianCalendar().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.time
                    // Stepping back one day from today's midnight gives yesterday's midnight, e.g.
                    // today's midnight T ms gives T - 86,400,000 on a day without a clock change.
                    add(Calendar.DATE, -1)
                }.time.time
            }
            yesterdayAndOthers[true]?.let {
                yesterdayList.addAll(it)
            }
            yesterdayAndOthers[false]?.let {
                earlierList.addAll(it)
            }
        }
        if (!isEmptyList(todayList)){
            val a = HistoryTitleModel(AppResources.getString2(R.string.today))
            list.add(a)
            list.addAll(todayList)
            // Buckets are emptied once copied so the next rebuild, which re-sorts all of history,
            // does not duplicate entries.
            todayList.clear()
        }
        if (!isEmptyList(yesterdayList)){
            val a = HistoryTitleModel(AppResources.getString2(R.string.yesterday))
            list.add(a)
            list.addAll(yesterdayList)
            yesterdayList.clear()
        }
        if (!isEmptyList(earlierList)){
            val a = HistoryTitleModel(AppResources.getString2(R.string.earlier))
            list.add(a)
            list.addAll(earlierList)
            earlierList.clear()
        }
        // A non-blank cursor means another page can be fetched, shown as a trailing loading row.
        if (!cursor.isNullOrBlank()){
            val c = LoadingModel("")
            list.add(c)
        }
        if (list.size > 0) {
            val height = AppResources.getDimension2(R.dimen.player_control_action_bar_height).toInt()
            val s = CommonSpaceDelegate.SpaceModel(null, height)
            list.add(s)
        }
        items.postValue(list)
    }

    fun loadFirst(){
        loading.postValue(true)
        // A failure's message is posted to the title, completion clears the loading flag, and
        // success clears history so a reload replaces earlier pages.
        launch(HistoryRepository(), onComplete = {
            loading.postValue(false)
        }, onError = { code, msg ->
            titleData.postValue(msg)
        }, success = {
            history.clear()
            applyResponse(this, it)
        })
    }

    /** Pull-to-refresh, retry and login reload the first page. */
    fun refresh() = loadFirst()
}
