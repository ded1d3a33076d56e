/*
 * No-argument function object that returns FirebaseAuth.getInstance() on every call.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Lambda

object FirebaseAuthProvider : Lambda<FirebaseAuth>(0), () -> FirebaseAuth {
    override fun invoke(): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }
}
