/*
 * Pages one user list from UserApi into a growing list that the adapter reads through getUsers or
 * getUser. refresh asks for page 1, and loadMore for the page after the last one the server
 * reported. Each answer records its page number, clears the list when it is the first page, and
 * appends its users. It then tells the view to end loading and whether the list is empty.
 */
package app.friend;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Loads one of the current user's lists (friends, followers, likes, visitors, guardians, calls)
 * from the server page by page, and holds its users for the adapter.
 */
public class FriendPresenter extends BasePresenter {

    private final FriendView view;
    private final String type;
    private final UserApi userApi = DataManager.getUserApi();
    private final List<User> users = new ArrayList<>();
    /**
     * The current_page of the last successful answer. It is 0 before any answer, so loadMore
     * before refresh also asks for page 1.
     */
    private int page;

    /**
     * @param type the list, as UserApi.getRelationUsers names it
     */
    public FriendPresenter(FriendView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    private void load(int page) {
        userApi.getRelationUsers(type, page, new RequestDataCallback<UserListP>(false, true, this) {
            @Override
            public void dataCallback(UserListP p) {
                super.dataCallback(p);
                // On failure the page and the users stay as they were and only the loading state
                // ends, so the next loadMore asks for the same page again.
                if (p == null || !p.isErrorNone()) {
                    view.requestDataFinish();
                    return;
                }
                // The page number comes from the server's answer, not from the page that was
                // requested.
                FriendPresenter.this.page = p.getCurrent_page();
                // A first page replaces the list and later pages append to it. For example, pages
                // 1 and 2 of 20 users each give 40 users; a refresh then gives 20 again.
                if (p.getCurrent_page() <= 1) {
                    users.clear();
                }
                if (p.getUsers() != null) {
                    users.addAll(p.getUsers());
                }
                view.requestDataFinish(p.isLastPaged());
                view.showUsers(users.isEmpty());
            }
        });
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        // Returns null instead of throwing when the position is outside the list.
        return position < 0 || position >= users.size() ? null : users.get(position);
    }
}
