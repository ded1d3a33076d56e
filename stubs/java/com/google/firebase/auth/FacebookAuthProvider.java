// Stands in for firebase-auth's FacebookAuthProvider (see FirebaseAuth.java).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential() {
            @Override public String getProvider() { return "facebook.com"; }
            @Override String identity() { return accessToken; }
        };
    }
}
