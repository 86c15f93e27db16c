/*
 * The callback through which WantChatPresenter asks its screen to redraw.
 */
package com.cyretor.want_chat;

import ui.BaseView;

public interface WantChatView extends BaseView {

    /** The list was loaded or a user in it was chatted up. */
    void onUsersChanged();
}
