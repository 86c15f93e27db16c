/*
 * Edits a text phrase: a loaded phrase fills the input, and onRightClick copies the input into the
 * message and saves it, after which the base class closes the screen.
 */
package com.cyretor.respond_chat.text_chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.MessageEditWidget;

/**
 * Edits a text reply phrase; the right text saves it.
 */
public class TextChatWidget extends MessageEditWidget {

    public TextChatWidget(Context context) {
        super(context);
    }

    public TextChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getType() {
        return "text";
    }

    @Override
    protected int getTitleRes() {
        return R.string.reply_title_text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_text_chat;
    }

    @Override
    protected void show(ReplyMessage message) {
        setText(R.id.et_content, message.getContent());
    }

    public void onRightClick() {
        // Copies the current input into the existing message object, so a loaded phrase is sent
        // with its own id and other fields.
        message.setContent(((EditText) findViewById(R.id.et_content)).getText().toString());
        presenter.save(message);
    }
}
