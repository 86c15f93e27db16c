/*
 * Holds the profile once the server returns it and uses it as the subject of every later action,
 * so each action returns at once while user is still null. Each server answer updates only the
 * fields it changed on the held User, then tells the view, which redraws from that same object.
 * Chat messages go through ImManager after the peer is saved, and calls are dialed on the server
 * before the call controller starts them.
 */
package detail;

import android.text.TextUtils;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.GroupAbility;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;

import app.api.UserApi;
import app.chat.ui.ChatPresenter;
import base.BasePresenter;
import data.DataManager;
import data.LocalCache;
import im.ImManager;
import ui.BaseView;

/**
 * Loads one user's profile from the server and changes the logged-in user's relation to that user:
 * follow, block, chat-up, the remark, the exchanges through the chat and the audio call.
 */
public class UserDetailPresenter extends BasePresenter {

    private final UserDetailView view;
    private final UserApi userApi = DataManager.getUserApi();
    /**
     * Replaced only by a successful load; the other answers edit this same object in place.
     */
    private User user;
    /**
     * Set by the screen; the presenter only stores and returns it.
     */
    private ArrayList<Album> albums;

    public UserDetailPresenter(UserDetailView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /**
     * The profile shown, or null until it is loaded.
     */
    public User getUser() {
        return user;
    }

    public LocalCache getCache() {
        return LocalCache.getInstance();
    }

    public void loadUserDetail(int userId) {
        userApi.getUserDetail(userId, new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User obj) {
                super.dataCallback(obj);
                // The view is told the request ended before the result is checked, so it leaves
                // its loading state even when the load failed.
                view.requestDataFinish();
                if (obj != null && obj.isErrorNone()) {
                    user = obj;
                    view.onUserLoaded(obj);
                }
            }
        });
    }

    public void toggleFollow() {
        if (user == null) {
            return;
        }
        // The current flag picks the opposite action: a followed user gets "unfollow", any other
        // gets "follow".
        changeRelation(user.isFollowing() ? "unfollow" : "follow");
    }

    public void toggleBlack() {
        if (user == null) {
            return;
        }
        changeRelation(user.isBlacking() ? "unblack" : "black");
    }

    public void chatUp() {
        if (user == null) {
            return;
        }
        DataManager.getAlbumService().giftChatUp("user_detail", user.getId(), new RequestDataCallback<GiftChatup>(false, true, this) {
            @Override
            public void dataCallback(GiftChatup obj) {
                super.dataCallback(obj);
                if (obj != null && obj.isErrorNone()) {
                    // Records the chat-up on the held user so the view can show it without
                    // reloading.
                    user.setRing_status(1);
                    view.onChatUpSuccess();
                }
            }
        });
    }

    private void changeRelation(String action) {
        userApi.changeRelation(user.getId(), action, new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User obj) {
                super.dataCallback(obj);
                if (obj == null || !obj.isErrorNone()) {
                    return;
                }
                // Both flags are copied whichever action was sent, so the held user matches the
                // server's answer on both.
                user.setFollowing(obj.isFollowing());
                user.setBlacking(obj.isBlacking());
                view.onFollowChanged(user);
            }
        });
    }

    public void updateRemark(String remark) {
        if (user == null) {
            return;
        }
        userApi.updateRemark(user.getId(), remark, new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User obj) {
                super.dataCallback(obj);
                if (obj != null && obj.isErrorNone()) {
                    user.setRemark(obj.getRemark());
                    view.onRemarkUpdated(obj.getRemark());
                }
            }
        });
    }

    /**
     * The banner's pictures: the avatar first, then the albums.
     */
    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    /**
     * Hands the WeChat number or the location over as a message in the user's chat.
     */
    public void exchangeWechat(String wechat) {
        // The ChatPresenter prefix goes before the value; unlike the location, an empty value is
        // still sent.
        sendText(ChatPresenter.WECHAT + wechat);
    }

    public void exchangeLocation(String address) {
        if (!TextUtils.isEmpty(address)) {
            // An empty address sends nothing and shows no toast.
            sendText(ChatPresenter.LOCATION + address);
        }
    }

    private void sendText(String content) {
        if (user == null) {
            return;
        }
        // savePeer runs before send, so the peer is recorded even if the send then fails.
        ImManager.getInstance().savePeer(user);
        ImManager.getInstance().send(ChatPresenter.newMessage(user.getId(), ChatMsgDM.TYPE_TEXT, content, null), new RequestDataCallback<ChatMsgDM>() {
            @Override
            public void dataCallback(ChatMsgDM sent) {
                // A status of -1 on the returned message is the failure case; every other status
                // is reported as sent.
                view.showToast(sent.getStatus() == -1 ? "发送失败" : "已发送");
            }
        });
    }

    /**
     * Dials the user through the server and then starts the call.
     */
    public void startCall(final String type, String price) {
        if (user == null) {
            return;
        }
        // Captured so the answer starts the call with the user that was dialed, even if a reload
        // replaces user meanwhile.
        final User callee = user;
        DataManager.getCallApi().dial(callee.getId(), type, price, new RequestDataCallback<BaseProtocol>(false, true, this) {
            @Override
            public void dataCallback(BaseProtocol p) {
                super.dataCallback(p);
                if (p != null && p.isErrorNone()) {
                    // The call starts only after the server accepted the dial; a failed dial
                    // starts nothing.
                    DataManager.getCallController().startCall(callee, type, "user_detail");
                }
            }
        });
    }

    public GroupAbility findAbility(String type) {
        return null;
    }

    public void handleAbility(GroupAbility ability, boolean show) {
    }

    public void release() {
    }
}
