/*
 * Callbacks the chat presenter uses to drive the chat screen: refreshing rows, paging and empty
 * state, toasts, the gift panel, intent dialogs, user info and chat removal. Only showFeedback and
 * onUserClick have default bodies, and those are empty, so every other method has to be
 * implemented by the screen.
 */
package app.chat.ui;

import android.view.View;

import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.User;

import ui.BaseView;

public interface ChatView extends BaseView {

    /**
     * 刷新RecyclerView
     */
    void updateItem(int position, int count);

    /**
     * 一条语音下载失败：提示并播放下一条
     */
    void onAudioLoadFailed(int position);

    /**
     * 刷新一条消息
     */
    void refreshItem(int position);

    /**
     * 弹出Toast
     */
    void showToast2(String msg);

    /**
     * 显示意图对话
     */
    void showInteraction(InterAction interAction);

    /**
     * 刷新列表，已在底部时滚到最新一条
     */
    void setTyping(boolean isTyping);

    /**
     * 显示举报状态
     */
    default void showFeedback(int feedbackType) {
    }

    /**
     * 点击头像
     */
    default void onUserClick(int position) {
    }

    /**
     * 设置加载更多状态
     *
     * @param isRefresh 是否是下拉刷新
     */
    void setLoadingState(boolean isEnd, boolean isRefresh);

    /**
     * 打开礼物面板
     */
    void showGifts();

    /**
     * 显示内容为空
     */
    void showEmpty();

    /**
     * 显示用户信息
     */
    void showUserInfo(User user);

    /**
     * 移除聊天记录
     */
    void removeChat(Chat chat);

    void setPageState(int pageState);

    void onMessageClick(View v, int position);
}
