/*
 * Receives the user and sign-in list loaded by SignInPresenter.
 */
package app.profile;

import com.app.model.protocol.SignInListP;
import com.app.model.protocol.bean.User;

import ui.BaseView;

public interface SignInView extends BaseView {

    void onUserLoaded(User user);

    void onSignInListLoaded(SignInListP signInListResponse);
}
