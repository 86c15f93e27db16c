/*
 * Each call returns a new empty map, so every lookup by text finds nothing.
 */
package emoticon;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import emoji.Emoticon;

/**
 * The emoticons the chat text may hold, by their text. This build has no emoticon pictures.
 */
public final class EmoticonUtil {

    private EmoticonUtil() {
    }

    public static Map<String, Emoticon> getEmoticonMap(Context context) {
        return new HashMap<>();
    }
}
