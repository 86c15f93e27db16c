package data;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Location;

import java.util.HashMap;
import java.util.Map;

import base.AppController;
import base.BaseRouter;

/**
 * Objects the app keeps in memory between screens, by key.
 */
public class LocalCache {

    private static final LocalCache instance = new LocalCache();
    private final Map<String, Object> objects = new HashMap<>();

    public static LocalCache getInstance() {
        return instance;
    }

    public synchronized void put(String key, Object value) {
        objects.put(key, value);
    }

    /**
     * @param remove whether the object is taken out of the cache
     */
    public synchronized Object getObject(String key, boolean remove) {
        return remove ? objects.remove(key) : objects.get(key);
    }

    public BaseRouter getRouter() {
        return AppController.getInstance().getRouter();
    }

    /**
     * The phone's location, for screens that offer to send it. The device's location service is a
     * plain stand-in: it answers no fix (null).
     */
    public void requestLocation(RequestDataCallback<Location> callback) {
        callback.dataCallback(null);
    }
}
