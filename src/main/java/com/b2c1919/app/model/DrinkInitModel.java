/*
 * Wraps a local database read of the drink-page categories from InitDaoHelper in an Observable, so
 * the read runs when the Observable is subscribed to.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.model.db.InitDaoHelper;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.biz.util.Lists;

import io.reactivex.Observable;

import java.util.List;

/**
 * 饮料页面数据初始化
 * **/
public class DrinkInitModel {

    public static Observable<List<CategoriesInfo>> getCategories() {
        return Observable.create(emitter -> {
            List<CategoriesInfo> categoriesInfoList = new InitDaoHelper().getKuaiheCategories();
            // A null result is replaced by an empty list, so a successful read always emits one
            // non-null list and then completes.
            if (categoriesInfoList == null) {
                categoriesInfoList = Lists.newArrayList();
            }
            emitter.onNext(categoriesInfoList);
            emitter.onComplete();
        });
    }
}
