/*
 * A screen with one text field. Saving builds a text reply message of the "common" kind from the
 * field, and the screen closes when the presenter reports the message as saved.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import android.widget.EditText;

import com.app.activity.BaseActivity;
import com.app.model.protocol.ReplyMessage;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.ReplyMessagePresenter;
import com.cyretor.respond_chat.ReplyMessageView;

import listener.ViewClickListener;

/**
 * 添加常用语: the phrase typed is saved with the right text, and the screen answers RESULT_OK.
 */
public class AddCommWordActivity extends BaseActivity implements ReplyMessageView {

    private ReplyMessagePresenter presenter;

    @Override
    public ReplyMessagePresenter getPresenter() {
        // The presenter is created lazily on first request with the "common" kind, and that same
        // instance is returned afterwards.
        if (presenter == null) {
            presenter = new ReplyMessagePresenter(this, "common");
        }
        return presenter;
    }

    @Override
    public void onMessageSaved(ReplyMessage message) {
        // A result is set before finishing, so the calling screen can tell that a phrase was
        // saved.
        setResult();
        finish();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_comm_word);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_add_comm_word);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        setRightText(R.string.reply_save, v -> {
            // The typed text is used as it stands. An empty field is not checked and is saved as
            // empty content.
            ReplyMessage message = presenter.create("text");
            message.setContent(((EditText) findViewById(R.id.et_content)).getText().toString());
            // The screen stays open after this. It closes only in onMessageSaved.
            presenter.save(message);
        });
    }
}
