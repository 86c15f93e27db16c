/*
 * Holds the sign-in screen's state: the current user, the daily bonus list and the last full
 * sign-in response. It loads each from the AlbumService and reports results to a SignInView.
 * loadSignInList replaces the list and the response together on a successful reply. SignInAdapter
 * reads both through getSignIn, getSignInCount, isSignInComplete and getTodayBonus. loadUser fills
 * the user that the menu getters read, and until then they return empty lists or null.
 */
package app.profile;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.SignInListP;
import com.app.model.protocol.bean.AppMenu;
import com.app.model.protocol.bean.SignIn;
import com.app.model.protocol.bean.User;

import data.AlbumService;
import data.DataManager;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ui.BaseView;

public class SignInPresenter extends BasePresenter {
    /**
     * 模型层
     */
    public AlbumService model;
    /**
     * View接口类
     */
    public SignInView view;
    public User user;
    public List<SignIn> signInList = new ArrayList<>();
    /**
     * Starts as an empty response, so isSignInComplete and getSignInListResponse work before the
     * first load.
     */
    public SignInListP signInListResponse = new SignInListP();

    public SignInPresenter(SignInView view) {
        this.view = view;

        model = DataManager.getAlbumService();
    }

    /**
     * These static setters return the value they store, so a callback can set and use it in one
     * step.
     */
    public static SignInListP setSignInListResponse(SignInPresenter presenter, SignInListP response) {
        presenter.signInListResponse = response;
        return response;
    }

    public static List<SignIn> getSignInList(SignInPresenter presenter) {
        return presenter.signInList;
    }

    public static SignInView getView(SignInPresenter presenter) {
        return presenter.view;
    }

    public static User setUser(SignInPresenter presenter, User user) {
        presenter.user = user;
        return user;
    }

    public static List<SignIn> setSignInList(SignInPresenter presenter, List<SignIn> list) {
        presenter.signInList = list;
        return list;
    }

    public void loadUser() {
        model.getUserInfo(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User data) {

                if (checkCallbackData(data, false)) {
                    if (data.isSuccess()) {
                        setUser(SignInPresenter.this, data);
                        getView(SignInPresenter.this).onUserLoaded(data);
                    } else {
                        getView(SignInPresenter.this).showToast(data.getError_reason());
                    }
                }
                getView(SignInPresenter.this).requestDataFinish();
            }
        });
    }

    public void loadSignInList() {
        model.getSignInList(new RequestDataCallback<SignInListP>(false, false, this) {
            @Override
            public void dataCallback(SignInListP data) {

                // An error code other than 0 keeps the previous list and response and only shows
                // the reason.
                if (checkCallbackData(data, true)) {
                    if (data.getError() == 0) {
                        // The old list object is emptied before the field points at the reply's
                        // list; getSignIn and getSignInCount also handle a null list.
                        getSignInList(SignInPresenter.this).clear();
                        setSignInList(SignInPresenter.this, data.getDaily_bonus());
                        setSignInListResponse(SignInPresenter.this, data);
                        getView(SignInPresenter.this).onSignInListLoaded(data);
                    } else {
                        getView(SignInPresenter.this).showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    public void loadMineData() {
        model.getPageData("mine", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol data) {
                // The reply goes only to RequestDataCallback's own dataCallback; this presenter
                // keeps nothing from the mine page.
                super.dataCallback(data);
            }
        });
    }

    @Override
    public BaseView getBaseView() {
        return this.view;
    }

    public List<AppMenu> getTopMenus() {
        // A fresh empty list instead of null lets callers iterate without checks before loadUser
        // succeeds.
        if (user == null || user.getTop_menus() == null) {
            return new ArrayList<>();
        } else {
            return user.getTop_menus();
        }
    }

    public List<AppMenu> getMenus() {
        if (user == null || user.getMenus() == null) {
            return new ArrayList<>();
        } else {
            return user.getMenus();
        }
    }

    public SignIn getSignIn(int position) {
        SignIn item = null;
        // With 7 items, positions 0 to 6 return an item, and 7 or -1 return null.
        if (signInList != null && signInList.size() > position && position >= 0)
            item = signInList.get(position);
        return item;
    }

    public AppMenu getMenu(int index) {

        // Returns null without a user or menus; otherwise the index must be within the list, since
        // List.get throws for any other value.
        if (user == null || user.getMenus() == null) {
            return null;
        } else {
            return user.getMenus().get(index);
        }
    }

    public AppMenu getTopMenu(int index) {

        if (user == null || user.getTop_menus() == null) {
            return null;
        } else {
            return user.getTop_menus().get(index);
        }

    }

    /**
     * 获取今日奖励
     */
    public SignIn getTodayBonus() {
        return signInListResponse.getToday_bonus() != null ?
                signInListResponse.getToday_bonus() : null;
    }

    public int getSignInCount() {
        // A null list counts as 0 items.
        return signInList == null ? 0 : getSignInList(this).size();
    }

    public SignInListP getSignInListResponse() {
        return signInListResponse;
    }

    /**
     * 签到是否完成
     */
    public boolean isSignInComplete() {
        // Reads the flag from the last stored response; before any load it is the default of the
        // empty SignInListP.
        return signInListResponse.isIs_complete();
    }


}
