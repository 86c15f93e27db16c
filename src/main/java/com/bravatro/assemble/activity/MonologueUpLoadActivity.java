package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.subinfo.audiotag.uploadaudio.MonologueUpLoadWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

//独白上传页
public class MonologueUpLoadActivity extends BaseActivity {
    /**
     * Assigned only in onCreateWidget. The back listener checks it for null.
     */
    public MonologueUpLoadWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.upload_voice_monologue);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Back closes the screen only after onCreateWidget has set widget. Before that the
                // tap does nothing.
                if (widget!=null){
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_monologue_upload);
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
