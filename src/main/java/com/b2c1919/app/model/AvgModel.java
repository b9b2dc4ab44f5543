/*
 * Keeps a local copy of the server's AVG list. initAvg fetches the list and stores it through
 * AvgDaoHelper, and isShowAvg and getShowAvg later read that table without any network call. The
 * two readers see only what has been saved to the table.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.model.db.AvgDaoHelper;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.http.application.HttpApplication;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class AvgModel {


    /**
     * 拉取AVG列表并保存到本地数据表
     */
    public static Observable<Boolean> initAvg() {
        return HttpRequest.<ResponseJson<List<AvgBean>>>builder()
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .url(R.string.pi_third_avg_list)
                .setToJsonType(new TypeToken<ResponseJson<List<AvgBean>>>() {
                }.getType())
                .requestPI()
                .map((json) -> {
                    // The database write runs inside map, so it happens on whatever scheduler
                    // delivers the response. A failed request skips the write and passes the error
                    // downstream; a successful one emits true after storing.
                    new AvgDaoHelper().add(json.data);
                    return true;
                });
    }


    /**
     * 是否显示AVG标识，根据本地数据表AVG是否有数据。
     */
    public static Observable<Boolean> isShowAvg() {
        return Observable.create((emitter) -> {
            AvgDaoHelper avgDaoHelper = new AvgDaoHelper();
            // The result depends only on whether queryAvg returns a record: null gives false and
            // anything else gives true. The stream completes after that single value.
            if (avgDaoHelper.queryAvg() == null) {
                emitter.onNext(false);
            } else {
                emitter.onNext(true);
            }
            emitter.onComplete();
        });
    }


    public static Observable<AvgBean> getShowAvg() {
        return Observable.create(emitter -> {
            AvgDaoHelper avgDaoHelper = new AvgDaoHelper();
            AvgBean avgBean = avgDaoHelper.queryAvg();
            // An empty table is reported as an HttpErrorException carrying the localized
            // error_data_not_exist string. Subscribers must therefore handle onError instead of
            // expecting an empty completion.
            if (avgBean == null) {
                emitter.onError(new HttpErrorException(HttpApplication.getAppContext().getString(R.string.error_data_not_exist)));
            } else {
                emitter.onNext(avgBean);
                emitter.onComplete();
            }
        });
    }


}
