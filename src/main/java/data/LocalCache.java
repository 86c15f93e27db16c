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

    /** The key of the located address (a bean Location) that the location service stand-in answers. */
    public static final String LOCATION = "location";

    /**
     * The device's place as an address. No location service is in this build: its stand-in answers
     * the address kept under LOCATION, or null when none is kept.
     */
    public void requestLocation(RequestDataCallback<com.app.model.protocol.bean.Location> callback) {
        callback.dataCallback((com.app.model.protocol.bean.Location) getObject(LOCATION, false));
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
}
