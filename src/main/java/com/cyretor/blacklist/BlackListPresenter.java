/*
 * Keeps the blocked-user list that the adapter reads directly and refreshes it from the server.
 * loadBlackList replaces the whole list on a successful answer. unblock removes one user only
 * after the server confirms. Both then call onBlackListChanged so the view redraws, while failed
 * or empty answers leave the list untouched.
 */
package com.cyretor.blacklist;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BlackListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The users the current user blocked, from the server; unblocking one takes it off the list.
 */
public class BlackListPresenter extends BasePresenter {

    private final BlackListView view;
    /**
     * getUsers returns this same list, so the adapter sees every change made here.
     */
    private final List<User> users = new ArrayList<>();

    public BlackListPresenter(BlackListView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<User> getUsers() {
        return users;
    }

    public void loadBlackList() {
        DataManager.getUserApi().getBlackList(new RequestDataCallback<BlackListP>(false, true, this) {
            @Override
            public void dataCallback(BlackListP data) {
                // The base callback handling runs first for every answer, including errors.
                super.dataCallback(data);
                if (data != null && data.isErrorNone() && data.getUsers() != null) {
                    users.clear();
                    users.addAll(data.getUsers());
                    view.onBlackListChanged();
                }
            }
        });
    }

    public void unblock(int position) {
        // A stale or NO_POSITION index is ignored.
        if (position < 0 || position >= users.size()) {
            return;
        }
        // The user object, not the index, is kept, so the removal still hits the right entry if
        // the list changed while the request was out.
        final User user = users.get(position);
        DataManager.getUserApi().unblock(user.getId(), new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    users.remove(user);
                    view.showToast("已移出黑名单");
                    view.onBlackListChanged();
                }
            }
        });
    }
}
