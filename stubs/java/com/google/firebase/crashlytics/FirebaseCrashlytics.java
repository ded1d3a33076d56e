// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the real
// getInstance() asks the default FirebaseApp, which is never initialised here (no google-services
// configuration), so it throws. Only the member the app calls; crash upload does not run here.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
