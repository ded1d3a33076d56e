/*
 * Holds a message list's state and turns repository responses into list rows. applyResponse
 * appends each item to messages and stores the cursor, then buildItems rebuilds items from
 * scratch. First-page results clear messages beforehand, while next-page results append.
 */
package app.message.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.message.MessageDetailRepository
import fm.kaka.android.R
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.messagelist.MessageItemDelegate
import app.util.AppResources

class MessageViewModel : BaseViewModel() {

    init {
        // 该 LiveData 创建后即被丢弃，title 不带初始值
        MutableLiveData<String>().value = "This is message ac"
    }

    val title = MutableLiveData<String>()
    val loading : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    val messages = mutableListOf<MessageItemDelegate.MessageItemModel>()
    val items = MutableLiveData<List<Any>>()
    val canLoadMore = MutableLiveData<Boolean>().apply { value = true }
    var nextCursor: String? = null
    var isLoading = false


    /**
     * A null data sets nextCursor to null and appends nothing, yet the rows are still rebuilt.
     */
    fun applyResponse(response: MessageDetailRepository.Rsp) {

        nextCursor = response.data?.callback
        response.data?.items?.forEach {
            messages.add(MessageItemDelegate.MessageItemModel(it))
        }

        buildItems()
    }

    /**
     * Example: three messages with a non-blank cursor give five rows, namely three messages, a
     * loading row and a space row. No messages and no cursor post an empty list.
     */
    fun buildItems() {
        val result = mutableListOf<Any>()
        result.addAll(messages)

        // 有下一页时，在尾部挂一个“加载中”项
        if (!nextCursor.isNullOrBlank()) {
            result.add(LoadingDelegate.LoadingModel(""))
        }

        // 列表非空时，在尾部留出播放器控制条高度的空白
        if (result.isNotEmpty()) {
            result.add(CommonSpaceDelegate.SpaceModel(
                null,
                spaceHeight = AppResources.getDimension(R.dimen.player_control_action_bar_height).toInt()
            ))
        }

        items.postValue(result)
    }
}
