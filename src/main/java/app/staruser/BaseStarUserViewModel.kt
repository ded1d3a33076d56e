/*
 * Holds state shared by the star user list view models: the user rows gathered so far, the
 * next-page cursor, the published list, loading flag and error messages.
 */
package app.staruser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

abstract class BaseStarUserViewModel : BaseViewModel() {
    var nextCursor: String? = null

    protected val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    val items: MutableLiveData<List<Any?>?> = MutableLiveData()
    val loadingState = MutableLiveData<Boolean>()


    val users = mutableListOf<StarUserItemDelegate.StarUserItem>()


    abstract fun loadFirst(userId: Long)

    abstract fun loadNext(userId: Long)
}
