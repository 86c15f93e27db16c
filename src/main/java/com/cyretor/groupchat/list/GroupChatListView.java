package com.cyretor.groupchat.list;

import ui.BaseView;

/**
 * Lets GroupChatListPresenter tell the screen that its group list was replaced.
 */
public interface GroupChatListView extends BaseView {

    /**
     * The user's groups were loaded.
     */
    void onGroupChatsLoaded();
}
