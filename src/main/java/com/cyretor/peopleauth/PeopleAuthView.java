/*
 * Declares the callback the presenter uses when a real-person submission succeeds.
 */
package com.cyretor.peopleauth;

import com.app.model.protocol.bean.RealPersonAuth;

import ui.BaseView;

/**
 * The real-person screen as its presenter sees it.
 */
public interface PeopleAuthView extends BaseView {

    void onAuthSubmitted(RealPersonAuth auth);
}
