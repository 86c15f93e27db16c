/*
 * Hosts the screen for editing accost replies. It inflates activity_edit_accossting_reply with a
 * white status bar and starts the EditAccostingReplyWidget from that layout. The widget is
 * returned but not kept in a field, and no title bar items are set here.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.editaccosstingreply.EditAccostingReplyWidget;
import com.bravatro.assemble.R;

public class EditAccosstingReplyActivity extends BaseActivity {

    /**
     * Only calls the base method; nothing is added to the title bar.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_accossting_reply);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        EditAccostingReplyWidget editAccostingReplyWidget = findViewById(R.id.widget);
        editAccostingReplyWidget.start(this);
        return editAccostingReplyWidget;
    }
}
