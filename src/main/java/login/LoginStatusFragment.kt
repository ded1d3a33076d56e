package login

import androidx.fragment.app.Fragment
import app.auth3.UserInfoManager
import io.reactivex.subjects.AsyncSubject

class LoginStatusFragment : Fragment() {

     var pendingEmitter: AsyncSubject<Boolean>? = null
    /**
     * Set on the first resume and never cleared, so every later resume (the return from the login
     * page) resolves the pending emitter.
     */
    private var resumed = false

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            finishPending()
        }
        resumed = true
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Emits once and clears the emitter, so repeat calls do nothing.
     */
    fun finishPending() {
        pendingEmitter?.let { sub ->
            sub.onNext(!UserInfoManager.isAnonymous())
            sub.onComplete()
            pendingEmitter = null
        }
    }
}
