/*
 * Posts drink-section requests for depot public parameters, product detail, product search and
 * promotion popups, each through the HttpRequest builder with the user id and a TypeToken for the
 * reply. The two public-parameter calls also store the returned nearDepots through DbUtils. They
 * do this inside doOnNext, so the save is triggered as each successful response with data passes
 * through, before downstream subscribers see it.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.DrinkSearchEntity;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.PublicParams;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.LocationCache2;

@SuppressWarnings("all")
public class DrinkModel {

    /**
     * Coordinates come from the caller, but cityId and provinceId are read from LocationCache2
     * when the request is built, so the two may come from different places. The keys used here are
     * "longitude" and "latitude", not "lat" and "lon".
     */
    public static Observable<ResponseJson<PublicParams>> nearDepots(double sendLat, double sendLon) {
        return HttpRequest
                .<ResponseJson<PublicParams>>builder()
                .addBody("longitude", sendLon)
                .addBody("latitude", sendLat)
                .addBody("cityId", LocationCache2.getInstance().getLocationInfo().cityId)
                .addBody("provinceId", LocationCache2.getInstance().getLocationInfo().provinceId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PublicParams>>() {}.getType())
                .url(R.string.drinkPublicParam)
                .requestPI()
                .doOnNext(responseJson -> {
                    // Only a successful response with non-null data starts the depot save; other
                    // responses pass downstream untouched. The save Observable is subscribed
                    // separately and its Disposable is dropped, so disposing the outer stream does
                    // not dispose it, and its outcome never changes what the caller receives.
                    if (responseJson.isOk() && responseJson.data != null) {
                        // save result and errors are ignored
                        DbUtils.getSaveDepotListObservable(responseJson.data.nearDepots, true).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean saved) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                    }
                });
    }

    /**
     * Sends the same body keys as nearDepots, but cityId and provinceId come from the caller and
     * the target is the activate resource.
     */
    public static Observable<ResponseJson<PublicParams>> getPublicParams(double sendLat, double sendLon, long cityId, long provinceId) {
        return HttpRequest
                .<ResponseJson<PublicParams>>builder()
                .addBody("longitude", sendLon)
                .addBody("latitude", sendLat)
                .addBody("cityId", cityId)
                .addBody("provinceId", provinceId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PublicParams>>() {
                }.getType())
                .url(R.string.activate)
                .requestPI()
                .doOnNext(publicParamsResponseJson -> {
                    // Here saveDepotList is called directly inside doOnNext, with false as its
                    // flag, whereas nearDepots subscribes to a save Observable with true. If this
                    // call throws, doOnNext turns the exception into an onError on this stream.
                    if (publicParamsResponseJson.isOk() && publicParamsResponseJson.data != null) {
                        DbUtils.saveDepotList(publicParamsResponseJson.data.nearDepots, false);
                    }
                });
    }


    /**
     * Looks up one product at one depot. The depot is sent under "depotId", while the cart
     * requests use "deptId".
     */
    public static Observable<ResponseJson<DrinkProductInfo>> depotProductDetail(long productId, long depotId) {
        return HttpRequest.<ResponseJson<DrinkProductInfo>>builder()
                .addBody("id", productId)
                .addBody("depotId", depotId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<DrinkProductInfo>>() {
                }.getType())
                .url(R.string.drinkProductDetail)
                .requestPI();
    }

    /**
     * The whole body is whatever DrinkSearchEntity.toJson produces, and the reply is parsed as one
     * PageInfo page of DrinkProductInfo items.
     */
    public static Observable<ResponseJson<PageInfo<DrinkProductInfo>>> depotProductsSearch(DrinkSearchEntity searchEntity) {
        return HttpRequest.<ResponseJson<PageInfo<DrinkProductInfo>>>builder()
                .addBody(searchEntity.toJson())
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<DrinkProductInfo>>>() {
                }.getType())
                .url(R.string.drinkProductsSearch)
                .requestPI();
    }

    /**
     * Takes no input other than the user id and returns the popup ads as a list of AdsInfo.
     */
    public static Observable<ResponseJson<List<AdsInfo>>> promotionPopup() {
        return HttpRequest.<ResponseJson<List<AdsInfo>>>builder()
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AdsInfo>>>() {
                }.getType())
                .url(R.string.drinkPromotionPopup)
                .requestPI();
    }
}
