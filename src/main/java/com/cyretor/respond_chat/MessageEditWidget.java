/*
 * Base class for the reply-phrase editors. onCreateContent loads the subclass layout and starts a
 * blank message of the subclass type through a presenter working on the respond kind.
 * onAfterCreate sets the title and save text through the callback and, if the param holds an id,
 * loads that phrase, which replaces the blank one and is passed to show. Subclasses read the
 * message field when saving, and the screen closes once the presenter reports the save.
 */
package com.cyretor.respond_chat;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;

import java.util.List;

import mvp.Presenter;
import respondchat.ChatCallback;

/**
 * Edits one reply phrase: the one whose id is the param, or a new one when the param is empty.
 * The screen's title and right text are set through the callback; saving closes the screen.
 */
public abstract class MessageEditWidget extends BaseWidget implements ReplyMessageView {

    protected ReplyMessagePresenter presenter;
    protected ReplyMessage message;
    /**
     * Must be set before onAfterCreate, which calls it without a null check.
     */
    private ChatCallback callback;

    public MessageEditWidget(Context context) {
        super(context);
    }

    public MessageEditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageEditWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** text, image or transfer */
    protected abstract String getType();

    protected abstract int getTitleRes();

    protected abstract int getLayoutId();

    /** Shows the phrase loaded from the server. */
    protected abstract void show(ReplyMessage message);

    public void setCallBack(ChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new ReplyMessagePresenter(this, "respond");
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(getLayoutId());
        // Needs the presenter to exist already. The blank message stays when no id is given or the
        // load returns nothing.
        message = presenter.create(getType());
    }

    @Override
    public void onAfterCreate() {
        callback.onTitleChanged(getString(getTitleRes()));
        callback.onRightTextChanged(getString(R.string.reply_save));
        String id = getParamStr();
        if (id != null && !id.isEmpty()) {
            // parseInt throws on a param that is not a number.
            presenter.load(Integer.parseInt(id));
        }
    }

    @Override
    public void onMessagesLoaded(List<ReplyMessage> messages) {
        // After a load by id the presenter's list holds the answer; its first entry becomes the
        // edited message.
        if (!messages.isEmpty()) {
            message = messages.get(0);
            show(message);
        }
    }

    @Override
    public void onMessageSaved(ReplyMessage message) {
        finish();
    }
}
