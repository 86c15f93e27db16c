/*
 * Shows a dialog whose whole content is a TextView built in code, holding the chat_speed_dating
 * string with 32 pixels of padding on every side; it has no buttons of its own.
 */
package com.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravatro.assemble.R;

/**
 * Tells the user of a speed-matching chat.
 */
public class ChatSpeedDatingDialog extends Dialog {

    public ChatSpeedDatingDialog(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(getContext());
        content.setPadding(32, 32, 32, 32);
        content.setText(R.string.chat_speed_dating);
        setContentView(content);
    }
}
