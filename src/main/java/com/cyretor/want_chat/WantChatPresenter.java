/*
 * Loads a list of users of one type from the server and lets the user chat one of them up by
 * position. The list is shared with WantChatWidget's adapter through getUsers. Both a new list and
 * a successful chat-up end in onUsersChanged, so the rows are redrawn.
 */
package com.cyretor.want_chat;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The users the server lists as wanting to chat, and chatting one of them up.
 */
public class WantChatPresenter extends BasePresenter {

    private final WantChatView view;
    private final String type;
    /**
     * Each successful load replaces the whole list; chatUp changes only one item's ring status.
     */
    private final List<User> users = new ArrayList<>();

    /** @param type "accost" for the users who chatted me up; else everyone */
    public WantChatPresenter(WantChatView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<User> getUsers() {
        return users;
    }

    public void loadUsers() {
        DataManager.getAccostApi().getWantChatUsers(type, new RequestDataCallback<UserListP>(false, true, this) {
            @Override
            public void dataCallback(UserListP data) {
                super.dataCallback(data);
                // A failed answer, or one without users, keeps the current list and sends no
                // notification.
                if (data != null && data.isErrorNone() && data.getUsers() != null) {
                    users.clear();
                    users.addAll(data.getUsers());
                    view.onUsersChanged();
                }
            }
        });
    }

    public void chatUp(int position) {
        // Positions outside the list, such as -1 from a holder that is no longer bound, are
        // ignored.
        if (position < 0 || position >= users.size()) {
            return;
        }
        // The user object is captured now, so the answer updates that same object even if a reload
        // replaced the list in the meantime.
        final User user = users.get(position);
        DataManager.getAlbumService().giftChatUp("want_chat", user.getId(), new RequestDataCallback<GiftChatup>(false, true, this) {
            @Override
            public void dataCallback(GiftChatup data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // The server's reason text is shown as a toast when the chat-up succeeds.
                    view.showToast(data.getError_reason());
                    // Ring status 1 is the value the row reads as already chatted up.
                    user.setRing_status(1);
                    view.onUsersChanged();
                }
            }
        });
    }
}
