/*
 * Requests one rank by its type through the user API and keeps the users for RankAdapter. A good
 * answer replaces the whole list and tells the view. A failed one leaves the old list and the view
 * alone.
 */
package rank;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Loads a rank (charm: gifts received, fortune: gifts given) from the server and holds its users,
 * the first place first.
 */
public class RankPresenter extends BasePresenter {

    private final RankView view;
    private final List<User> users = new ArrayList<>();

    public RankPresenter(RankView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void loadRank(String type) {
        DataManager.getUserApi().getRankList(type, new RequestDataCallback<UserListP>(false, true, this) {
            @Override
            public void dataCallback(UserListP p) {
                super.dataCallback(p);
                if (p == null || !p.isErrorNone()) {
                    return;
                }
                users.clear();
                // An answer without users still clears the list, so the view then shows it empty.
                if (p.getUsers() != null) {
                    users.addAll(p.getUsers());
                }
                // Always false here, since each load replaces the whole list.
                view.onDataLoaded(false);
            }
        });
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        return users.get(position);
    }
}
