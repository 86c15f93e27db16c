/*
 * Offers two ways to make a monologue, voice or text, and opens each one for a result. When either
 * child screen returns RESULT_OK, this page passes a result on to its own caller and closes. A
 * cancel leaves it open so the user can choose again.
 */
package com.bravatro.assemble.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 语音标签
 */
public class AudioTagActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_tag);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_audio_tag);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        // A voice or a text monologue; when one is saved, this page reports it and closes.
        setViewOnClick(R.id.tv_voice, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Request code 1 marks the voice screen, but the code is never read back, because
                // onActivityResult reacts to the result code alone.
                startActivityForResult(new Intent(AudioTagActivity.this, MonologueUpLoadActivity.class), 1);
            }
        });
        setViewOnClick(R.id.tv_text, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivityForResult(new Intent(AudioTagActivity.this, MonologueUpLoadTextActivity.class), 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from either child counts the same way, and any other result, such as
        // RESULT_CANCELED from the back key, keeps this page showing.
        if (resultCode == RESULT_OK) {
            setResult();
            finish();
        }
    }
}
