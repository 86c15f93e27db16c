/*
 * Contract for supplying a map of header names to values for a given id.
 */
package app.http.headers;

import java.util.Map;

public interface HeaderProvider {

    Map<String, String> getHeaders(String id);

}
