/*
 * A MessageListWidget of kind "reply" that lists messages of several types. Three buttons open
 * separate upload screens for text, voice and photo. Only text rows react to a tap: they open the
 * reply upload screen with that message for editing, while voice and photo rows ignore taps.
 */
package com.cyretor.editaccosstingreply;

import android.content.Context;
import android.util.AttributeSet;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.MessageListWidget;

/**
 * 搭讪回复: the user's replies to accosts, as text, voice or photo; a text reply opens for editing.
 */
public class EditAccostingReplyWidget extends MessageListWidget {

    public EditAccostingReplyWidget(Context context) {
        super(context);
    }

    public EditAccostingReplyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditAccostingReplyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getKind() {
        return "reply";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_edit_accossting_reply;
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_back, v -> finish());
        setViewOnClick(R.id.tv_text, v -> presenter.getRouter().openUpLoadText());
        setViewOnClick(R.id.tv_voice, v -> presenter.getRouter().openUpLoad());
        setViewOnClick(R.id.tv_photo, v -> presenter.getRouter().openUploadPhoto());
    }

    @Override
    public void onItemClick(ReplyMessage message) {
        // The constant-first equals means a message with a null type is simply ignored instead of
        // throwing.
        if ("text".equals(message.getType())) {
            presenter.getRouter().openReplyMessageUpload(message);
        }
    }
}
