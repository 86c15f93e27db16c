/*
 * Checks the feedback text locally, then sends it through the user API while a progress indicator
 * shows. On success it shows a thank-you toast and calls FeedBackView so the screen can close.
 */
package com.cyretor.feedback;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Sends the user's feedback text to the server.
 */
public class FeedBackPresenter extends BasePresenter {

    public interface FeedBackView extends BaseView {
        void onFeedbackSent();
    }

    private final FeedBackView view;

    public FeedBackPresenter(FeedBackView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void send(String content) {
        // Null, empty and whitespace-only input are all rejected before any request, because "
        // ".trim() is empty. The untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            view.showToast("请输入反馈内容");
            return;
        }
        view.showProgress();
        DataManager.getUserApi().feedback(content, new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP data) {
                // Progress ends before the base handling, on success and failure alike.
                view.requestDataFinish();
                super.dataCallback(data);
                // A failed reply shows no toast here and keeps the screen open.
                if (data != null && data.isErrorNone()) {
                    view.showToast("感谢您的反馈");
                    view.onFeedbackSent();
                }
            }
        });
    }
}
