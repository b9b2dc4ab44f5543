package com.b2c1919.app.model.db;

import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.dao.ConfigBeanDao;

import java.util.List;

/**
 * Reads and writes the config table, where each row is a cached JSON value under an id and a type.
 * Rows are written with insertOrReplace, so saving under an existing id overwrites that row.
 */
public class ConfigDaoHelper {
    private static ConfigDaoHelper instance;

    public static ConfigDaoHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigDaoHelper.class) {
                if (instance == null) {
                    instance = new ConfigDaoHelper();
                }
            }
        }
        return instance;
    }

    public ConfigBeanDao getConfigBeanDao() {
        return DatabaseLoader.getDaoSession().getConfigBeanDao();
    }

    public void addData(ConfigBean bean) {
        getConfigBeanDao().insertOrReplace(bean);
    }

    public void addList(List<ConfigBean> list) {
        getConfigBeanDao().insertOrReplaceInTx(list);
    }

    public void delete(ConfigBean bean) {
        getConfigBeanDao().delete(bean);
    }

    /**
     * Deletes every row of the type.
     */
    public void deleteAll(String type) {
        getConfigBeanDao().deleteInTx(queryListByType(type));
    }

    /**
     * The first row of the type, or null when there is none.
     */
    public ConfigBean queryByType(String type) {
        List<ConfigBean> list = getConfigBeanDao().queryBuilder()
                .where(ConfigBeanDao.Properties.Type.eq(type)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The row with this id and type, or null.
     */
    public ConfigBean queryByType(String id, String type) {
        return getConfigBeanDao().queryBuilder()
                .where(ConfigBeanDao.Properties.Id.eq(id), ConfigBeanDao.Properties.Type.eq(type)).unique();
    }

    public List<ConfigBean> queryListByType(String type) {
        return getConfigBeanDao().queryBuilder().where(ConfigBeanDao.Properties.Type.eq(type)).list();
    }

    public List<ConfigBean> queryListByTypeOrderAscTs(String type) {
        return getConfigBeanDao().queryBuilder().where(ConfigBeanDao.Properties.Type.eq(type))
                .orderAsc(ConfigBeanDao.Properties.Ts).list();
    }
}
