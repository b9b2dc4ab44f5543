/*
 * Built by DaoMaster.newSession from the master's shared config map. For each of the six tables,
 * the constructor clones the master config, gives the clone an identity scope of the requested
 * type, builds the DAO on it and registers it under its entity class. Cloning keeps each session's
 * identity cache apart from other sessions built from the same map. The getters return these final
 * DAOs.
 */
package com.b2c1919.app.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table; with IdentityScopeType.Session a row loaded twice is the same object.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configBeanDaoConfig;
    private final DaoConfig cityItemInfoDaoConfig;
    private final DaoConfig hotCityItemInfoDaoConfig;
    private final DaoConfig depotBeanDaoConfig;
    private final DaoConfig drinkOrderCartBeanDaoConfig;
    private final DaoConfig orderCartBeanDaoConfig;

    private final ConfigBeanDao configBeanDao;
    private final CityItemInfoDao cityItemInfoDao;
    private final HotCityItemInfoDao hotCityItemInfoDao;
    private final DepotBeanDao depotBeanDao;
    private final DrinkOrderCartBeanDao drinkOrderCartBeanDao;
    private final OrderCartBeanDao orderCartBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // DaoMaster's constructor registers each of these DAO classes. A class missing from the
        // map would make get return null, and clone would then throw.
        configBeanDaoConfig = daoConfigMap.get(ConfigBeanDao.class).clone();
        // With IdentityScopeType.None, no entity cache is kept; with Session, entities loaded
        // through this DAO are cached by key for the life of this session.
        configBeanDaoConfig.initIdentityScope(type);
        configBeanDao = new ConfigBeanDao(configBeanDaoConfig, this);
        // Registering under the entity class lets session-wide calls that take an entity find the
        // DAO for its table.
        registerDao(ConfigBean.class, configBeanDao);

        cityItemInfoDaoConfig = daoConfigMap.get(CityItemInfoDao.class).clone();
        cityItemInfoDaoConfig.initIdentityScope(type);
        cityItemInfoDao = new CityItemInfoDao(cityItemInfoDaoConfig, this);
        registerDao(CityItemInfo.class, cityItemInfoDao);

        hotCityItemInfoDaoConfig = daoConfigMap.get(HotCityItemInfoDao.class).clone();
        hotCityItemInfoDaoConfig.initIdentityScope(type);
        hotCityItemInfoDao = new HotCityItemInfoDao(hotCityItemInfoDaoConfig, this);
        registerDao(HotCityItemInfo.class, hotCityItemInfoDao);

        depotBeanDaoConfig = daoConfigMap.get(DepotBeanDao.class).clone();
        depotBeanDaoConfig.initIdentityScope(type);
        depotBeanDao = new DepotBeanDao(depotBeanDaoConfig, this);
        registerDao(DepotBean.class, depotBeanDao);

        drinkOrderCartBeanDaoConfig = daoConfigMap.get(DrinkOrderCartBeanDao.class).clone();
        drinkOrderCartBeanDaoConfig.initIdentityScope(type);
        drinkOrderCartBeanDao = new DrinkOrderCartBeanDao(drinkOrderCartBeanDaoConfig, this);
        registerDao(DrinkOrderCartBean.class, drinkOrderCartBeanDao);

        orderCartBeanDaoConfig = daoConfigMap.get(OrderCartBeanDao.class).clone();
        orderCartBeanDaoConfig.initIdentityScope(type);
        orderCartBeanDao = new OrderCartBeanDao(orderCartBeanDaoConfig, this);
        registerDao(OrderCartBean.class, orderCartBeanDao);
    }

    public ConfigBeanDao getConfigBeanDao() {
        return configBeanDao;
    }

    public CityItemInfoDao getCityItemInfoDao() {
        return cityItemInfoDao;
    }

    public HotCityItemInfoDao getHotCityItemInfoDao() {
        return hotCityItemInfoDao;
    }

    public DepotBeanDao getDepotBeanDao() {
        return depotBeanDao;
    }

    public DrinkOrderCartBeanDao getDrinkOrderCartBeanDao() {
        return drinkOrderCartBeanDao;
    }

    public OrderCartBeanDao getOrderCartBeanDao() {
        return orderCartBeanDao;
    }
}
