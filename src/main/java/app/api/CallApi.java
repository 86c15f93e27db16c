package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;

/**
 * The server's calls about voice and video calls.
 */
public class CallApi {

    public void requestCall(String from, String type, RequestDataCallback<BaseProtocol> callback) {
        HttpClient.post("/api/calls/request", BaseProtocol.class, callback, "from", from, "type", type);
    }
}
