/*
 * Keeps objects that screens hand to one another in one shared map under string keys, with put and
 * get synchronized on the single instance. It also finds the phone's place: getLocation reads the
 * last known fix synchronously, and requestLocation turns that fix into an address on a background
 * task before the callback hears it.
 */
package data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.app.model.RuntimeData;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.AppController;
import base.BaseRouter;

/**
 * Objects the app keeps in memory between screens, by key.
 */
public class LocalCache {

    private static final LocalCache instance = new LocalCache();
    /**
     * A plain HashMap guarded by the synchronized methods; an entry stays until a caller reads it
     * with remove true or puts over it.
     */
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
        // Reading with remove true hands the object over once, so a second read of the same key
        // gives null; a stored null and a missing key read the same.
        return remove ? objects.remove(key) : objects.get(key);
    }

    /**
     * The phone's place as an address: its last known fix (getLocation) turned into an address by
     * the Geocoder off the main thread, or the fix's coordinates as text when no address comes
     * back; null when the phone has no fix.
     */
    public void requestLocation(RequestDataCallback<com.app.model.protocol.bean.Location> callback) {
        getLocation(new RequestDataCallback<Location>() {
            @Override
            public void dataCallback(Location fix) {
                // With no fix there is no address work: the callback hears null at once, on the
                // thread that getLocation answered on.
                if (fix == null) {
                    callback.dataCallback(null);
                    return;
                }
                // The geocoder lookup can block on the network, so it runs through
                // HttpClient.submit and not on this thread.
                HttpClient.submit(() -> new com.app.model.protocol.bean.Location(address(fix)), callback);
            }
        });
    }

    private static String address(Location fix) {
        try {
            List<Address> found = new Geocoder(RuntimeData.getInstance().getContext())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            // getMaxAddressLineIndex is -1 when an address has no lines, so this check keeps
            // getAddressLine(0) from failing.
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no address service: the coordinates stand
        }
        // A fix at latitude 31.2 and longitude 121.5 gives the text "31.2,121.5".
        return fix.getLatitude() + "," + fix.getLongitude();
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
        // GPS is tried first; the network fix is used only when GPS has none.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        callback.dataCallback(location);
    }
}
