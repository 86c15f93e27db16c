/*
 * A MessageListWidget of kind "common" whose rows hand text back to the caller. A tap sets the
 * activity result to the row's content and closes the screen. The add button opens a separate
 * screen. When a result comes back with request code 30 and RESULT_OK, the list is fetched again
 * with load(0).
 */
package com.cyretor.commond_words;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.MessageListWidget;

/**
 * 常用语: the user's common phrases; picking one hands it back to the caller (extra "str"), and new
 * ones are added on their own screen.
 */
public class CommondWordsWidget extends MessageListWidget {

    public CommondWordsWidget(Context context) {
        super(context);
    }

    public CommondWordsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommondWordsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getKind() {
        return "common";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_commond_words;
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_back, v -> finish());
        setViewOnClick(R.id.tv_add, v -> presenter.getRouter().openAddCommWord());
    }

    @Override
    public void onItemClick(ReplyMessage message) {
        // Only the message's content goes back, not the message object.
        mActivity.setResult(message.getContent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, leaves the list as it is.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            presenter.load(0);
        }
    }
}
