/*
 * Edits a transfer phrase using its own save button. The button copies the input into the message
 * and saves it through the presenter, and the base class closes the screen once the save is
 * reported. A loaded phrase fills the same input.
 */
package com.cyretor.respond_chat.transfer_chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.MessageEditWidget;

/**
 * Edits a transfer reply phrase; its own save button stores it, as the screen shows no right text.
 */
public class TransferChatWidget extends MessageEditWidget {

    public TransferChatWidget(Context context) {
        super(context);
    }

    public TransferChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getType() {
        return "transfer";
    }

    @Override
    protected int getTitleRes() {
        return R.string.reply_title_transfer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_transfer_chat;
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_save, v -> {
            // The message is either the blank one from onCreateContent or the loaded phrase, so a
            // loaded phrase is sent with its own fields and only the content changed.
            message.setContent(((EditText) findViewById(R.id.et_content)).getText().toString());
            presenter.save(message);
        });
    }

    @Override
    protected void show(ReplyMessage message) {
        setText(R.id.et_content, message.getContent());
    }
}
