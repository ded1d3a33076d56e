package app.social

import com.norronex.toolkit.share.facebook.BaseConnectModel

/** A sign-in with a social network, as started by [SocialLoginManager]. */
interface SocialLogin {

    /** Told once how the sign-in ended: the network's token model, or a failure (cancel included). */
    interface Callback {
        fun onFailure()
        fun <T : BaseConnectModel?> onSuccess(model: T)
    }
}
