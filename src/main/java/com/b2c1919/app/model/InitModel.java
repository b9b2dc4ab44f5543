/*
 * Loads and caches the app's start-up data and also serves it from local storage. init() fetches
 * the start-up payload and saves it through InitDaoHelper. The getters for categories, brands, ads
 * and notices then read that saved copy, so init() must have finished at least once before they
 * return anything. Upgrade settings follow their own path: upgrade() writes them to the config
 * table under a fixed id and type, getUpgrade() reads them back, and cancelUpgrade() deletes them.
 * The singleton keeps only the page size and a cached OSS bucket string.
 */
package com.b2c1919.app.model;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.event.AppUpgradeEvent;
import com.b2c1919.app.model.db.ConfigDaoHelper;
import com.b2c1919.app.model.db.InitDaoHelper;
import com.b2c1919.app.model.entity.BrandDetailInfo;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.InitInfo;
import com.b2c1919.app.model.entity.UpgradeInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.image.upload.OssTokenEntity;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;

public class InitModel {
    /**
     * volatile makes a fully built instance visible to other threads before the null check in
     * getInstance() can skip the lock.
     */
    private static volatile InitModel mInitModel;
    private int pageSize = 20;
    private String ossBucketInfo;
    /**
     * Uses double-checked locking: a cheap unlocked check first, then a second check inside the
     * lock, so two threads racing here still create only one instance.
     */
    public static InitModel getInstance() {
        if (mInitModel == null) {
            synchronized (InitModel.class) {
                if (mInitModel == null) {
                    mInitModel = new InitModel();
                }
            }
        }
        return mInitModel;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Prefers the notices attached to the logged-in user's info. A null or empty list, or no login
     * at all, falls back to the notices saved from the last init() call.
     */
    public List<String> getNoticeMsg() {
        List<String> noticeMsg = null;
        if (UserModel.getInstance().isLogin()) {
            noticeMsg = UserModel.getInstance().getUserInfo() == null ? null : UserModel.getInstance().getUserInfo().noticemsg;
            if (noticeMsg != null && noticeMsg.size() > 0)
                return noticeMsg;
        }
        noticeMsg = new InitDaoHelper().getNoticeMsg();
        return noticeMsg;
    }

    /**
     * Always emits true once the request returns, even when resp.isOk() is false. In that case
     * nothing is saved and the cached data stays as it was. Network errors still reach the
     * subscriber as onError.
     */
    public static Observable<Boolean> init() {
        return HttpRequest.<ResponseJson<InitInfo>>builder()
                .restMethod(RestMethodEnum.REST_POST)
                .url(R.string.jsoncall_init)
                .userId(UserModel.getInstance().getUserId())
                .setToJsonType(new TypeToken<ResponseJson<InitInfo>>() {
                }.getType())
                .requestPI()
                .map(resp -> {
                    if (resp.isOk())
                        new InitDaoHelper().addInit(resp.data);
                    return true;
                });
    }

    /**
     * Observable.create defers the database read until subscription and runs it on the
     * subscriber's thread. A null result is swapped for an empty list, because RxJava 2 rejects
     * null values in onNext. The four getters below follow the same pattern.
     */
    public static Observable<List<CategoriesInfo>> getCategories() {
        return Observable.create(subscriber -> {
            List<CategoriesInfo> categories = new InitDaoHelper().getCategories();
            subscriber.onNext(categories == null ? Lists.<CategoriesInfo>newArrayList() : categories);
            subscriber.onComplete();
        });
    }

    public static Observable<List<CategoriesInfo>> getKuaiHeCategories() {
        return Observable.create(subscriber -> {
            List<CategoriesInfo> categories = new InitDaoHelper().getKuaiheCategories();
            subscriber.onNext(categories == null ? Lists.<CategoriesInfo>newArrayList() : categories);
            subscriber.onComplete();
        });
    }

    public static Observable<List<CategoriesInfo>> getSaletags() {
        return Observable.create(subscriber -> {
            List<CategoriesInfo> categories = new InitDaoHelper().getSaletags();
            subscriber.onNext(categories == null ? Lists.<CategoriesInfo>newArrayList() : categories);
            subscriber.onComplete();
        });
    }

    public static Observable<List<BrandInfo>> getBrandList() {
        return Observable.create(subscriber -> {
            List<BrandInfo> brandinfos = new InitDaoHelper().getBrandList();
            subscriber.onNext(brandinfos == null ? Lists.<BrandInfo>newArrayList() : brandinfos);
            subscriber.onComplete();
        });
    }

    public static Observable<List<BrandInfo>> getAdList() {
        return Observable.create(subscriber -> {
            List<BrandInfo> brandinfos = new InitDaoHelper().getAdList();
            subscriber.onNext(brandinfos == null ? Lists.<BrandInfo>newArrayList() : brandinfos);
            subscriber.onComplete();
        });
    }

    /**
     * Reads the bucket from the database once and keeps it in the field. A null or empty value is
     * read again on the next call.
     */
    public String getOssBucketInfo() {
        if(TextUtils.isEmpty(ossBucketInfo))
            ossBucketInfo = new InitDaoHelper().getOssBucket();
        return ossBucketInfo;
    }

    /**
     * Forces a fresh read, for example after init() has saved new data, since getOssBucketInfo()
     * would otherwise keep returning the old value.
     */
    public void refreshOssBucketInfo(){
        ossBucketInfo = new InitDaoHelper().getOssBucket();

    }

    /**
     * Saves the setting under the same "UPGRADE_ID"/"TYPE_UPGRADE" pair that getUpgrade() and
     * cancelUpgrade() look up, so all three must keep these keys in step.
     */
    public static Observable<Boolean> upgrade() {
        return HttpRequest.<ResponseJson<UpgradeInfo>>builder()
                .restMethod(RestMethodEnum.REST_POST)
                .url(R.string.jsoncall_app_setting)
                .setToJsonType(new TypeToken<ResponseJson<UpgradeInfo>>() {
                }.getType())
                .requestPI()
                .map(resp -> {
                            ConfigBean configBean = new ConfigBean();
                            configBean.setId("UPGRADE_ID");
                            configBean.setType("TYPE_UPGRADE");
                            configBean.setCache(GsonUtil.toJson(resp.data));
                            ConfigDaoHelper.getInstance().addData(configBean);
                            // Blocks the thread running this map for five seconds before posting
                            // AppUpgradeEvent, so the event always reaches EventBus subscribers at
                            // least that long after the response arrives.
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                            }
                            EventBus.getDefault().post(new AppUpgradeEvent(resp.data));
                            return true;
                        }
                );
    }

