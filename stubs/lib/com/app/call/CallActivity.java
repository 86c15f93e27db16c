package com.app.call;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.DataManager;

/**
 * Stand-in for the call service's call screen: names the user and the kind of call, and hangs up
 * (the server records the call).
 */
public class CallActivity extends Activity {

    public static final String USER_ID = "user_id";
    public static final String NICKNAME = "nickname";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(("video".equals(getIntent().getStringExtra(TYPE)) ? "视频通话 " : "语音通话 ")
                + getIntent().getStringExtra(NICKNAME));
        root.addView(title);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setId(android.R.id.button1);
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);
    }

    /** Leaving the screen hangs up, as 挂断 does. */
    @Override
    protected void onDestroy() {
        DataManager.getCallController().hangUp(getIntent().getIntExtra(USER_ID, 0));
        super.onDestroy();
    }
}
