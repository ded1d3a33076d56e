/*
 * Turns paged liked-chapter responses into a flat list for a list adapter. applyResponse appends
 * each chapter to likes and stores the paging cursor. buildItems then posts likes, a loading
 * footer while a cursor remains and a bottom spacer. loadFirst clears likes first, so a first-page
 * load replaces earlier data.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.download.ui.LikeItemDelegate.LikeItemModel
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate.LoadingModel
import app.util.AppResources
import com.norronex.listen.repository.LikeRepository
import fm.kaka.android.R

class LikeViewModel : BaseViewModel() {
    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    val items = MutableLiveData<List<Any>?>()
    val loading = MutableLiveData<Boolean>()
    var cursor: String? = null
    var loadingNext: Boolean = false

    val likes = ArrayList<LikeItemModel>()

    companion object{
        fun applyResponse(vm: LikeViewModel, rsp : LikeRepository.Rsp){
            vm.cursor = rsp.data?.callback
            rsp.data?.chapters?.let {
                for (chapter in it) {
                    vm.likes.add(LikeItemModel(chapter))
                }
            }
            vm.buildItems()
        }
    }

    fun buildItems(){
        val list = ArrayList<Any>()
        list.addAll(likes)
        if (!cursor.isNullOrBlank()){
            val c = LoadingModel("")
            list.add(c)
        }
        // The spacer, sized to the player control bar height, is skipped only when the list is
        // empty, so an empty result posts an empty list rather than null.
        if (list.size > 0) {
            val height = AppResources.getDimension2(R.dimen.player_control_action_bar_height).toInt()
            val s = CommonSpaceDelegate.SpaceModel(null, height)
            list.add(s)
        }
        items.postValue(list)
    }

    fun loadFirst(){
        loading.postValue(true)
        launch(LikeRepository(), onComplete = {
            loading.postValue(false)
        }, onError = { code, msg ->
            titleData.postValue(msg)
        }, success = {
            likes.clear()
            applyResponse(this, it)
        })
    }

    /** Pull-to-refresh, retry and login reload the first page. */
    fun refresh() = loadFirst()
}
