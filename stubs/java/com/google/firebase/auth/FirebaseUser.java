// Stands in for firebase-auth's FirebaseUser (see FirebaseAuth.java): its ID token is the
// provider identity it signed in with.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String identity;

    FirebaseUser(String identity) {
        this.identity = identity;
    }

    public String getUid() {
        return identity;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(identity));
    }
}
