/*
 * Converts an ExtraBundle's data map into a JSONObject. For each value it looks up a writer by the
 * value's exact runtime class in a static table filled when the class loads. Strings are stored as
 * they are and string arrays become JSON arrays. A JSONArray or any unregistered class makes the
 * whole conversion throw IllegalArgumentException, so no partial object is returned.
 */
package app.share;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.params.ExtraBundle;

public class BundleJsonConverter {
    /**
     * Lookup is by exact class, so a subclass of a registered type finds no writer and is
     * rejected.
     */
    public static final Map<Class<?>, ValueWriter> converters;

    public static JSONObject toJson(ExtraBundle bundle) throws JSONException {
        // A null bundle yields null rather than an empty JSON object.
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.data.keySet()) {
            Object value = bundle.data.get(key);
            // Null values are skipped, so their keys are absent from the result instead of being
            // written as JSON null.
            if (value != null) {
                ValueWriter writer = converters.get(value.getClass());
                if (writer != null) {
                    writer.write(json, key, value);
                } else {
                    throw new IllegalArgumentException("Unsupported type: " + value.getClass());
                }
            }
        }
        return json;
    }

    static {
        converters = new HashMap<>();
        converters.put(String.class, new ValueWriter() {
            @Override
            public void write(JSONObject json, String key, Object value) throws JSONException {
                json.put(key, value);
            }
        });
        converters.put(String[].class, new ValueWriter() {
            @Override
            public void write(JSONObject json, String key, Object value) throws JSONException {
                JSONArray jsonArray = new JSONArray();
                String[] array = (String[]) value;
                // Element order is kept. For example, {"a","b"} becomes ["a","b"].
                for (String v : array) {
                    jsonArray.put(v);
                }
                json.put(key, jsonArray);
            }
        });
        converters.put(JSONArray.class, new ValueWriter() {
            @Override
            public void write(JSONObject json, String key, Object value) throws JSONException {
                // This writer exists only to give JSONArray values their own error message instead
                // of the generic unsupported-type one.
                throw new IllegalArgumentException("JSONArray's are not supported in bundles.");
            }
        });
    }

    public interface ValueWriter {
        void write(JSONObject json, String key, Object value) throws JSONException;
    }
}
