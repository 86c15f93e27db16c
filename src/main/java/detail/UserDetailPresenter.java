package detail;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.GroupAbilitie;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;

import app.api.UserApi;
import base.BasePresenter;
import data.DataManager;
import data.LocalCache;
import ui.BaseView;

/**
 * Loads one user's profile from the server and changes the logged-in user's relation to that user:
 * follow, block, chat-up and the remark.
 */
public class UserDetailPresenter extends BasePresenter {

    private final UserDetailView view;
    private final UserApi userApi = DataManager.getUserApi();
    private User user;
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

    // ---- exchange and calls: the chat-extras and call issues; plain stand-ins until then ----

    public void exchangeWechat(String wechat) {
    }

    public void exchangeLocation(String address) {
    }

    public void startCall(String type, String extra) {
    }

    public GroupAbilitie findAbility(String type) {
        return null;
    }

    public void handleAbility(GroupAbilitie ability, boolean show) {
    }

    public void release() {
    }
}
