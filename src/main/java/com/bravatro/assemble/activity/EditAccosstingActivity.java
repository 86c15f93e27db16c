/*
 * Hosts the screen for editing the accost greeting. It inflates activity_edit_accossting with a
 * white status bar, starts the EditAccosstingSayWidget from that layout and keeps it in a public
 * field. No title or back arrow is set in this class.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.editaccostingsay.EditAccosstingSayWidget;
import com.bravatro.assemble.R;

public class EditAccosstingActivity extends BaseActivity {

    /**
     * Set in onCreateWidget; null before that call.
     */
    public EditAccosstingSayWidget editAccosstingSayWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout comes before the base call so R.id.widget resolves.
        setContentView(R.layout.activity_edit_accossting);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        editAccosstingSayWidget = findViewById(R.id.widget);
        editAccosstingSayWidget.start(this);
        return editAccosstingSayWidget;
    }
}
