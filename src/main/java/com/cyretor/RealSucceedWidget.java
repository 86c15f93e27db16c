/*
 * Shows a fixed layout after a real-person verification has been submitted. Its only action, the
 * finish button, closes the screen. No data is read and no request is made here.
 */
package com.cyretor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * The submitted real-person verification: it waits for the server's review.
 */
public class RealSucceedWidget extends BaseWidget {

    public RealSucceedWidget(Context context) {
        super(context);
    }

    public RealSucceedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealSucceedWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_real_succeed);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_finish, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }
}
