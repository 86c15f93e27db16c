/*
 * start receives the host activity. The other methods have the same names and arguments as the
 * Activity callbacks they receive.
 */
package com.app.widget;

import android.app.Activity;
import android.content.Intent;

/**
 * What a screen holds: the activity forwards its life cycle to it.
 */
public interface CoreWidget {

    void start(Activity activity);

    void onResume();

    void onPause();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
