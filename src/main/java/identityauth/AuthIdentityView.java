/*
 * The one callback the ID-card presenter adds to BaseView: the server's answer to the submit.
 */
package identityauth;

import com.app.model.protocol.bean.UploadIdCard;

import ui.BaseView;

/**
 * The ID-card screen as its presenter sees it.
 */
public interface AuthIdentityView extends BaseView {

    void onIdCardResult(UploadIdCard uploadIdCard);
}
