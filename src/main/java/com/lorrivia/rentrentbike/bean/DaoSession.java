package com.lorrivia.rentrentbike.bean;

import ee.c_2;

import java.util.Map;

import le.a_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * One session holds one ImInfoDao and one UserDao that share this session's identity scope.
 */
public class DaoSession extends c_2 {

    public final a_2 imInfoDaoConfig;
    public final a_2 userDaoConfig;

    public final ImInfoDao imInfoDao;
    public final UserDao userDao;

    public DaoSession(je.a_2 db, IdentityScopeType type, Map<Class<? extends ee.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Each config is cloned before the scope is set, so the shared map entries used by other
        // sessions keep their own scope.
        imInfoDaoConfig = daoConfigMap.get(ImInfoDao.class).clone();
        imInfoDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.a(type);

        imInfoDao = new ImInfoDao(imInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Register each entity class with its DAO
        a(ImInfo.class, imInfoDao);
        a(User.class, userDao);
    }

    public void clearCaches() {
        imInfoDaoConfig.a();
        userDaoConfig.a();
    }

    public ImInfoDao getImInfoDao() {
        return imInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
