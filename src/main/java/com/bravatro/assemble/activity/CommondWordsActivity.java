/*
 * Hosts the common phrases screen. It inflates activity_commond_words with a white status bar and
 * starts the CommondWordsWidget found there. No title or back arrow is set in this class.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.commond_words.CommondWordsWidget;
import com.bravatro.assemble.R;

/**
 * 常用语设置界面
 */
public class CommondWordsActivity extends BaseActivity {
    /**
     * Only calls the base method; nothing is added to the title bar.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commond_words);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        CommondWordsWidget commondWordsWidget = findViewById(R.id.widget);
        commondWordsWidget.start(this);
        return commondWordsWidget;
    }
}
