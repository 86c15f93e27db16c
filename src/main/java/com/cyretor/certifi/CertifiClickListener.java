/*
 * Handles taps on the three verification rows by view id. It reads the current user's statuses
 * from BaseRuntimeData and, through the router, opens the matching verification screen when that
 * row is not yet verified. Verified rows do nothing, and any other view id is ignored.
 */
package com.cyretor.certifi;

import android.view.View;

import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import base.AppController;
import base.BaseRouter;
import listener.ViewClickListener;

/**
 * The verification rows of the profile editor and of 认证信息: a row not yet verified opens its
 * verification screen.
 */
public class CertifiClickListener extends ViewClickListener {

    @Override
    public void onViewClick(View v) {
        // The user is read again on every tap, so a status change takes effect on the next tap; it
        // must not be null.
        User user = BaseRuntimeData.getInstance().getUser();
        BaseRouter router = AppController.getInstance().getRouter();
        // Only the value 1 counts as verified. Any other value opens the verification flow.
        if (v.getId() == R.id.rl_phone_contifi) {
            if (user.getMobile_auth() == 1) {
                /** 已经认证,无操作*/
            } else {
                /** 未认证，去认证 */
                router.openAuthPhone();//手机号码认证
            }
        } else if (v.getId() == R.id.rl_name_certifi) {
            if (user.getIdcard_auth() == 1) {
                /** 已经认证,无操作*/
            } else {
                /** 未认证，去认证 */
                router.openAuthIdentity();
            }
        } else if (v.getId() == R.id.rl_real_certifi) {
            // Written as a single not-equal test, but it keeps the same rule as the two branches
            // above.
            if (user.getReal_person_status() != 1) {
                router.openRealPeopleAuth();
            }
        }
    }
}
