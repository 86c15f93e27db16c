package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (MobclickAgent), which no registry serves: records nothing.
 */
public class MobclickAgent {

    public static void reportError(Context context, String error) {
    }
}
