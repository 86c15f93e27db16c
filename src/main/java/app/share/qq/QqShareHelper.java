/*
 * Shares a link card or a local image through QqClient. getInstance keeps one helper built with
 * the first Context passed; later contexts are ignored. The constructor runs init, which creates
 * the client, so isSupported and share can use it; uiListener only logs each outcome.
 */
package app.share.qq;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.activity.BaseActivity;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.util.MLog;

import qqsdk.QqClient;
import qqsdk.QqError;
import qqsdk.QqUiListener;

public class QqShareHelper {
    public static String appId = "YOUR_QQ_APP_ID";
    public QqClient tencent;
    public Context context;
    public static QqShareHelper instance;

    public static QqShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QqShareHelper(context);
        }
        return instance;
    }

    public QqShareHelper(Context context) {
        init(context);
    }

    public QqUiListener uiListener = new QqUiListener() {
        @Override
        public void onCancel() {
            MLog.i("QQ分享取消");
        }

        @Override
        public void onError(QqError e) {
            MLog.i("QQ分享出错了");
        }

        @Override
        public void onComplete(Object response) {
            MLog.i("QQ分享成功");
        }
    };

    public final void init(Context context) {
        // The config value replaces the static appId for every later reader.
        appId = RuntimeData.getInstance().getAppConfig().qqConfig.appid;
        this.context = context;
        if (TextUtils.isEmpty(appId)) {
            MLog.e("snn", "APP_ID 或 SECRET 为 空");
        } else {
            MLog.e("snn", "APP_ID: " + appId);
        }
        if (tencent == null) {
            // Created once, with the application context and an authority of the package name plus
            // ".fileprovider".
            tencent = QqClient.create(appId, context.getApplicationContext(), context.getPackageName() + ".fileprovider");
            MLog.d("snn", context.getPackageName() + ".fileprovider");
        }
    }

    public boolean isSupported() {
        return tencent.isClientAvailable(context);
    }

    public void share(ShareB shareB) {
        Bundle params = new Bundle();
        // Link share sends title, target url, summary and icon url with req_type 1; image share
        // sends the icon as imageLocalUrl with req_type 5. appName goes in either way.
        if (!shareB.isShareImg) {
            params.putString("title", shareB.getTitle());
            params.putString("targetUrl", shareB.getUrl());
            params.putString("summary", shareB.getContent());
            params.putString("imageUrl", shareB.getIcon());
            params.putInt("req_type", 1);
        } else {
            params.putString("imageLocalUrl", shareB.getIcon());
            params.putInt("req_type", 5);
        }
        params.putString("appName", shareB.getApp_name());
        BaseActivity activity = (BaseActivity) RuntimeData.getInstance().getCurrentActivity();
        // With no current activity nothing is sent and uiListener is never called.
        if (tencent != null && activity != null) {
            tencent.share(activity, params, uiListener);
        }
    }
}
