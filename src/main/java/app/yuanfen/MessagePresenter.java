package app.yuanfen;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatListDMDao;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Avatars;
import com.app.model.protocol.bean.RadioHeadlineP;
import com.app.model.protocol.bean.User;
import com.app.util.HashMapArray;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.cyretor.yuanfen.R;

import data.AlbumService;
import app.api.CallApi;
import data.DataManager;
import base.BasePresenter;
import app.db.DbModel;
import app.db.QueryCondition;
import app.event.EventHub;
import app.event.EventListener;
import app.util.DateUtils;

import ui.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessagePresenter extends BasePresenter implements EventListener {
    /**
     * -1 means no pending position; requestVideoDialog resets to it.
     */
    public int pendingPosition = -1;
    public MessageView view;

    public List<ChatListDM> chatList;
    public User user;
    public List<String> avatarUrls;

    public RadioHeadlineP headlines;
    public AlbumService chatApi;
    public CallApi callApi;
    /**
     * Static, so the cache and its lock are shared by every MessagePresenter instance.
     */
    public static HashMapArray<ChatListDM> chatCache = new HashMapArray<>();
    public static ReentrantLock lock = new ReentrantLock();

    public MessagePresenter(MessageView view) {
        this.view = view;
        chatList = new ArrayList<ChatListDM>();
        avatarUrls = new ArrayList<String>();
        chatApi = DataManager.getAlbumService();
        callApi = DataManager.getCallApi();
        DataManager.preload();
        // All three registrations use this class as the key; destroy removes this instance's.
        EventHub.getInstance()
                .register(MessagePresenter.class, "chat",
                        true, this);
        EventHub.getInstance()
                .register(MessagePresenter.class, "interaction",
                        false, this);
        EventHub.getInstance()
                .register(MessagePresenter.class, "headlines",
                        false, this);
    }

    public boolean shouldShowRedpacketGuide() {
        long showTime = SPManager.getInstance().getLong("last_show_redpacket_guide_time");
        long currentTime = System.currentTimeMillis();
        return DateUtils.checkTime(currentTime, showTime);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Drops this instance's registrations only.
        EventHub.getInstance()
                .unregister(this);
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    public void loadHeadlines() {
        chatApi.getHeadlines(new RequestDataCallback<RadioHeadlineP>() {
            @Override
            public void dataCallback(RadioHeadlineP p) {
                if (!checkCallbackData(p, true)) {
                    return;
                }
                // Only a successful response replaces the runtime headlines; errors leave the
                // previous list in place.
                if (p.isErrorNone()) {
                    headlines = p;
                    getRuntimeData().getHeadlines()
                            .clear();
                    getRuntimeData().getHeadlines()
                            .addAll(p.getHeadlines());
                    view.showHeadlines();
                }
            }
        });
    }

    public void loadAvatars() {
        chatApi.getAvatars(new RequestDataCallback<Avatars>() {
            @Override
            public void dataCallback(Avatars p) {
                if (!checkCallbackData(p, true)) {
                    return;
                }
                // Appends without clearing, so each successful call adds its avatars to those
                // already held.
                if (p.isErrorNone()) {
                    avatarUrls.addAll(p.getAvatars());
                } else {
                    getAppController().showToast(p.getError_reason());
                }
                // Reached on both success and error, but not when checkResult rejects the
                // response.
                view.showAvatars(p);
            }
        });
    }

    public void loadFate() {
        chatApi.requestChat("fate",
                new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol p) {
                        super.dataCallback(p);
                    }
                });
    }

    public void requestVideoDialog() {
        callApi.requestCall("dialog", "video", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol p) {
                if (checkCallbackData(p, true) && p.isErrorNone()) {
                    view.onVideoRequested();
                }
                // Cleared whether or not the request succeeded.
                pendingPosition = -1;
            }
        });
    }

    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true, this) {
        @Override
        public void dataCallback(UserListP p) {
            // p may be null; the guide flags are then left as they were, but the view is still
            // notified.
            if (p != null) {
                getRuntimeData().setChat_guide(p.isChat_guide());
                getRuntimeData().setDetails_guide(p.isDetails_guide());
                getRuntimeData().setFate_guide(p.isFate_guide());
                getRuntimeData().setMine_guide(p.isMine_guide());
            }
            view.showUserList(p);
            view.requestDataFinish();
        }
    };

    public void loadUserList() {
        view.showProgress(R.string.loading, false, true);
        DataManager.getUserApi()
                .getUserList(userListCallback);
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    @Override
    public void onUpdate(int type) {

    }

    @Override
    public void onEvent(String event, List data) {
        // Only "chat" events are handled; each item must be a ChatMsgDM or the cast throws.
        if (data == null) {
            return;
        }
        if ("chat".equals(event)) {
            for (Object obj : data) {
                ChatMsgDM dm = (ChatMsgDM) obj;
                // The prompt can be shown once per matching message in the same batch.
                if (dm.isOpenVip()) {
                    view.showVipPrompt();
                }
            }
            refreshChatList();
        }
    }

    public static DbModel<ChatListDM> getChatDao() {
        return ChatDaoHolder.getDao();
    }

    /**
     * Returns at most limit rows, never throws: a database error is logged and yields an empty list.
     */
    public static List<ChatListDM> findUnreadChats(final int limit, final int offset) {
        try {
            return getChatDao().findBy(new QueryCondition() {
                @Override
                public void setWhereOrOrder(QueryBuilder builder) {
                    // Keeps rows with Status above -1 and at least one unread message, lowest
                    // Status first, then most recently updated.
                    builder.where(ChatListDMDao.Properties.Status.gt(-1),
                            ChatListDMDao.Properties.UnReadCount.gt(0));
                    builder.orderAsc(ChatListDMDao.Properties.Status);
                    builder.orderDesc(ChatListDMDao.Properties.UpdatedAt)
                            .limit(limit);
                    // Offsets of zero or below are not applied.
                    if (offset > 0) {
                        builder.offset(offset);
                    }
                }
            });
        } catch (Exception e) {
            MLog.e("dbtrace", e + "");
            return new ArrayList<ChatListDM>();
        }
    }

    public void refreshChatList() {
        // Guards the shared static cache while it is rebuilt.
        lock.lock();
        chatCache.clear();
        List<ChatListDM> initList = findUnreadChats(20, 0);

        if (initList != null && initList.size() > 0) {
            for (ChatListDM dm : initList) {
                String key = String.valueOf(dm.getGroupId());
                // Chats with group id -1 are left out of the cache.
                if (dm.getGroupId() != -1) {
                    chatCache.add(key, dm);
                }
            }
        }
        List<ChatListDM> list = chatCache.getList();
        lock.unlock();
        if (chatList != null) {
            chatList.clear();
        }
        chatList.addAll(list);
        view.showUnreadCount(list.size());
        MLog.i("未读消息", list.toString());
        MLog.i("未读消息", list.size() + "");
    }

    /**
     * Every conversation, the latest first.
     */
    public List<ChatListDM> findChats() {
        return getChatDao().findBy(new QueryCondition() {
            @Override
            public void setWhereOrOrder(QueryBuilder builder) {
                builder.where(ChatListDMDao.Properties.Status.gt(-1));
                builder.orderDesc(ChatListDMDao.Properties.UpdatedAt);
            }
        });
    }

    public static class ChatDaoHolder {

        /**
         * One DAO instance shared across the whole class.
         */
        public static DbModel<ChatListDM> dao = new ChatListDM();

        public static DbModel getDao() {
            return dao;
        }
    }

    public List<ChatListDM> getChatList() {
        return chatList;
    }

    public List<String> getAvatarUrls() {
        return avatarUrls;
    }
}
