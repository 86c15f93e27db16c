/*
 * Base callback that passes the answer to its presenter's checkCallbackData. When that accepts it
 * and showToast is set, it shows the error reason of a BaseProtocol answer whose error is not
 * none; without a presenter it does nothing.
 */
package com.app.model.net;

import com.app.model.protocol.BaseProtocol;

import base.BasePresenter;

/**
 * Receives a server answer on the main thread; null when the request failed.
 * With a presenter, the base handling tells the view of a failed request or an error answer.
 */
public class RequestDataCallback<T> {

    protected boolean showProgress;
    protected boolean showToast;
    protected BasePresenter presenter;

    public RequestDataCallback() {
    }

    public RequestDataCallback(boolean showProgress, boolean showToast) {
        this.showProgress = showProgress;
        this.showToast = showToast;
    }

    public RequestDataCallback(boolean showProgress, boolean showToast, BasePresenter presenter) {
        this(showProgress, showToast);
        this.presenter = presenter;
    }

    public void dataCallback(T obj) {
        // A false result from checkCallbackData ends the handling here.
        if (presenter == null || !presenter.checkCallbackData(obj, showToast)) {
            return;
        }
        if (showToast && obj instanceof BaseProtocol && !((BaseProtocol) obj).isErrorNone()
                && presenter.getBaseView() != null) {
            presenter.getBaseView().showToast(((BaseProtocol) obj).getError_reason());
        }
    }
}
