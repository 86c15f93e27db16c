/*
 * Drives the ID-card screen. Each picked photo is uploaded at once as the idcard kind, and its
 * server URL is kept for its side. setName and setIdNumber only store the typed values, and submit
 * sends them with both URLs in one request. A successful submit marks the current user as
 * ID-authenticated and calls AccountManager.onLogin before the view gets the result. Progress is
 * shown around every request.
 */
package identityauth;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.UploadIdCard;

import account.AccountManager;
import app.api.UserApi;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Uploads the photos of the ID card as they are picked and submits the card for review.
 */
public class AuthIdentityPresenter extends BasePresenter {

    private final AuthIdentityView view;
    private final UserApi userApi = DataManager.getUserApi();
    private String name;
    private String idNumber;
    /** The URLs of the uploaded photos; empty until their upload succeeded. */
    private String frontImage = "";
    private String backImage = "";

    public AuthIdentityPresenter(AuthIdentityView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void uploadFrontImage(String path) {
        // The old URL is cleared before the upload, so a failed replacement leaves this side empty
        // instead of keeping the earlier picture.
        frontImage = "";
        upload(path, true);
    }

    public void uploadBackImage(String path) {
        backImage = "";
        upload(path, false);
    }

    private void upload(String path, boolean front) {
        view.showProgress();
        userApi.uploadFile(path, "idcard", new RequestDataCallback<UploadP>() {
            @Override
            public void dataCallback(UploadP result) {
                view.hideProgress();
                // A null or error answer only shows a toast, and the URL of that side stays empty.
                if (result == null || !result.isErrorNone()) {
                    view.showToast("图片上传失败，请重新选择");
                } else if (front) {
                    frontImage = result.getUrl();
                } else {
                    backImage = result.getUrl();
                }
            }
        });
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void submit() {
        view.showProgress();
        // The values go as they are: a side whose upload failed or is still running is sent as an
        // empty string, and an unset name or number as null.
        userApi.submitIdCard(name, idNumber, frontImage, backImage, new RequestDataCallback<UploadIdCard>() {
            @Override
            public void dataCallback(UploadIdCard result) {
                view.hideProgress();
                // Only a result that checkCallbackData accepts reaches the view; an error result
                // is passed on as well, with the user left unchanged.
                if (checkCallbackData(result, true)) {
                    if (result.isErrorNone()) {
                        getCurrentUser().setIdcard_auth(1);
                        AccountManager.getInstance().onLogin();
                    }
                    view.onIdCardResult(result);
                }
            }
        });
    }
}
