/*
 * The screen side of FriendPresenter: it is told to end loading and then to redraw.
 */
package app.friend;

import ui.BaseView;

/**
 * A list of users that FriendPresenter fills.
 */
public interface FriendView extends BaseView {

    /**
     * The presenter's users changed; empty when there are none.
     */
    void showUsers(boolean empty);

    /**
     * lastPage is the server's isLastPaged for the page just loaded.
     */
    void requestDataFinish(boolean lastPage);
}
