/*
 * Loads users page by page through a repository that each subclass builds from a userId and a
 * cursor. loadFirst replaces the list and loadNext appends to it. Both funnel into applyResponse,
 * which stores the returned cursor and republishes the rows through publishItems.
 */
package app.staruser

import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.toast.ToastUtils
import app.util.AppResources
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseResponse
import fm.kaka.android.R

abstract class StarUserListViewModel<M : BaseRepository<out BaseResponse>> : BaseStarUserViewModel() {


    /**
     * Guards loadNext so repeated visibility callbacks start only one page request at a time.
     */
    private var loadingNext: Boolean = false
    abstract fun fetchPage(userId: Long, callback: String?): M


    override fun loadFirst(userId: Long) {
        loadingState.postValue(true)
        val repository = fetchPage(userId, null)
        // Old rows are cleared only in the success callback, so a failed refresh keeps the current
        // list and shows the error message.
        launch(
            repository as BaseRepository<BaseResponse>,
            { loadingState.postValue(false) },
            { _, message -> _message.postValue(message) },
            { response ->
                users.clear()
                applyResponse(response.data as StarUserModel)
            }
        )
    }

    override fun loadNext(userId: Long) {
        // nextCursor 为空，已加载完，返回
        if (nextCursor.isNullOrBlank()) {
            publishItems()
            return
        }
        // 已在加载中，返回
        if (loadingNext) {
            return
        }
        loadingNext = true
        val repository = fetchPage(userId, this@StarUserListViewModel.nextCursor)
        launch(
            repository as BaseRepository<BaseResponse>,
            {
                loadingNext = false
            },
            { _, message -> ToastUtils.show(message) },
            { response ->
                applyResponse(response.data as StarUserModel?)
            }
        )
    }

    private fun applyResponse(taskModel: StarUserModel?) {
        // A null model or null callback leaves nextCursor null, which ends paging.
        nextCursor = taskModel?.callback
        taskModel?.users?.forEach {
            users.add(StarUserItemDelegate.StarUserItem(it))
        }
        publishItems()
    }

    /**
     * Example: 20 users and cursor "c2" publish 22 entries: the users, a loading row and a space
     * row. With no users and no cursor, the published list is empty.
     */
    private fun publishItems() {
        val items = mutableListOf<Any?>().apply {
            addAll(users)
            if (nextCursor.isNullOrBlank().not()) {
                add(LoadingDelegate.LoadingModel(""))
            }
            if (size > 0) {
                add(
                    CommonSpaceDelegate.SpaceModel(
                        backgroundColorID = null,
                        spaceHeight = AppResources.getDimension2(R.dimen.player_control_action_bar_height).toInt(),
                    )
                )
            }
        }
        this.items.postValue(items)
    }
}
