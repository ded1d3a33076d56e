package app.auth3

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GetTokenResult
import kotlin.coroutines.Continuation

/**
 * Resumes the waiting coroutine with the token from a successful token task, or with an empty
 * string when that token is null.
 */
class FirebaseAuthTokenListener(private val continuation: Continuation<String>) : OnSuccessListener<GetTokenResult> {
    override fun onSuccess(p0: GetTokenResult) {
        continuation.resumeWith(Result.success(p0.token?: ""))
    }

}
