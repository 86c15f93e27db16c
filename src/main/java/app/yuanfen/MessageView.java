package app.yuanfen;

import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Avatars;

import ui.BaseView;

public interface MessageView extends BaseView {

    void showUserList(UserListP userListP);

    void showHeadlines();

    void showAvatars(Avatars avatars);

    void showVipPrompt();

    void onVideoRequested();

    /**
     * refreshChatList always passes 0 here.
     */
    void showUnreadCount(int size);
}
