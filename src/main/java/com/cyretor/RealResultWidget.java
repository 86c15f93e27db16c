/*
 * Shows the failure reason of a real-person verification, taken from the RealPersonAuth passed as
 * the screen parameter, and closes on retry. The reason is set only when the parameter is present
 * and its reason is non-empty; otherwise the layout's own text stays. The retry button simply
 * finishes this screen.
 */
package com.cyretor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.RealPersonAuth;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * The failed real-person verification: the server's reason, and a way back to take another photo.
 */
public class RealResultWidget extends BaseWidget {

    public RealResultWidget(Context context) {
        super(context);
    }

    public RealResultWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealResultWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_real_result);
        // The parameter must be a RealPersonAuth or null; any other type throws ClassCastException
        // here.
        RealPersonAuth auth = (RealPersonAuth) getParam();
        if (auth != null && !TextUtils.isEmpty(auth.getError_reason())) {
            setText(R.id.tv_reason, auth.getError_reason());
        }
    }

    @Override
    public void addViewAction() {
        // The verification screen stays below this one, so closing it leads back to the camera.
        setViewOnClick(R.id.tv_retry, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }
}
