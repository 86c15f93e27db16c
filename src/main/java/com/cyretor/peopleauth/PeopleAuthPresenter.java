/*
 * Real-person verification in two chained requests. The photo file is uploaded with the
 * "real_person" tag, then the returned URL is submitted for review. A progress indicator covers
 * both requests and is hidden on every exit path. A failed upload stops with a toast. After
 * submission, a reply without an error goes to PeopleAuthView.onAuthSubmitted, while a reply with
 * an error opens the real-person result screen with that reply.
 */
package com.cyretor.peopleauth;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.RealPersonAuth;

import app.api.UserApi;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Uploads the live photo and submits it for real-person review; a refusal opens the failure screen.
 */
public class PeopleAuthPresenter extends BasePresenter {

    private final PeopleAuthView view;
    /**
     * Fetched once, when the presenter is built, and used for both requests.
     */
    private final UserApi userApi = DataManager.getUserApi();

    public PeopleAuthPresenter(PeopleAuthView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void submit(String photoPath) {
        view.showProgress();
        userApi.uploadFile(photoPath, "real_person", new RequestDataCallback<UploadP>() {
            @Override
            public void dataCallback(UploadP upload) {
                // A failed upload never reaches the submit request; progress is hidden before the
                // toast.
                if (upload == null || !upload.isErrorNone()) {
                    view.hideProgress();
                    view.showToast("照片上传失败，请重新拍摄");
                    return;
                }
                userApi.submitRealPerson(upload.getUrl(), new RequestDataCallback<RealPersonAuth>() {
                    @Override
                    public void dataCallback(RealPersonAuth auth) {
                        view.hideProgress();
                        // A reply rejected by checkCallbackData ends here, with progress already
                        // hidden.
                        if (!checkCallbackData(auth, true)) {
                            return;
                        }
                        if (auth.isErrorNone()) {
                            view.onAuthSubmitted(auth);
                        } else {
                            // An error reply does not just end here: the auth object is handed to
                            // the result screen.
                            getRouter().openRealResult(auth);
                        }
                    }
                });
            }
        });
    }
}
