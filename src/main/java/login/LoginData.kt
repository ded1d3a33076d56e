package login

import com.google.gson.annotations.SerializedName

/**
 * What a login or registration answers: the credentials of the signed-in user. The secret keys
 * the signature of later requests.
 */
class LoginData(@SerializedName("credentials") val credentials: Credentials? = null) {

    class Credentials(
        @SerializedName("user_id") val userId: String? = null,
        @SerializedName("oauth_token") val oauthToken: String? = null,
        @SerializedName("oauth_token_secret") val oauthSecret: String? = null
    )
}
