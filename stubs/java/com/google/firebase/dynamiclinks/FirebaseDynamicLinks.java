// Stands in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): the real
// getInstance() asks the default FirebaseApp, which is never initialised here (no google-services
// configuration), so it throws. Only the members the app calls. No dynamic-link service answers
// here, so every intent resolves to no pending link, as the real service answers for an intent
// that carries none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
