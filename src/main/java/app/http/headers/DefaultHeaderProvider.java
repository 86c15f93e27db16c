/*
 * Supplies no extra headers: each call returns a new empty map, whatever the id.
 */
package app.http.headers;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String id) {
        return new HashMap<>();
    }
}
