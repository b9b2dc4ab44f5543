/*
 * Caches the startup InitInfo as a single JSON string in a ConfigBean row keyed by id INIT_ID and
 * type TYPE_INIT, and serves its parts back. addInit writes the row through ConfigDaoHelper. Every
 * getter calls getInit, which reads and parses that row again, so each call costs a query plus a
 * Gson parse and sees the latest saved data. When nothing is stored or a field is null, the
 * getters return an empty list, and getOssBucket falls back to the oss_bucket string resource.
 */
package com.b2c1919.app.model.db;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.InitInfo;
import com.b2c1919.app.model.entity.OssBucketInfo;
import com.biz.http.application.HttpApplication;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InitDaoHelper {

    public InitDaoHelper() {
    }

    /**
     * A null init is ignored and leaves any earlier row in place. Otherwise the bucket info is
     * refreshed only after the new row has been saved.
     */
    public void addInit(InitInfo init) {

        if (init != null) {
            ConfigBean bean = new ConfigBean();
            bean.setId("INIT_ID");
            bean.setType("TYPE_INIT");
            bean.setCache(GsonUtil.toJson(init));
            ConfigDaoHelper.getInstance().addData(bean);

            InitModel.getInstance().refreshOssBucketInfo();
        }

    }

    private InitInfo getInit() {
        // Returns null when no row exists or its cache is empty, and every caller treats that as
        // no data.
        ConfigBean configBean = ConfigDaoHelper.getInstance().queryByType("INIT_ID", "TYPE_INIT");
        if (configBean != null && !TextUtils.isEmpty(configBean.getCache())) {
            return GsonUtil.fromJson(configBean.getCache(), new TypeToken<InitInfo>() {
            }.getType());
        }

        return null;
    }

    public String getOssBucket() {
        InitInfo init = getInit();
        if (init == null || init.ossBuckets == null || init.ossBuckets.size() == 0) {
            return HttpApplication.getAppContext().getString(R.string.oss_bucket);
        }

        // Picks the first bucket whose type is global. For example, buckets [cdn, global] give the
        // second one's name. A list with no global entry, or a global entry with a null or empty
        // name, falls back to the resource default below.
        String ossBucket = "";
        for (OssBucketInfo ossBucketInfo : init.ossBuckets) {
            if ("global".equals(ossBucketInfo.type)) {
                ossBucket = ossBucketInfo.name;
                break;
            }
        }

        if (TextUtils.isEmpty(ossBucket)) {
            ossBucket = HttpApplication.getAppContext().getString(R.string.oss_bucket);
        }

        return ossBucket;
    }

    public List<CategoriesInfo> getCategories() {
        InitInfo init = getInit();
        if (init == null || init.categories == null) {
            return Lists.newArrayList();
        }

        // Returns the parsed list itself rather than a copy. Because the list is rebuilt on each
        // call, changing it does not touch the cache.
        return init.categories;
    }

    public List<CategoriesInfo> getKuaiheCategories() {
        InitInfo init = getInit();
        if (init == null || init.kuaiheCategories == null) {
            return Lists.newArrayList();
        }

        return init.kuaiheCategories;
    }

    public List<String> getNoticeMsg() {
        InitInfo init = getInit();
        if (init == null || init.noticemsg == null) {
            return Lists.newArrayList();
        }

        return init.noticemsg;
    }

    public List<CategoriesInfo> getSaletags() {
        InitInfo init = getInit();
        if (init == null || init.saletags == null) {
            return Lists.newArrayList();
        }
        return init.saletags;
    }

    public List<BrandInfo> getBrandList() {
        InitInfo init = getInit();
        if (init == null || init.brandList == null) {
            return Lists.newArrayList();
        }
        return init.brandList;
    }

    public List<BrandInfo> getAdList() {
        InitInfo init = getInit();
        if (init == null || init.adList == null) {
            return Lists.newArrayList();
        }

        // Keeps only ads with a non-null sourcePath; an ad whose path is an empty string still
        // passes.
        List<BrandInfo> brandInfos = Lists.newArrayList();
        for (BrandInfo adInfo : init.adList) {
            if (adInfo.sourcePath != null) {
                brandInfos.add(adInfo);
            }
        }
        return brandInfos;
    }

}
