/*
 * Loads the current user's profile and logs the user out, reporting to a PersonInfoView. loadUser
 * stores a successful reply in the user field, and getUser prefers that field over the user held
 * by BaseRuntimeData. Until a load succeeds, getUser falls back to the runtime copy. logout shows
 * progress, closes it when the reply arrives, and asks the app controller to log out only on
 * success.
 */
package app.profile;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import data.AlbumService;
import data.DataManager;

import base.BasePresenter;

import ui.BaseView;

public class AccountPresenter extends BasePresenter {
    /**
     * 模型层
     */
    public AlbumService model;
    /**
     * View接口类
     */
    public PersonInfoView view;
    public User user;

    public AccountPresenter(PersonInfoView view) {
        this.view = view;

        model = DataManager.getAlbumService();
    }

    public static PersonInfoView getView(AccountPresenter presenter) {
        return presenter.view;
    }

    public static User setUser(AccountPresenter presenter, User user) {
        presenter.user = user;
        return user;
    }

    public void loadUser() {
        model.getUserInfo(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User data) {

                // The requestDataFinish call below runs whether or not the reply passes the check
                // or succeeds.
                if (checkCallbackData(data, false)) {
                    if (data.isSuccess()) {
                        setUser(AccountPresenter.this, data);
                        getView(AccountPresenter.this).onUserLoaded(data);
                    } else {
                        getView(AccountPresenter.this).showToast(data.getError_reason());
                    }
                }
                getView(AccountPresenter.this).requestDataFinish();
            }
        });
    }

    @Override
    public BaseView getBaseView() {
        return this.view;
    }


    /**
     * 获取用户个人信息
     */
    public User getUser() {
        // Before loadUser succeeds, or if it never does, the user comes from BaseRuntimeData.
        if (user == null) {
            return BaseRuntimeData.getInstance().getUser();
        } else {
            return user;
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Progress starts here and ends in the reply callback before the reply is examined.
        getView(this).showProgress(R.string.please_wait, true, true);
        DataManager.getAlbumService().logout(new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                getView(AccountPresenter.this).requestDataFinish();
                // A null reply gets a fixed failure toast. Any other reply shows its own
                // error_reason, success included, after the app controller has logged out.
                if (result == null) {
                    getView(AccountPresenter.this).showToast("退出登录失败");
                } else {
                    if (result.isSuccess()) {
                        getAppController().logout();
                    }
                    getView(AccountPresenter.this).showToast(result.getError_reason());
                }
            }
        });
    }
}
