/*
 * Lists the respond-kind phrases and routes each one to the editor matching its type. The add
 * buttons pass an empty id, which the editors treat as a new phrase; tapping a row passes the
 * phrase id as text.
 */
package com.cyretor.respond_chat;

import android.content.Context;
import android.util.AttributeSet;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;

/**
 * 常用回复语: the user's reply phrases (text, image, transfer); a phrase opens in the editor of its
 * type, and the buttons add one of each type.
 */
public class RespondChatWidget extends MessageListWidget {

    public RespondChatWidget(Context context) {
        super(context);
    }

    public RespondChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RespondChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getKind() {
        return "respond";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_respond_chat;
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_text, v -> presenter.getRouter().openTextChat(""));
        setViewOnClick(R.id.tv_photo, v -> presenter.getRouter().openImageChat(""));
        setViewOnClick(R.id.tv_transfer, v -> presenter.getRouter().openTransferChat(""));
    }

    @Override
    public void onItemClick(ReplyMessage message) {
        // Types other than image and transfer, text included, open the text editor.
        String id = message.getId() + "";
        if ("image".equals(message.getType())) {
            presenter.getRouter().openImageChat(id);
        } else if ("transfer".equals(message.getType())) {
            presenter.getRouter().openTransferChat(id);
        } else {
            presenter.getRouter().openTextChat(id);
        }
    }
}
