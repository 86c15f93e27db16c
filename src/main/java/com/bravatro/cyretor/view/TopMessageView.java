/*
 * Displays a chat as "nickname：content" and reports taps with that chat to the listener given in
 * setData. Each setData replaces the click listener. release clears it, so the view no longer
 * holds the chat or the listener.
 */
package com.bravatro.cyretor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.model.protocol.bean.Chat;

/**
 * The pinned message over a group chat: "nickname: content"; a tap tells the listener.
 */
public class TopMessageView extends AppCompatTextView {

    public interface OnTopMessageClickListener {
        void onClick(View view, Chat chat);
    }

    public TopMessageView(Context context) {
        this(context, null);
    }

    public TopMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(24, 16, 24, 16);
        setBackgroundColor(0xFFFFF4D6);
    }

    public void setData(final Chat chat, final OnTopMessageClickListener listener) {
        // A chat without a sender shows only the separator and the content.
        String name = chat.getSender() == null ? "" : chat.getSender().getNickname();
        setText(name + "：" + chat.getContent());
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, chat);
            }
        });
    }

    public void release() {
        setOnClickListener(null);
    }
}
