package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.subinfo.audiotag.uploadtext.MonologueUpLoadTextWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

//文本独白上传界面
public class MonologueUpLoadTextActivity extends BaseActivity {
    /**
     * Set in onCreateWidget and read by the back listener as a readiness check.
     */
    public MonologueUpLoadTextWidget widget;
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.upload_text_monologue);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // finish runs only once widget is non-null, so a tap before onCreateWidget has run
                // is ignored.
                if (widget!=null){
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_monologue_upload_text);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);

    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
