/*
 * Wraps local search history and hot word storage, plus two server requests, in Observables. Each
 * local method does its ConfigDaoHelper work inside Observable.create, so the database is touched
 * only when a subscriber subscribes, on that subscriber's scheduler. getIsHotUpdate judges the
 * stored hot row by its ts, saveHot rewrites that single HOT_ID row with a fresh ts, and getHot
 * reads it back.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.dao.ConfigBeanDao;
import com.b2c1919.app.model.db.ConfigDaoHelper;
import com.b2c1919.app.model.entity.HotInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.MD5;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * Search history and hot words live in the config table: one TYPE_SEARCH_HIS row per keyword (user
 * id 0, like the address search history), and the hot word list as one TYPE_SEARCH_HOT row.
 */
public class SearchHisModel {
    /**
     * Hot words older than a day are fetched again.
     */
    public static final long HOT_CACHE_TS = 24L * 60 * 60 * 1000;

    /**
     * Newest first.
     */
    public static Observable<List<String>> getSearchHisData() {
        return Observable.create(emitter -> {
            // Every TYPE_SEARCH_HIS row, newest ts first and with no limit, so the keyword
            // searched last leads the list.
            List<ConfigBean> list = ConfigDaoHelper.getInstance().getConfigBeanDao().queryBuilder()
                    .where(ConfigBeanDao.Properties.Type.eq("TYPE_SEARCH_HIS"))
                    .orderDesc(ConfigBeanDao.Properties.Ts).list();
            List<String> keywords = Lists.newArrayList();
            for (ConfigBean bean : list) {
                // The cache column holds the keyword text itself, not JSON.
                keywords.add(bean.getCache());
            }
            emitter.onNext(keywords);
            emitter.onComplete();
        });
    }

    /**
     * The same keyword keeps one row; searching it again moves it to the front.
     */
    public static Observable<Boolean> addSearchHis(String keyword) {
        return Observable.create(emitter -> {
            ConfigBean bean = new ConfigBean();
            // The id comes from the keyword's MD5, so one keyword always maps to one id and
            // insertOrReplace overwrites its row with a new ts instead of adding a duplicate;
            // searching "wine" twice leaves one row, now first.
            bean.setId("SEARCH_HIS_ID" + MD5.toMD5(keyword));
            bean.setType("TYPE_SEARCH_HIS");
            bean.setUserId(0L);
            // This ts is what getSearchHisData sorts by.
            bean.setTs(System.currentTimeMillis());
            bean.setCache(keyword);
            ConfigDaoHelper.getInstance().addData(bean);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public static Observable<Boolean> deleteAllSearchHis() {
        return Observable.create(emitter -> {
            // Removes all history rows in one transaction through deleteInTx.
            ConfigDaoHelper.getInstance().deleteAll("TYPE_SEARCH_HIS");
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * True when no hot words are stored or they are older than HOT_CACHE_TS.
     */
    public static Observable<Boolean> getIsHotUpdate() {
        return Observable.create(emitter -> {
            ConfigBean bean = ConfigDaoHelper.getInstance().queryByType("HOT_ID", "TYPE_SEARCH_HOT");
            // Worked case: a row stamped 25 hours ago gives 90,000,000 ms, above HOT_CACHE_TS of
            // 86,400,000, so true; a missing row or a missing ts also yields true.
            emitter.onNext(bean == null || bean.getTs() == null
                    || System.currentTimeMillis() - bean.getTs() > HOT_CACHE_TS);
            emitter.onComplete();
        });
    }

    /**
     * The stored hot words; an empty list when none are stored.
     */
    public static Observable<List<HotInfo>> getHot() {
        return Observable.create(emitter -> {
            ConfigBean bean = ConfigDaoHelper.getInstance().queryByType("HOT_ID", "TYPE_SEARCH_HOT");
            List<HotInfo> list = null;
            if (bean != null) {
                // Whether the row is missing or parsing gives null, the subscriber gets an empty
                // list, since RxJava 2 rejects null in onNext.
                list = GsonUtil.fromJson(bean.getCache(), new TypeToken<List<HotInfo>>() {
                }.getType());
            }
            emitter.onNext(list == null ? Lists.newArrayList() : list);
            emitter.onComplete();
        });
    }

    public static Observable<Boolean> saveHot(List<HotInfo> list) {
        return Observable.create(emitter -> {
            ConfigBean bean = new ConfigBean();
            // The fixed id means each save replaces the single hot row rather than adding another.
            bean.setId("HOT_ID");
            bean.setType("TYPE_SEARCH_HOT");
            bean.setUserId(0L);
            bean.setTs(System.currentTimeMillis());
            bean.setCache(GsonUtil.toJson(list));
            ConfigDaoHelper.getInstance().addData(bean);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * 搜索热词
     */
    public static Observable<ResponseJson<List<HotInfo>>> searchHotKey() {
        return HttpRequest.<ResponseJson<List<HotInfo>>>builder()
                .userId(UserModel.getInstance().getUserId())
                .url(R.string.api_search_hot_key)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<HotInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 搜索联想词
     */
    public static Observable<ResponseJson<List<String>>> suggest(String keyword) {
        // The typed keyword goes in the request body; the answer is a list of suggestion strings.
        return HttpRequest.<ResponseJson<List<String>>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody("keyword", keyword)
                .url(R.string.api_search_suggest)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<String>>>() {
                }.getType())
                .requestPI();
    }
}
