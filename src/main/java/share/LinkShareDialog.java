/*
 * Shows the share layout with a title from getTitleRes, which subclasses override, and wires its
 * QQ entry. When the QQ helper reports itself unsupported, a toast shows and the dialog stays
 * open. Otherwise it shares a ShareB built from the type, the app name, the configured API address
 * and the title, then closes.
 */
package share;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.bravatro.assemble.R;

import app.share.qq.QqShareHelper;

/**
 * The share sheet for the type asked for; QQ shares the app's link (a poster, its image).
 */
public class LinkShareDialog extends Dialog {

    private final String type;

    public LinkShareDialog(AppCompatActivity activity, String type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> {
            QqShareHelper qq = QqShareHelper.getInstance(getContext().getApplicationContext());
            if (!qq.isSupported()) {
                Toast.makeText(getContext(), R.string.share_qq_absent, Toast.LENGTH_SHORT).show();
                return;
            }
            String appName = getContext().getString(R.string.app_name);
            // The first ShareB argument is true only when the type is exactly "poster"; any other
            // type, or null, gives false.
            qq.share(new ShareB("poster".equals(type), appName, RuntimeData.getInstance().getAppConfig().getApiUrl(),
                    getContext().getString(getTitleRes()), null, appName));
            dismiss();
        });
    }

    protected int getTitleRes() {
        return R.string.share_link;
    }
}
