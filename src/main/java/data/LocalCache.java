package data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;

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
     * Hands the phone's last known location (GPS, else network) to the callback, or null when it
     * has none; the caller holds the location permission.
     */
    @SuppressLint("MissingPermission")
    public void getLocation(RequestDataCallback<Location> callback) {
        LocationManager manager = (LocationManager) RuntimeData.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        callback.dataCallback(location);
    }


    /**
     * The phone's location, for screens that offer to send it. The device's location service is a
     * plain stand-in: it answers no fix (null).
     */
    public void requestLocation(RequestDataCallback<com.app.model.protocol.bean.Location> callback) {
        callback.dataCallback(null);
    }
}
