package app.auth3

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

/**
 * Resumes the waiting coroutine with the task's exception, so the suspended caller throws it.
 */
class ContinuationFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(p0: Exception) {
        continuation.resumeWith(Result.failure(p0))
    }

}
