package app.staruser

import app.data.model.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * One page of users plus the cursor passed back to fetch the next page.
 */
data class StarUserModel(
    @SerializedName("users")
    var users: List<UserInfo>? = null,

    @SerializedName("callback")
    var callback: String? = null
)
