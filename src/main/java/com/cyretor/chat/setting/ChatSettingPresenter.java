/*
 * Backs the chat-settings screen for one user. It holds that user and a local blocked flag. Each
 * action calls the user API, and only a successful reply updates local state and calls
 * ChatSettingView. setUser must run before anything else, because every method reads user.getId().
 * Remark changes are mirrored into the user's ChatListDM row, which is created if none exists.
 */
package com.cyretor.chat.setting;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BlackListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.User;

import base.BasePresenter;
import data.DataManager;
import im.ImManager;
import ui.BaseView;

/**
 * The settings of the chat with one user: the remark (on the server and in the local chat list),
 * blocking (the server's black list) and clearing the history (the server's and the local tables).
 */
public class ChatSettingPresenter extends BasePresenter {

    private final ChatSettingView view;
    /**
     * Set by setUser. Every request and local lookup below dereferences it, so it must be non-null
     * first.
     */
    private User user;
    /**
     * Last known block state. It stays false until loadBlockState gets a usable list, so a toggle
     * before then sends a block request.
     */
    private boolean blocked;

    public ChatSettingPresenter(ChatSettingView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /** The remark kept with the conversation, or null. */
    public String getRemark() {
        // Reads only the local conversation row, not the server; a user with no row has no remark.
        ChatListDM chat = ChatListDM.findByUserId(user.getId());
        return chat == null ? null : chat.getRemark();
    }

    public void loadBlockState() {
        DataManager.getUserApi().getBlackList(new RequestDataCallback<BlackListP>(false, false, this) {
            @Override
            public void dataCallback(BlackListP p) {
                super.dataCallback(p);
                // A failed or listless reply leaves the flag and the view untouched rather than
                // treating the user as unblocked.
                if (p == null || !p.isErrorNone() || p.getUsers() == null) {
                    return;
                }
                // Recomputed from scratch: reset, then OR in a match for each listed id. For
                // example, a list with ids 3 and 7 and a user with id 7 gives true, and an empty
                // list gives false.
                blocked = false;
                for (User u : p.getUsers()) {
                    blocked |= u.getId() == user.getId();
                }
                view.onBlockChanged(blocked);
            }
        });
    }

    public void toggleBlock() {
        // One callback serves both requests, and the flag flips only on success, so the label
        // follows the server's answer.
        RequestDataCallback<GeneralResultP> callback = new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP p) {
                super.dataCallback(p);
                if (p != null && p.isErrorNone()) {
                    // Flipping works because blocked still matches the state from which the
                    // request was chosen.
                    blocked = !blocked;
                    view.onBlockChanged(blocked);
                }
            }
        };
        if (blocked) {
            DataManager.getUserApi().unblock(user.getId(), callback);
        } else {
            DataManager.getUserApi().block(user.getId(), callback);
        }
    }

    public void updateRemark(final String remark) {
        DataManager.getUserApi().updateRemark(user.getId(), remark, new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User p) {
                super.dataCallback(p);
                if (p == null || !p.isErrorNone()) {
                    return;
                }
                // With no conversation row yet, one is built with name and avatar so the remark
                // can still be kept locally.
                ChatListDM chat = ChatListDM.findByUserId(user.getId());
                if (chat == null) {
                    chat = new ChatListDM();
                    chat.setUserId(user.getId());
                    chat.setNickname(user.getNickname());
                    chat.setAvatar_url(user.getAvatar_url());
                }
                // Blank input clears the remark: "  " is stored as null and " ab " as "ab". The
                // view gets the stored value, so null shows its placeholder.
                chat.setRemark(remark.trim().isEmpty() ? null : remark.trim());
                chat.update();
                view.onRemarkChanged(chat.getRemark());
            }
        });
    }

    public void clearHistory() {
        DataManager.getUserApi().clearChat(user.getId(), new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP p) {
                super.dataCallback(p);
                if (p != null && p.isErrorNone()) {
                    // Local messages are removed only after the server confirmed, so a failed
                    // request leaves both copies intact.
                    ImManager.getInstance().clearMessages(user.getId());
                    view.onHistoryCleared();
                }
            }
        });
    }
}
