// Stands in for firebase-auth's AuthCredential (see FirebaseAuth.java): a provider's credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    /** The identity this credential proves, or null when it proves none. */
    abstract String identity();
}
