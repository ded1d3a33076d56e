package app.staruser

import app.data.model.UserInfo
import hg.b_2

/**
 * callback holds the next-page cursor; null or blank means there are no more pages.
 */
data class StarUserModel(
    @b_2("users")
    var users: List<UserInfo>? = null,

    @b_2("callback")
    var callback: String? = null
)
