/*
 * Callbacks a group chat presenter uses to drive its screen: adding, removing and updating chats,
 * refreshing or scrolling the list, and showing users, member groups, dialogs and loading or empty
 * states.
 */
package app.chat.group;

import android.view.View;

import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.User;

import ui.BaseView;

public interface GroupChatView extends BaseView {

    void onChatAdded(Chat chat, boolean scroll);

    void dismissDialog();

    void onChatRemoved(Chat chat);

    void showUserInfo(User user);

    /**
     * The chats have changed: the list is redrawn, and with scroll it moves to the newest one.
     */
    void dataChanged(boolean changed, boolean scroll);

    void onUserClick(User user);

    /**
     * Tells the screen the audio at this list position could not be loaded.
     */
    void onAudioLoadFailed(int position);

    void hideAtOwn();

    void showMemberGroup(MemberGroup group);

    void onUserLongClick(User user);

    void showEmptyView();

    void scrollToPosition(int position);

    void showLoading();

    /**
     * Redraws count rows starting at start.
     */
    void notifyRangeChanged(int start, int count);

    void refreshList();

    void onItemClick(int position, View view);

    void onChatUpdated(Chat chat);

    void notifyItemChanged(int position);

    void setRefreshing(boolean refreshing);

    void clearInput();

    void notifyItemInserted(int position);
}
