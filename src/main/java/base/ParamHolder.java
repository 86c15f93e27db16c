/*
 * A synchronized map that carries objects between screens by key; BaseRouter keeps one static
 * instance of it for forms. getParam takes the entry out only when remove is true.
 */
package base;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed from one screen to the next, by key.
 */
public class ParamHolder {

    private final Map<String, Object> params = new HashMap<>();

    public synchronized void put(String key, Object value) {
        params.put(key, value);
    }

    public synchronized Object getParam(String key, boolean remove) {
        return remove ? params.remove(key) : params.get(key);
    }
}
