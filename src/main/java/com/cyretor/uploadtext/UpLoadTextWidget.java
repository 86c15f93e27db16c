/*
 * Edits or writes a text reply and saves it through ReplyMessagePresenter. The presenter calls
 * onMessageSaved when it is done, which closes the page.
 */
package com.cyretor.uploadtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.activity.BaseWidget;
import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.ReplyMessagePresenter;
import com.cyretor.respond_chat.ReplyMessageView;

import mvp.Presenter;

/**
 * A text accost reply: the one in the form is edited, else a new one is written; saving closes
 * the screen.
 */
public class UpLoadTextWidget extends BaseWidget implements ReplyMessageView {

    private ReplyMessagePresenter presenter;
    /**
     * The message being edited: the param when it is a ReplyMessage, otherwise a new "text" one.
     * Save changes it in place.
     */
    private ReplyMessage message;

    public UpLoadTextWidget(Context context) {
        super(context);
    }

    public UpLoadTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpLoadTextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new ReplyMessagePresenter(this, "reply");
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_upload_text);
        // This uses presenter, which only getPresenter assigns, so getPresenter must have run
        // before this point.
        message = getParam() instanceof ReplyMessage ? (ReplyMessage) getParam() : presenter.create("text");
        setText(R.id.et_content, message.getContent());
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_save, v -> {
            // The box's text goes in untrimmed and replaces the message's content just before the
            // save.
            message.setContent(((EditText) findViewById(R.id.et_content)).getText().toString());
            presenter.save(message);
        });
    }

    @Override
    public void onMessageSaved(ReplyMessage message) {
        finish();
    }
}
