/*
 * Stores any value under a string key in a HashMap. getJsonObject returns the stored value only
 * when it is a JSONObject, and returns null for missing keys or other types.
 */
package app.feed;

import java.util.HashMap;

import org.json.JSONObject;

public final class FeedCache implements CacheMarker {
    private HashMap<String, Object> entries = new HashMap<>();

    public final void put(String key, Object value) {
        entries.put(key, value);
    }

    public final JSONObject getJsonObject(String key) {
        Object value = entries.get(key);
        if (value != null && value instanceof JSONObject) {
            return (JSONObject) value;
        }
        return null;
    }
}
