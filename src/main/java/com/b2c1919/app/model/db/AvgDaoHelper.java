package com.b2c1919.app.model.db;

import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.dao.ConfigBean;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the launch ad list as one JSON row in the config table, under id AVG_ID and type TYPE_AVG,
 * in the way InitDaoHelper keeps the init data.
 */
public class AvgDaoHelper {

    /**
     * Replaces the stored list. A null or empty list removes it, so no ad is shown any more.
     */
    public void add(List<AvgBean> list) {
        ConfigDaoHelper helper = ConfigDaoHelper.getInstance();
        if (list == null || list.isEmpty()) {
            ConfigBean old = helper.queryByType("AVG_ID", "TYPE_AVG");
            if (old != null) {
                helper.delete(old);
            }
            return;
        }
        ConfigBean bean = new ConfigBean();
        bean.setId("AVG_ID");
        bean.setType("TYPE_AVG");
        bean.setTs(System.currentTimeMillis());
        bean.setCache(GsonUtil.toJson(list));
        helper.addData(bean);
    }

    /**
     * The first stored ad, or null when none is stored.
     */
    public AvgBean queryAvg() {
        ConfigBean bean = ConfigDaoHelper.getInstance().queryByType("AVG_ID", "TYPE_AVG");
        if (bean == null) {
            return null;
        }
        List<AvgBean> list = GsonUtil.fromJson(bean.getCache(), new TypeToken<List<AvgBean>>() {
        }.getType());
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
