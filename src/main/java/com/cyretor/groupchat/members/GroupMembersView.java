package com.cyretor.groupchat.members;

import ui.BaseView;

/**
 * Lets GroupMembersPresenter tell the screen that its member list was replaced.
 */
public interface GroupMembersView extends BaseView {

    /**
     * The group's members were loaded.
     */
    void onMembersLoaded();
}
