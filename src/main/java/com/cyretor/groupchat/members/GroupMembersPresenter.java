/*
 * Loads the members of one group by id into a list owned here, which GroupMembersWidget reads. An
 * error reply shows the server's reason as a toast and keeps the old list. A valid reply with
 * users replaces the list and calls the view.
 */
package com.cyretor.groupchat.members;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The members of one group, from the server.
 */
public class GroupMembersPresenter extends BasePresenter {

    private final GroupMembersView view;
    private final List<User> members = new ArrayList<>();

    public GroupMembersPresenter(GroupMembersView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<User> getMembers() {
        return members;
    }

    public void loadMembers(int groupId) {
        DataManager.getGroupChatService().getMembers(groupId, new RequestDataCallback<GroupChatP>(false, true, this) {
            @Override
            public void dataCallback(GroupChatP data) {
                super.dataCallback(data);
                // A null reply matches neither branch, so nothing happens.
                if (data != null && !data.isErrorNone()) {
                    view.showToast(data.getError_reason());
                } else if (data != null && data.getUsers() != null) {
                    members.clear();
                    members.addAll(data.getUsers());
                    view.onMembersLoaded();
                }
            }
        });
    }
}
