/*
 * Reuses AuthAuthMineDynamicWidget to list another user's posts. It points the presenter at the
 * UserTa passed as the screen's param and hides the create button.
 */
package com.cyretor.userdynamic;

import android.content.Context;
import android.util.AttributeSet;

import com.app.model.protocol.bean.UserTa;
import com.cyretor.minedynamic.AuthAuthMineDynamicWidget;

import mvp.Presenter;

/**
 * Another user's posts: the list of one's own posts, for the user of the screen's UserTa form and
 * without the button that publishes.
 */
public class TaUserDynamicWidget extends AuthAuthMineDynamicWidget {

    public TaUserDynamicWidget(Context context) {
        super(context);
    }

    public TaUserDynamicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaUserDynamicWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            // Lets the parent build the presenter first, then sets the user before anything else
            // receives the presenter.
            super.getPresenter();
            // The param must be a UserTa or null; any other type throws ClassCastException here.
            presenter.setUserTa((UserTa) getParam());
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        super.onCreateContent();
        // The button is hidden only after the parent has built its content.
        setVisibility(createButton, GONE);
    }
}
