/*
 * Holds one eagerly created instance whose init keeps only the application context of what it is
 * given, so it never keeps a screen alive.
 */
package sdk;

import android.content.Context;

/**
 * Sets up the outside SDKs the app uses once the app starts.
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    private Context context;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
