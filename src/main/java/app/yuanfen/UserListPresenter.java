package app.yuanfen;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import data.AlbumService;
import data.DataManager;
import app.api.UserApi;
import base.BasePresenter;

import ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class UserListPresenter extends BasePresenter {

    public UserListView view;
    public UserListP userListData;
    public UserApi userApi;

    public List<User> users;
    public AlbumService chatUpApi;

    public UserListPresenter(UserListView view) {
        this.view = view;
        users = new ArrayList<User>();
        userListData = new UserListP();
        userApi = DataManager.getUserApi();
        chatUpApi = DataManager.getAlbumService();
    }

    /**
     * Flags: 1 nearby, 2 sub list, 3 star, 4 recommend, 5 new; other values only show progress.
     */
    public void loadMore(int flag) {
        view.showProgress();
        if (flag == 2) {
            if (userListData.getSub_list() != null && userListData.getSub_list().isLastPaged()) {
                view.requestDataFinish();
            } else {
                userApi.getSubListUsers(userListData, subListCallback);
            }
        } else if (userListData.isLastPaged()) {
            // Once the last page has loaded, no further request is made and loading just ends.
            view.requestDataFinish();
        } else if (flag == 1) {
            userApi.getNearbyUsers(userListData, userListCallback);
        } else if (flag == 3) {
            userApi.getStarUsers(userListData, userListCallback);
        } else if (flag == 4) {
            userApi.getRecommendUsers(userListData, userListCallback);
        }else if (flag == 5){
            userApi.getNewUsers(userListData, userListCallback);
        }
    }

    public UserListP getUserListP() {
        return userListData;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Out-of-range positions or a null list return null rather than throwing.
     */
    public User getUser(int position) {
        if (users == null || position < 0 || position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    public void refresh(int flag) {
        // Clearing users marks a fresh load; the callback then empties the shown list before
        // adding the new page.
        userListData.setUsers(null);
        if (flag == 2 && userListData.getSub_list() != null) {
            userListData.getSub_list()
                    .setUsers(null);
        }
        view.showProgress();
        if (flag == 1) {
            userApi.getNearbyUsers(userListData, userListCallback);
        } else if (flag == 2) {
            userApi.getSubListUsers(userListData, subListCallback);
        } else if (flag == 3) {
            userApi.getStarUsers(userListData, userListCallback);
        } else if (flag == 4) {
            userApi.getRecommendUsers(userListData, userListCallback);
        }else if (flag == 5){
            userApi.getNewUsers(userListData,userListCallback);
        }
    }

    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true, this) {

        @Override
        public void dataCallback(UserListP p) {
            // Runs first, so loading ends even on a failed or duplicate response.
            view.requestDataFinish();
            if (!checkCallbackData(p, true)) {
                return;
            }
            if (p.getError() == 0) {
                if (userListData.getUsers() == null) {
                    users.clear();
                }
                // the page that is already shown is not added twice
                if (userListData.getUsers() != null && userListData.getCurrent_page() == p.getCurrent_page()) {
                    return;
                }
                // The response becomes the paging state that the next loadMore request builds on.
                userListData = p;
                if (p.getUsers() != null) {
                    users.addAll(p.getUsers());
                }
                view.showEmpty(users.isEmpty());
            } else {
                view.showToast(p.getError_reason());
            }
        }
    };

    public RequestDataCallback<UserListP> subListCallback = new RequestDataCallback<UserListP>(false, true, this) {

        @Override
        public void dataCallback(UserListP p) {
            view.requestDataFinish();
            if (!checkCallbackData(p, true)) {
                return;
            }
            if (p.getError() == 0) {
                // Same rules as userListCallback, but paging state lives in the sub list.
                if (userListData.getSub_list() != null) {
                    if (userListData.getSub_list()
                            .getUsers() == null) {
                        users.clear();
                    }
                    // the page that is already shown is not added twice
                    if (userListData.getSub_list()
                            .getUsers() != null && userListData.getSub_list()
                            .getCurrent_page() == p.getSub_list()
                            .getCurrent_page()) {
                        return;
                    }
                }
                userListData = p;

                if (p.getSub_list() != null && p.getSub_list()
                        .getUsers() != null) {
                    users.addAll(p.getSub_list()
                            .getUsers());
                }
                view.showEmpty(users.isEmpty());
            } else {
                view.showToast(p.getError_reason());
            }
        }
    };

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void startCall(String type, int position, String source) {
        User user = getUser(position);
        // An invalid position starts no call.
        if (user == null) {
            return;
        }
        MLog.i("calltrace", "拨打类型:video");
        DataManager.getCallController()
                .startCall(user, type, source);
    }

    public void recommendUser(final int position) {
        User u = getUser(position);
        if (u == null) {
            return;
        }
        chatUpApi.giftChatUp("recommend", u.getId(), new RequestDataCallback<GiftChatup>() {
            @Override
            public void dataCallback(GiftChatup p) {
                if (!checkCallbackData(p, true)) {
                    return;
                }
                // Ring status is set only on success, but the toast is shown either way.
                if (p.isSuccess()) {
                    u.setRing_status(1);
                }
                view.showToast(p.getError_reason());

            }
        });
    }

    public void showTab(int index) {
        getAppController().selectTab(index);
    }

}
