/*
 * Edits the occupation. Unlike the nickname screen, it takes the starting text from a user object
 * left in LocalCache rather than from the screen's param. Save trims the entry and refuses an
 * empty one with a toast.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import data.LocalCache;
import listener.ViewClickListener;

/**
 * 职业
 */
public class OccupationActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_occupation);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_occupation);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        EditText contentEdit = findViewById(R.id.et_content);
        // The profile editor leaves the user it edits here.
        User user = (User) LocalCache.getInstance().getObject("edituser_occupation_tmp", true);
        // A missing cache entry or a user with no occupation leaves the field blank, and the
        // cursor moves only when text was set.
        if (user != null && user.getOccupation() != null) {
            contentEdit.setText(user.getOccupation());
            contentEdit.setSelection(contentEdit.length());
        }
        // 保存: the text goes back to the profile editor as the result.
        setRightText(R.string.save_text, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                String text = contentEdit.getText().toString().trim();
                // A blank entry such as "  " trims to "" and gets the same toast as an empty
                // field.
                if (TextUtils.isEmpty(text)) {
                    showToast(R.string.occupation_not_null);
                    return;
                }
                setResult(text);
                finish();
            }
        });
    }
}
