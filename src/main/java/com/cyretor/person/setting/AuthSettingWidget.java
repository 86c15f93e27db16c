/*
 * Shows the account settings page, where one shared click listener opens the user agreement, the
 * privacy policy or the account cancellation page through the app navigator, or logs out through
 * the account presenter. After creation the page shows the app's version name.
 */
package com.cyretor.person.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.BaseWidget;
import com.app.model.AppConfig;
import com.app.model.protocol.bean.User;
import com.app.util.Util;
import com.cyretor.bjtayh.R;

import app.profile.AccountPresenter;
import app.profile.PersonInfoView;

import mvp.Presenter;

import listener.ViewClickListener;

/**
 * Description:个人设置
 */
public class AuthSettingWidget extends BaseWidget implements PersonInfoView {
    /**
     * Made lazily by getPresenter; the click listener reads the field directly and relies on it
     * already existing.
     */
    private AccountPresenter presenter;

    public AuthSettingWidget(Context context) {
        super(context);
    }


    public AuthSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_setting);
    }


    @Override
    public void addViewAction() {
        super.addViewAction();
        // All four rows share one listener, which tells them apart by view id.
        setViewOnClick(R.id.rl_agreement, clickListener);
        setViewOnClick(R.id.rl_login_out, clickListener);
        setViewOnClick(R.id.rl_privacy_policy, clickListener);
        setViewOnClick(R.id.rl_write_off, clickListener);
    }

    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.rl_agreement) {
                presenter.getAppController().getNavigator().openUrl("url://m/agreements", true);
            } else if (v.getId() == R.id.rl_login_out) {
                // While AppConfig reports logout as blocked, tapping this row does nothing and
                // shows no message.
                if (AppConfig.getInstance().isLogoutBlocked()) {
                    return;
                }
                presenter.logout();
            } else if (v.getId() == R.id.rl_write_off) {
                presenter.getAppController().getNavigator().openUrl("url://m/users/cancellation", true);
            } else if (v.getId() == R.id.rl_privacy_policy) {
                presenter.getAppController().getNavigator().openUrl("url://m/agreements/privacy", true);
            }
        }
    };

    @Override
    public Presenter getPresenter() {
        if (null == presenter) {
            presenter = new AccountPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onUserLoaded(User user) {

    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The empty-string prefix turns the version name into a String for setText; a null name
        // would show as the text "null".
        setText(R.id.tv_version, "" + Util.getVersionName(getContext()));
    }

}
