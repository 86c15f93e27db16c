/*
 * Receives the user loaded by AccountPresenter's loadUser.
 */
package app.profile;

import com.app.model.protocol.bean.User;

import ui.BaseView;

public interface PersonInfoView extends BaseView {

    void onUserLoaded(User user);
}
