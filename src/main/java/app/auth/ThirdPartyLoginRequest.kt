package app.auth

import com.google.firebase.auth.AuthCredential

/**
 * One sign-in handed to UserInfoManager.login: the provider type ("google", "facebook" or
 * "phone"), the Firebase credential made from the provider's answer, and the provider tokens the
 * backend login takes. deviceId is filled in by UserHelper when a guest session carries on.
 */
class ThirdPartyLoginRequest(
    val type: String,
    val credential: AuthCredential,
    val accessToken: String? = null,
    val idToken: String? = null,
    var deviceId: String? = null
)
