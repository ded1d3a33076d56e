// Stands in for Firebase Remote Config's throttled-fetch error (see FirebaseRemoteConfig here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