    /**
     * Calls the same endpoint as upgrade() but hands back the raw response, with no caching and no
     * event.
     */
    public static Observable<ResponseJson<UpgradeInfo>> getUpgradeSetting() {
        return HttpRequest.<ResponseJson<UpgradeInfo>>builder()
                .restMethod(RestMethodEnum.REST_POST)
                .url(R.string.jsoncall_app_setting)
                .setToJsonType(new TypeToken<ResponseJson<UpgradeInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Unlike most calls here, it sends no user id.
     */
    public static Observable<ResponseJson<OssTokenEntity>> getOssToken() {
        return HttpRequest.<ResponseJson<OssTokenEntity>>builder()
                .restMethod(RestMethodEnum.REST_POST)
                .url(R.string.jsoncall_upload_get_info)
                .setToJsonType(new TypeToken<ResponseJson<OssTokenEntity>>() {
                }.getType())
                .requestPI();
    }

    public static Observable<ResponseJson<BrandDetailInfo>> getHomeBrand(String brandMark) {
        return HttpRequest.<ResponseJson<BrandDetailInfo>>builder()
                .restMethod(RestMethodEnum.REST_POST)
                .url(R.string.jsoncall_home_brand)
                .userId(UserModel.getInstance().getUserId())
                .addBody("brandMark",brandMark)
                .setToJsonType(new TypeToken<ResponseJson<BrandDetailInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Always emits exactly one event. A missing row or JSON that fails to parse gives an event
     * whose info is null, not an error.
     */
    public static Observable<AppUpgradeEvent> getUpgrade() {
        return Observable.create(subscriber -> {
            ConfigBean configBean = ConfigDaoHelper.getInstance().queryByType("UPGRADE_ID", "TYPE_UPGRADE");
            UpgradeInfo upgradeInfo = null;
            if (configBean != null) {
                try {
                    upgradeInfo = GsonUtil.fromJson(configBean.getCache(), new TypeToken<UpgradeInfo>() {
                    }.getType());
                } catch (Exception e) {
                }
            }
            subscriber.onNext(new AppUpgradeEvent(upgradeInfo));
            subscriber.onComplete();
        });
    }

    /**
     * Deleting the stored row means later getUpgrade() calls emit a null info. The method emits
     * true whether or not a row existed.
     */
    public static Observable<Boolean> cancelUpgrade() {
        return Observable.create(subscriber -> {
            ConfigBean configBean = ConfigDaoHelper.getInstance().queryByType("UPGRADE_ID", "TYPE_UPGRADE");
            if(configBean != null)
                ConfigDaoHelper.getInstance().delete(configBean);
            subscriber.onNext(true);
            subscriber.onComplete();
        });
    }
}
