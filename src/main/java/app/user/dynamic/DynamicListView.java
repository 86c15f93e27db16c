/*
 * The screen that AuthMinePresenter drives: updateList and updateLike redraw rows. The default
 * methods open the picture preview, a chat, full-screen video or a user's page through the app's
 * router, so a screen that implements this interface need not write them.
 */
package app.user.dynamic;

import com.app.model.form.VideoForm;

import base.AppController;
import form.ChatInviteRequest;
import ui.BaseView;

/**
 * A list of one user's posts. A row's taps open their screens through the router.
 */
public interface DynamicListView extends BaseView {

    /**
     * @param index the row to redraw, or -1 for all
     */
    void updateList(boolean emptyVisible, int index);

    /**
     * needLike is the post's like state as the server returned it. position may be -1 when the
     * post is no longer in the list.
     */
    void updateLike(boolean needLike, int position);

    default void showImagePreview(ChatInviteRequest request) {
        AppController.getInstance().getRouter().openPicturePreview(request);
    }

    default void toChat(int userId) {
        AppController.getInstance().getRouter().openAuthChatById(userId);
    }

    default void playVideo(VideoForm form) {
        AppController.getInstance().getRouter().openFullScreenPlay(form);
    }

    default void toUserDetail(int userId) {
        AppController.getInstance().getRouter().showUserDetailById(userId);
    }
}
