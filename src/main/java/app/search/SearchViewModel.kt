/*
 * Runs a search through SearchRepository and turns each response into a flat list of rows posted
 * to items. search() clears the stored user and collection results before applying a fresh
 * response, while applyResponse alone appends, so later pages add to earlier ones. buildItems()
 * rebuilds the whole list from the stored results and cursor on every call.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import fm.kaka.android.R
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.util.AppResources
import com.norronex.main.search.SearchRepository
import search.CollectionDelegate
import search.SectionTitleDelegate
import search.UserDelegate

class SearchViewModel : BaseViewModel() {

    private var searching = false
    var cursor: String? = null
    val errorMessage = MutableLiveData<String>()
    val toastMessage = MutableLiveData<String>()
    val items = MutableLiveData<List<Any>>()
    val loading = MutableLiveData(true)
    val followUpdated = MutableLiveData<Boolean>()

    private val contentResults = ArrayList<CollectionDelegate.CollectionModel>()
    private val userResults = ArrayList<UserDelegate.UserModel>()

    private var keyword = ""
    private var page = ""

    fun search(page: String?, keyword: String?) {
        // Calls made while a request is in flight are dropped; the flag is reset only in the first
        // callback passed to launch.
        if (searching) { return }
        searching = true
        // A null page or keyword keeps the previous value, so a repeated call reuses the last
        // query.
        if (page != null) {
            this.page = page
        }
        if (keyword != null) {
            this.keyword = keyword
        }
        loading.postValue(true)
        launch(SearchRepository(this.page, this.keyword),
            {
                searching = false
                loading.postValue(false)
            }, { _, msg ->
                errorMessage.postValue(msg)
            }, { rsp ->
            contentResults.clear() // 清除数据先
            userResults.clear()

            applyResponse(rsp)
        })
    }

    internal fun applyResponse(rsp: SearchRepository.Rsp) {
        // A missing or blank callback value ends paging, and buildItems then adds no loading row.
        cursor = rsp.data?.callback

        rsp.data?.let { data ->
            data.users?.forEach {
                userResults.add(UserDelegate.UserModel(it, keyword))
            }
        }
        rsp.data?.let { data ->
            data.collections?.forEach {
                contentResults.add(CollectionDelegate.CollectionModel(it, keyword))
            }
        }
        buildItems()
    }

    internal fun buildItems() {
        val list: ArrayList<Any> = arrayListOf()
        if (userResults.size > 0) {
            // Section titles appear only on page "0"; showMore turns true at five or more users,
            // so 5 users gives true and 4 gives false.
            if (page == "0") {
                list.add(SectionTitleDelegate.SectionTitleModel(title = AppResources.getString2(R.string.search_user),
                    showMore = userResults.size >= 5))
            }
            list.addAll(userResults)
        }
        if (contentResults.size > 0) {
            if (page == "0") {
                list.add(SectionTitleDelegate.SectionTitleModel(
                    title = AppResources.getString2(R.string.search_content)))
            }
            list.addAll(contentResults)
        }
        if (!cursor.isNullOrBlank()) { // 底部正在加载
            list.add(LoadingDelegate.LoadingModel(""))
        }
        // The bottom spacer is added only when some row exists, so an empty result posts an empty
        // list.
        if (list.size > 0) {
            list.add(CommonSpaceDelegate.SpaceModel(
                spaceHeight = AppResources.getDimensionPixelSize2(R.dimen.player_control_action_bar_height)))
        }
        items.postValue(list)
    }

}
