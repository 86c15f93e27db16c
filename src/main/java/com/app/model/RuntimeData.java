/*
 * A single eagerly created instance holds process-wide state. init must run with the Application
 * before the context, config or activity tracking are used. Activity lifecycle callbacks keep the
 * top activity and a count of started activities, and these answer getCurrentActivity and isBack.
 * Location is kept in two fields: a platform Location from updateLocation(Location), and the
 * address bean from the other overload, read back by getLocation and getAddress.
 */
package com.app.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.protocol.bean.Headline;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app holds while it runs: the context, the settings, the activity on top, the location.
 */
public class RuntimeData extends BaseRuntimeData {

    private static final RuntimeData instance = new RuntimeData();

    private Context context;
    private AppConfig appConfig;
    private Activity currentActivity;
    private com.app.model.protocol.bean.Location address;
    /**
     * Incremented on every start and decremented on every stop, so it counts activities between
     * onStart and onStop; zero means none is visible.
     */
    private int startedActivities;
    private Location location;
    /**
     * Final, and getHeadlines returns this list itself, so callers edit it in place.
     */
    private final List<Headline> headlines = new ArrayList<>();
    private boolean chat_guide;
    private boolean details_guide;
    private boolean fate_guide;
    private boolean mine_guide;

    public static RuntimeData getInstance() {
        return instance;
    }

    /**
     * A second call registers a second set of callbacks, so each start and stop would then move
     * the counter twice.
     */
    public void init(Application application, AppConfig appConfig) {
        this.context = application;
        this.appConfig = appConfig;
        // Any user set before init is dropped here.
        setUser(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Set on create as well as on resume, so an activity being created counts as
                // current even before it shows.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the one held, so destroying a
                // screen below the top keeps the top; once cleared, the field stays null until
                // another activity is created or resumed.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppCompatActivity getCurrentActivity() {
        // An activity that is not an AppCompatActivity gives null here, while
        // getCurrentCoreActivity still returns it.
        return currentActivity instanceof AppCompatActivity ? (AppCompatActivity) currentActivity : null;
    }

    /**
     * The activity on top, whatever its kind; null when none.
     */
    public Activity getCurrentCoreActivity() {
        return currentActivity;
    }

    /**
     * True while no screen of the app is visible.
     */
    public boolean isBack() {
        // The test is <= rather than ==, so a count pushed below zero still reads as background.
        return startedActivities <= 0;
    }

    public List<Headline> getHeadlines() {
        return headlines;
    }

    public void setChat_guide(boolean chat_guide) {
        this.chat_guide = chat_guide;
    }

    public void setDetails_guide(boolean details_guide) {
        this.details_guide = details_guide;
    }

    public void setFate_guide(boolean fate_guide) {
        this.fate_guide = fate_guide;
    }

    public void setMine_guide(boolean mine_guide) {
        this.mine_guide = mine_guide;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The overloads are told apart by parameter type: a platform android.location.Location comes
     * here, and the address bean goes to the overload below, each into its own field.
     */
    public void updateLocation(Location location) {
        this.location = location;
    }

    /**
     * The maker's usage statistics: not kept by this build.
     */
    public void addStatisticalEvent(String event, String source) {
    }

    /**
     * A location with its address in words, as the location service answers it.
     */
    public void updateLocation(com.app.model.protocol.bean.Location location) {
        this.address = location;
    }

    public com.app.model.protocol.bean.Location getAddress() {
        return address;
    }
}
