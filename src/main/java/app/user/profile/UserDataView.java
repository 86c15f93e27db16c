package app.user.profile;

import ui.BaseView;

/**
 * Contract the presenter drives: refreshing the feed and showing one item's like state.
 */
public interface UserDataView extends BaseView {
    void refreshFeeds();

    void setLikeState(boolean isLike, int position);
}
