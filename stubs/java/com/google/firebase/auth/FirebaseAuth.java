// Stands in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): only
// the members the app calls. No Firebase project answers here, so this signs in locally: a Google
// or Facebook credential is accepted as the provider gave it, a phone credential only with the
// code PhoneAuthProvider issued for its verification id (else FirebaseAuthInvalidCredentialsException,
// as Firebase answers a wrong code). The signed-in user's ID token names the provider's identity.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String identity = credential.identity();
        if (identity == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        currentUser = new FirebaseUser(identity);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}
