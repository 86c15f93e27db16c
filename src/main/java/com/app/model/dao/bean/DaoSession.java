/*
 * Gives each session its own ChatMsgDMDao and ChatListDMDao over the shared database, each with a
 * private copy of the config from DaoMaster and an identity scope of the chosen type; clear
 * empties only those caches.
 */
package com.app.model.dao.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one database session, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMsgDMDaoConfig;
    private final DaoConfig chatListDMDaoConfig;

    private final ChatMsgDMDao chatMsgDMDao;
    private final ChatListDMDao chatListDMDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made by the same
        // master.
        chatMsgDMDaoConfig = daoConfigMap.get(ChatMsgDMDao.class).clone();
        chatMsgDMDaoConfig.initIdentityScope(type);

        chatListDMDaoConfig = daoConfigMap.get(ChatListDMDao.class).clone();
        chatListDMDaoConfig.initIdentityScope(type);

        chatMsgDMDao = new ChatMsgDMDao(chatMsgDMDaoConfig, this);
        chatListDMDao = new ChatListDMDao(chatListDMDaoConfig, this);

        registerDao(ChatMsgDM.class, chatMsgDMDao);
        registerDao(ChatListDM.class, chatListDMDao);
    }

    public void clear() {
        // Rows are untouched; later loads build new entity objects instead of returning cached
        // ones.
        chatMsgDMDaoConfig.clearIdentityScope();
        chatListDMDaoConfig.clearIdentityScope();
    }

    public ChatMsgDMDao getChatMsgDMDao() {
        return chatMsgDMDao;
    }

    public ChatListDMDao getChatListDMDao() {
        return chatListDMDao;
    }
}
