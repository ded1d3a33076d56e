/*
 * Holds the profile screen's state as LiveData. Each private MutableLiveData is exposed read-only,
 * except the follow pair, which stays public so the follow and unfollow actions can post to it
 * directly. loadFirst picks a repository from the ids it is given, raises and clears the loading
 * flag, and spreads the response across the user, nickname, list and id streams. Error messages go
 * to the toast stream.
 */
package app.personalcenter.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.model.UserInfo
import com.norronex.personalcenter.PersonalCenterRepository
import com.norronex.personalcenter.PersonalReportRepository

class PersonalCenterViewModel : BaseViewModel() {
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessageLiveData: LiveData<String?> get() = _toastMessage
    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = _loading
    private val _userId = MutableLiveData<Long>()
    val userIdLiveData: LiveData<Long> get() = _userId
    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfoLiveData: LiveData<UserInfo> get() = _userInfo
    private val _itemList = MutableLiveData<List<PersonalCenterRepository.PersonalCenterEntry>>()
    val itemsLiveData: LiveData<List<PersonalCenterRepository.PersonalCenterEntry>> get() = _itemList
    val _followDoneLiveData = MutableLiveData<Boolean>()
    val followDoneLiveData: LiveData<Boolean> get() = _followDoneLiveData
    val _followedLiveData = MutableLiveData<Boolean>()
    val followedLiveData: LiveData<Boolean> get() = _followedLiveData
    private val _nicknameLiveData = MutableLiveData<String>()
    val nicknameLiveData: LiveData<String> get() = _nicknameLiveData
    private val _bioLiveData = MutableLiveData<String>()
    val bioLiveData: LiveData<String> get() = _bioLiveData
    /**
     * Built once, lazily, with zero arguments; ConfirmReportAction writes req.userId on this same
     * instance before each launch.
     */
    val reportRepository by lazy { PersonalReportRepository(0L, 0) }

    fun loadFirst(targetUserId: Long? = null, authorId: Long? = null) {
        // postValue is used throughout, so loadFirst and its callbacks can run off the main
        // thread; quick repeated posts to one stream may merge into the last value.
        _loading.postValue(true)
        // targetUserId wins only when it is positive. For example, loadFirst(0, 42) builds
        // PersonalCenterRepository(authorId = 42).
        val repository =
            if (targetUserId != null && targetUserId > 0) PersonalCenterRepository(targetUserId)
            else PersonalCenterRepository(authorId = authorId)
        // launch receives the repository, then a callback that posts loading false, one that
        // forwards the message to the toast stream, and a trailing block that reads the response.
        launch(repository, {
            _loading.postValue(false)
        }, { _, message ->
            _toastMessage.postValue(message)
        }) { response ->
            val data = response.data
            // A null data leaves every stream except loading unchanged; a null user or entryList
            // likewise skips only its own posts.
            if (data != null) {
                data.user?.let { user ->
                    _userInfo.postValue(user)
                    _bioLiveData.postValue(user.photoUrl ?: "")
                    _followedLiveData.postValue(user.isFollow)
                    // A missing nickname is posted as an empty string rather than null.
                    _nicknameLiveData.postValue(user.nickname ?: "")
                }
                data.entryList?.let {
                    _itemList.postValue(it)
                }
                _userId.postValue(data.weekListenDuration ?: 0)
            }
        }
    }
}
