/*
 * The callback BlackListPresenter uses to make its view redraw the list.
 */
package com.cyretor.blacklist;

import ui.BaseView;

public interface BlackListView extends BaseView {

    /**
     * The list of blocked users was loaded or lost one.
     */
    void onBlackListChanged();
}
