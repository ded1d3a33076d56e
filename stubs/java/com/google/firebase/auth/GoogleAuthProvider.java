// Stands in for firebase-auth's GoogleAuthProvider (see FirebaseAuth.java).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override public String getProvider() { return "google.com"; }
            @Override String identity() { return idToken != null ? idToken : accessToken; }
        };
    }
}
