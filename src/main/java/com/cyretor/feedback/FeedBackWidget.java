/*
 * The feedback screen. The submit button passes the text field's contents to
 * FeedBackPresenter.send, which validates and sends them. onFeedbackSent closes the screen once
 * the server has accepted the feedback.
 */
package com.cyretor.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

import mvp.Presenter;

/**
 * The feedback form: a text and a send button.
 */
public class FeedBackWidget extends BaseWidget implements FeedBackPresenter.FeedBackView {

    private FeedBackPresenter presenter;

    public FeedBackWidget(Context context) {
        super(context);
    }

    public FeedBackWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        // Created once, on the first call.
        if (presenter == null) {
            presenter = new FeedBackPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_feedback);
    }

    @Override
    public void addViewAction() {
        // The text is read when tapped; blank input is rejected in the presenter, not here.
        setViewOnClick(R.id.tv_submit, v -> presenter.send(((EditText) findViewById(R.id.et_content)).getText().toString()));
    }

    @Override
    public void onFeedbackSent() {
        finish();
    }
}
