// Stands in for Firebase Remote Config's ConfigContainer (com.google.firebase:firebase-config, not
// served here), which the shipped build names b_2: a stored config, rebuilt from its JSON by a()
// (the library's copyOf).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    private final JSONObject containerJson;

    private b_2(JSONObject containerJson) {
        this.containerJson = containerJson;
    }

    public static b_2 a(JSONObject containerJson) throws JSONException {
        return new b_2(new JSONObject(containerJson.toString()));
    }
}
