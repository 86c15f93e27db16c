package app.user.profile;

import com.app.model.form.VideoForm;

import form.ChatInviteRequest;
import ui.BaseView;

/**
 * Contract the presenter drives: refreshing the feed and showing one item's like state, and the
 * screens a post's row opens.
 */
public interface UserDataView extends BaseView {
    void refreshFeeds();

    void setLikeState(boolean isLike, int position);

    void openImagePreview(ChatInviteRequest request);

    void toChat(int userId);

    void openVideo(VideoForm form);

    void openUserDetail(int userId);
}
