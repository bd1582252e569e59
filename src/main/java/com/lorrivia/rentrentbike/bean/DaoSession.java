/*
 * Holds one DAO per entity. The constructor clones each DaoConfig from the master's map, sets its
 * identity scope and builds the DAO on the clone, then registers the entity classes so generic
 * session calls find their DAO.
 */
package com.lorrivia.rentrentbike.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig imInfoDaoConfig;
    public final DaoConfig userDaoConfig;

    public final ImInfoDao imInfoDao;
    public final UserDao userDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning means initIdentityScope and clearIdentityScope change only this session's cache,
        // not the shared map entry or other sessions.
        imInfoDaoConfig = daoConfigMap.get(ImInfoDao.class).clone();
        imInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        imInfoDao = new ImInfoDao(imInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Register each entity class with its DAO
        registerDao(ImInfo.class, imInfoDao);
        registerDao(User.class, userDao);
    }

    /**
     * Empties both identity caches, so the next load of any key reads from the database again and
     * does not return a cached object.
     */
    public void clearCaches() {
        imInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public ImInfoDao getImInfoDao() {
        return imInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
