/*
 * Checks that a reason was chosen, then sends a report for a user id through the user API and
 * tells the view when the server accepts it. A missing reason stops with a toast before any
 * request is made.
 */
package com.cyretor.report;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Reports a user to the server with a reason and an optional text.
 */
public class ReportPresenter extends BasePresenter {

    public interface ReportView extends BaseView {
        void onReportSent();
    }

    private final ReportView view;

    public ReportPresenter(ReportView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void report(int userId, String reason, String content) {
        if (TextUtils.isEmpty(reason)) {
            view.showToast("请选择举报原因");
            return;
        }
        view.showProgress();
        // Progress is shown before the request. In the callback, requestDataFinish is called
        // before the base handling, whatever the response.
        DataManager.getUserApi().report(userId, reason, content, new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP data) {
                view.requestDataFinish();
                super.dataCallback(data);
                // Only an error-free result reaches onReportSent; any other result leaves the
                // screen open.
                if (data != null && data.isErrorNone()) {
                    view.showToast("举报成功，我们会尽快处理");
                    view.onReportSent();
                }
            }
        });
    }
}
