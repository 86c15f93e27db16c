/*
 * Loads the user's group chats from the group-chat service into a list owned here, which the
 * widget's adapter reads. openGroupChat opens the group at a tapped position through the router,
 * passing its id as a string and its name.
 */
package com.cyretor.groupchat.list;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChat;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The groups the user is in, from the server; a tap opens one.
 */
public class GroupChatListPresenter extends BasePresenter {

    private final GroupChatListView view;
    private final List<GroupChat> groupChats = new ArrayList<>();

    public GroupChatListPresenter(GroupChatListView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<GroupChat> getGroupChats() {
        return groupChats;
    }

    public void loadGroupChats() {
        DataManager.getGroupChatService().getGroupChats(new RequestDataCallback<GroupChatP>(false, true, this) {
            @Override
            public void dataCallback(GroupChatP data) {
                super.dataCallback(data);
                // Loading ends for every reply, failures included.
                view.requestDataFinish();
                // The list is replaced only by a valid reply, so a failed reload keeps the old
                // groups and does not call the view.
                if (data != null && data.isErrorNone() && data.getGroup_chats() != null) {
                    groupChats.clear();
                    groupChats.addAll(data.getGroup_chats());
                    view.onGroupChatsLoaded();
                }
            }
        });
    }

    public void openGroupChat(int position) {
        // Ignores stale positions such as -1 from an unbound row.
        if (position >= 0 && position < groupChats.size()) {
            GroupChat groupChat = groupChats.get(position);
            getRouter().loadAndOpenGroupChat(String.valueOf(groupChat.getId()), groupChat.getName());
        }
    }
}
