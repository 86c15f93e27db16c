/*
 * The same screen as WantChatWidget, but it asks the server for the accost list instead of the
 * default list.
 */
package com.cyretor.want_chat_accost;

import android.content.Context;
import android.util.AttributeSet;

import com.cyretor.want_chat.WantChatWidget;

/**
 * 想去聊天, the accost list: the users who chatted the user up, to chat back.
 */
public class WantChatAccostWidget extends WantChatWidget {

    public WantChatAccostWidget(Context context) {
        super(context);
    }

    public WantChatAccostWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WantChatAccostWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getListType() {
        // Passed to WantChatPresenter as its type when the presenter is first created.
        return "accost";
    }
}
