/*
 * The callbacks the presenter makes after each server answer, one for each change it reports.
 */
package detail;

import com.app.model.protocol.bean.User;

import ui.BaseView;

/**
 * The profile page, as its presenter drives it.
 */
public interface UserDetailView extends BaseView {

    void onUserLoaded(User user);

    void onFollowChanged(User user);

    void onChatUpSuccess();

    void onShowGift();

    void onRemarkUpdated(String remark);
}
