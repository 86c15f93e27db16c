package com.bravatro.cyretor.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.dao.bean.ChatMsgDM;
import com.bravatro.assemble.R;

/**
 * A banner at the top of a screen with the sender and the text of an incoming chat message.
 */
public class TopTipView extends FrameLayout {

    public TopTipView(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Fills the banner with the layout and lays it over the top of the activity's screen.
     */
    public void setup(int layoutRes, AppCompatActivity activity) {
        LayoutInflater.from(activity).inflate(layoutRes, this, true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void showMessage(ChatMsgDM msg) {
        ((TextView) findViewById(R.id.tv_nickname)).setText(msg.getSender().getNickname());
        ((TextView) findViewById(R.id.tv_content)).setText(msg.getContent());
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
