/*
 * Callbacks of AuthPhonePresenter: code sent, code reset after a failed send, and the bind result.
 */
package phoneauth;

import com.app.model.protocol.AccosstingP;

import ui.BaseView;

/**
 * The phone screen as its presenter sees it.
 */
public interface AuthPhoneView extends BaseView {

    void onSendCodeSuccess();

    void resetVerifyCode();

    /** The phone is bound; the answer's reason tells so. */
    void onLoginResult(AccosstingP accosstingP);
}
