/*
 * Loads profile data for the personal center, choosing one of three requests when the object is
 * built: a callback path, a user profile or an author profile. All three share one response shape,
 * holding the user, a list of keyed entries with counts and a weekly listen duration.
 */
package com.norronex.personalcenter

import app.data.model.UserInfo
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import com.google.gson.annotations.SerializedName as JsonField

class PersonalCenterRepository(
    userId: Long? = null,
    authorId: Long? = null,
    callback: String? = null
) : BaseRepository<PersonalCenterRepository.Rsp>() {

    /**
     * A non-blank callback wins over both ids. Otherwise a positive userId picks ReqUser, while a
     * null, zero or negative userId falls to ReqAuthor, even if authorId is null too. Example:
     * userId 0, authorId 42 and no callback give ReqAuthor(42); a callback of only spaces counts
     * as blank.
     */
    override val req: BaseRequest = if (callback == null || callback.isBlank()) {
        if (userId == null || userId <= 0) {
            ReqAuthor(authorId)
        } else {
            ReqUser(userId)
        }
    } else {
        RequestUrl(callback)
    }
    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class ReqUser(userId: Long?) : BaseRequest() {
        @JsonField("user_id")
        @JvmField
        var userId: Long? = userId
        override fun requestMode(): HttpMethod = HttpMethod.GET

        override fun api(): String = "/user/profile"
    }

    /**
     * Only used when userId is not positive, so authorId may reach the request as null.
     */
    class ReqAuthor(authorId: Long?) : BaseRequest() {
        @JsonField("author_id")
        @JvmField
        var authorId: Long? = authorId
        override fun requestMode(): HttpMethod = HttpMethod.GET

        override fun api(): String = "/user/author/profile"
    }

    class Rsp : BaseResponse() {
        override var data: PersonalCenterProfile? = null
            private set
    }

    class PersonalCenterProfile {
        @JsonField("user")
        @JvmField
        var user: UserInfo? = null

        @JsonField("entry_list")
        @JvmField
        var entryList: List<PersonalCenterEntry>? = null

        @JsonField("week_listen_duration")
        @JvmField
        var weekListenDuration: Long? = null
    }

    class PersonalCenterEntry {
        @JsonField("key")
        @JvmField
        var key: String? = null

        @JsonField("name")
        @JvmField
        var name: String? = null

        @JsonField("count")
        @JvmField
        var count: Long? = null
    }
}
