/*
 * Fetches paged product recommendations from the server and keeps a local copy of each page in the
 * config table. recommend posts the page and type, and every successful reply passes through
 * saveRecommend, which replaces the stored entry for that page and type. getCacheRecommend reads
 * that entry back and ignores it once it is older than CACHE_TS.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.ConfigDaoHelper;
import com.biz.http.Request;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @ClassPath:com.b2c1919.app.model.entity.RecommendModel.java
 * @Description:为您推荐model
 */
public class RecommendModel {
    /**
     * Cache lifetime in milliseconds: 10 × 60 × 1000 = 600000, ten minutes.
     */
    public static final long CACHE_TS = 10l * 60 * 1000;

    /**
     * 为你推荐
     */
    public static Observable<ResponseJson<PageInfo<ProductInfo>>> recommend(int page, RecommendTypeEnum recommendType) {
        Type type = new TypeToken<ResponseJson<PageInfo<ProductInfo>>>() {
        }.getType();
        // The map step runs on each reply, so storing happens whenever the request succeeds; the
        // reply itself passes on unchanged.
        return Request.<ResponseJson<PageInfo<ProductInfo>>>builder()
                .url(R.string.product_recommend)
                .addBody("page", page)
                .addBody("type", recommendType)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(type)
                .requestPI()
                .map(saveRecommend(recommendType));
    }

    public static Observable<List<ProductInfo>> getCacheRecommend(final int page, final RecommendTypeEnum recommendType) {
        return Observable.create(emitter -> {
            // The id and type strings are built exactly as saveRecommend builds them; if either
            // side changes alone, lookups miss.
            ConfigBean cacheBean = ConfigDaoHelper.getInstance().queryByType("RECOMMEND_ID" + page, "TYPE_RECOMMEND" + recommendType);
            List<ProductInfo> list = null;
            // Example: an entry saved at ts 1000000 is used only while the clock reads below
            // 1600000; after that it is ignored but left in place.
            if (cacheBean != null && cacheBean.getTs() + CACHE_TS > System.currentTimeMillis()) {
                list = GsonUtil.fromJson(cacheBean.getCache()
                        , new TypeToken<List<ProductInfo>>() {
                        }.getType());
            }
            // Emits an empty list rather than null when nothing fresh is cached, then completes.
            emitter.onNext(list == null ? Lists.newArrayList() : list);
            emitter.onComplete();
        });
    }

    /**
     * 保存
     */
    private static Function<ResponseJson<PageInfo<ProductInfo>>, ResponseJson<PageInfo<ProductInfo>>>
    saveRecommend(final RecommendTypeEnum recommendType) {
        return json -> {
            if (json.isOk() && json.data != null) {
                ConfigDaoHelper dao = ConfigDaoHelper.getInstance();
                //先删除以前的为你推荐
                ConfigBean oldBean = dao.queryByType("RECOMMEND_ID" + json.data.page, "TYPE_RECOMMEND" + recommendType);
                if (oldBean != null) {
                    dao.delete(oldBean);
                }
                ConfigBean bean = new ConfigBean();
                // Only the item list is cached; the rest of the page info is not kept.
                bean.setCache(GsonUtil.toJson(json.data.items));
                bean.setId("RECOMMEND_ID" + json.data.page);
                bean.setType("TYPE_RECOMMEND" + recommendType);
                bean.setKey(bean.getId());
                bean.setTs(System.currentTimeMillis());
                bean.setUserId(UserModel.getInstance().getUserId());
                dao.addData(bean);
            }
            return json;
        };
    }
}
