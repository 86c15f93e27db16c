package qqsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ Open SDK's client (share and sign-in through the QQ app). The QQ app is not
 * on this device, so the client reports itself absent and a share ends in an error.
 */
public class QqClient {

    public static final int ERROR_CLIENT_ABSENT = -6;

    private final String appId;

    private QqClient(String appId) {
        this.appId = appId;
    }

    public static QqClient create(String appId, Context context, String fileProviderAuthority) {
        return new QqClient(appId);
    }

    public boolean isClientAvailable(Context context) {
        return false;
    }

    public void share(Activity activity, Bundle params, QqUiListener listener) {
        if (listener != null) {
            listener.onError(new QqError(ERROR_CLIENT_ABSENT, "QQ is not installed", appId));
        }
    }
}
