/*
 * Coordinates the geocoding, database and network requests behind depot, city, message, category
 * and coupon data, and delivers the results as callbacks on the Android main thread. Location
 * flows from requestDepots into resolveLocation. That method updates the two location caches, then
 * either fetches nearby depots when the city is unchanged or looks up the city and its public
 * parameters when it is new. Long requests are grouped in disposablesByTag: getDisposables clears
 * a tag's earlier subscriptions before a new one is added, so only the latest request per tag
 * delivers, and onDestroy clears every tag. Shorter requests go through the inherited
 * submitRequest.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.DrinkInitModel;
import com.b2c1919.app.model.DrinkModel;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.MessageModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.model.entity.DrinkBitmapContainer;
import com.b2c1919.app.model.entity.DrinkDepotIcon;
import com.b2c1919.app.model.entity.DrinkParamsContainer;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.MessageInfo;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.PublicParams;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.Action1;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.Utils;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DrinkPresenter extends BaiduRequester {

    public static final String CHANNEL_CODE = "KUAIHE";
    public static final String NEW_USER_TYPE = "NEWUSER";
    /**
     * 定时器请求key.
     */
    protected static final String INTERVAL_KEY = "INTERVAL_KEY";
    /**
     * 配送站点请求key。
     */
    private static final String DEPOT_REQUEST_KEY = "REQUEST_KEY_DEPOT";
    /**
     * 公共参数请求key。
     */
    private static final String PUBLIC_PARAMS_REQUEST_KEY = "REQUEST_KEY_PUBLIC_PARAMS";
    /**
     * 图片请求key.
     */
    private static final String IMAGE_REQUEST_KEY = "REQUEST_KEY_IMAGE";
    /**
     * 请求tag
     */
    protected final Map<String, CompositeDisposable> disposablesByTag = new HashMap<>();

    public DrinkPresenter(Object modelHost) {
        super(modelHost);
    }

    /**
     * 请求配送时间。
     * <p>
     * @param depotCode 站点code
     * @param onSuccess 成功回调
     * @param onError   失败回调
     */
    public void requestOrderDeliveryTime(String depotCode, Consumer<OrderDeliveryTime> onSuccess, Consumer<Throwable> onError) {
        // onOrderDeliveryTimeResponse turns a failed or empty response into an exception, so
        // onSuccess only ever sees a non-null OrderDeliveryTime.
        submitRequest(OrderModel.orderDeliveryTime(depotCode),
                data -> onOrderDeliveryTimeResponse(onSuccess, data),
                onError);
    }

    void onOrderDeliveryTimeResponse(Consumer<OrderDeliveryTime> onSuccess, ResponseJson<OrderDeliveryTime> response) throws Exception {
        // A failed response is thrown with the whole response object, while an OK response without
        // data throws with a string resource message instead.
        if (!response.isOk()) {
            throw new HttpErrorException(response);
        }

        OrderDeliveryTime result = response.data;
        if (result == null) {
            throw new HttpErrorException(getString(2131363011));
        }

        onSuccess.accept(result);
    }

    /**
     * 请求地址是否存在。
     * @param onResult 结果回调
     */
    public void requestAddressExist(Consumer<AddressExist> onResult) {
        // No error callback is passed, so failures are left to the two-argument submitRequest.
        submitRequest(DrinkAddressModel.getAddressExistObservable(),
                data -> onAddressExistResponse(onResult, data));
    }

    void onAddressExistResponse(Consumer<AddressExist> onResult, ResponseJson<AddressExist> response) throws Exception {
        if (!response.isOk()) {
            // Only the message is passed on; the return stops onResult from running for a failed
            // response even if throwError returns normally.
            throwError(response.msg);
            return;
        }
        AddressExist data = response.data;
        // A missing payload becomes an empty AddressExist, so onResult never receives null.
        if (data == null) {
            data = new AddressExist();
        }
        onResult.accept(data);
    }

    /**
     * 请求配送站点。
     * <p>
     * @param latitude     纬度
     * @param longitude    经度
     * @param onSuccess    成功回调
     * @param errorHandler 失败回调
     */
    public void requestDepots(double latitude, double longitude,
                              Consumer<DrinkParamsContainer> onSuccess,
                              Consumer<Throwable> errorHandler) {
        // Taking the depot tag's disposables clears any lookup still in flight, so quick repeated
        // calls deliver only the newest result.
        CompositeDisposable disposables = getDisposables(DEPOT_REQUEST_KEY);
        // Geocoding and the follow-up depot or parameter request run on a new thread. The cast is
        // needed because resolveLocation returns a raw ObservableSource.
        disposables.add(reverseGeocodeObservable(latitude, longitude)
                /*处理地理位置*/
                .flatMap(response -> resolveLocation(latitude, longitude, response))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(depotsContainer -> onSuccess.accept((DrinkParamsContainer) depotsContainer), errorHandler));
    }

    /**
     * Exceptions thrown here inside flatMap end the stream, so they reach requestDepots'
     * errorHandler rather than onSuccess.
     */
    ObservableSource resolveLocation(double latitude, double longitude, GeoResult response) throws Exception {
        /*定位失败，返回错误*/
        if (response == null || response.status != 0 || response.result == null || response.result.addressComponent == null) {
            // A non-zero geocoder status, or a missing result or address component, counts as a
            // failed lookup.
            throw new GeoLookupException(getString(2131363011));
        }
        /*城市为空，返回错误*/
        if (TextUtils.isEmpty(response.result.addressComponent.city)) {
            // A located point with no city uses its own exception type, separate from
            // GeoLookupException.
            throw new CityMissingException();
        }
        /*已启用：更新坐标及地址*/
        if (LocationCache2.getInstance().enabled) {
            //提取兴趣点名称，或者详细地址
            String address = null;
            // The address prefers the first point of interest's name, then the formatted address,
            // then the joined province, city and district.
            if (response.result != null && response.result.pois != null && response.result.pois.size() > 0) {
                address = response.result.pois.get(0).name;
            } else if (response.result != null && !TextUtils.isEmpty(response.result.formatted_address)) {
                address = response.result.formatted_address;
            } else {
                // Parts are joined with single spaces, e.g. province P, city C and district D give
                // "P C D".
                address = response.result.addressComponent.province + " " + response.result.addressComponent.city +
                        " " + response.result.addressComponent.district;
            }
            //更新定位坐标
            LocationCache2.getInstance().setLatLngAddress(response.result.location.lat, response.result.location.lng,
                    address);
            // The home cache is updated without persisting; the single save below writes it after
            // the city fields are set too.
            HomeLocationCache.getInstance().setLocationNoSave(response.result.location.lat, response.result.location.lng,
                    address);
        }
        /*未启用：仅更新坐标，然后启用*/
        else {
            // While the flag is off, only the coordinates are stored. The flag is then set, so the
            // next lookup also records an address.
            LocationCache2.getInstance().setLatLngIfValid(response.result.location.lat, response.result.location.lng);
            HomeLocationCache.getInstance().setLocationNoSave(response.result.location.lat, response.result.location.lng);
            LocationCache2.getInstance().enabled = true;
        }
        // 定位城市是否改变了 ，旧城市
        String previousCity = LocationCache2.getInstance().getLocationInfo().baiduCityName;
        // 更新城市信息
        LocationCache2.getInstance().setBaiduDistrict(response.result.addressComponent.district);
        // previousCity is read before this write. Reading it afterwards would always match the new
        // city, so the city-change branch would never run.
        LocationCache2.getInstance().setBaiduCityName(response.result.addressComponent.city);
        LocationCache2.getInstance().setBaiduProvinceName(response.result.addressComponent.province);
        //更新本地持久化的信息
        HomeLocationCache.getInstance().save();
        /*定位到的城市没有变化-可以进行附近配送站查询*/
        if (!TextUtils.isEmpty(previousCity) && previousCity.equals(response.result.addressComponent.city)) {
            // Same non-empty city: the city lookup is skipped and nearby depots are fetched for
            // the caller's coordinates, not the geocoded ones. An empty previous city takes the
            // new-city branch.
            return DrinkModel.nearDepots(latitude, longitude)
                    .flatMap(paramsContainerFunction());
        }
        /*新定位到的城市-需要重新获得城市id与 相关公共参*/
        else {
            // 根据城市名获得城市信息
            return queryCityItemInfo(response.result.addressComponent.city)
                    /*获得公共参数*/
                    .flatMap(publicParamsFunction(latitude, longitude));
        }
    }

    /**
     * 请求公共参数。
     * @param cityName  城市名
     * @param latitude  纬度
     * @param longitude 经度
     * @param consumer  成功回调
     * @param onError   失败回调
     */
    public void requestPublicParams(String cityName, double latitude, double longitude, BiConsumer<PublicParams, CityItemInfo> consumer, Consumer<Throwable> onError) {
        // Runs the same city lookup and parameter fetch as the new-city branch of resolveLocation,
        // under its own tag. It then splits the container into the two consumer arguments.
        CompositeDisposable disposables = getDisposables(PUBLIC_PARAMS_REQUEST_KEY);
        disposables.add(queryCityItemInfo(cityName)
                .flatMap(publicParamsFunction(latitude, longitude))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drinkParamsContainer -> consumer.accept(drinkParamsContainer.publicParams, drinkParamsContainer.cityItemInfo), onError));
    }

    /**
     * 获得城市信息，先从本地获取，本地没有，从接口查。
     * @param cityName 城市名称
     * @return 城市Observable。
     */
    Observable<CityItemInfo> queryCityItemInfo(String cityName) {
        // concat subscribes to the network lookup only after the database source completes.
        // firstElement stops at the first city with a non-zero id, so a valid local entry skips
        // the network. If neither source yields one, the stream completes without an item and no
        // callback fires.
        return Observable.concat(DbUtils.getCityObservable(cityName),
                UserModel.decodeHomeLocation(cityName).switchMap(response -> {
                    // A failed response or an empty payload becomes an HttpErrorException, which
                    // ends the whole city lookup with an error.
                    if (!response.isOk()) {
                        throw new HttpErrorException(response.msg);
                    }
                    CityItemInfo info = response.data;
                    if (info == null) {
                        throw new HttpErrorException("获取城市失败");
                    }
                    return Observable.just(info);
                })
        )
                .filter(cityItemInfo -> cityItemInfo != null && cityItemInfo.getCityId() != null && cityItemInfo.getCityId() != 0)
                .firstElement().toObservable();
    }

    /**
     * 获得城市Id后，获取对应城市的公共参数。
     * <p>
     * @param latitude      纬度
     * @param longitude     经度
     * @param cityItemInfo  城市信息
     * @return 公共参数Observable。
     */
    ObservableSource fetchPublicParams(double latitude, double longitude, CityItemInfo cityItemInfo) throws Exception {
        // zip pairs the already-known city with the single parameter response, giving one
        // container holding both. The city and province ids from the city info are used as request
        // arguments.
        return Observable.zip(
                Observable.just(cityItemInfo),
                DrinkModel.getPublicParams(latitude, longitude, cityItemInfo.getCityId(), cityItemInfo.getProvinceId()),
                (cityItemInfo1, publicParamsResponse) -> buildParamsContainer(cityItemInfo1, publicParamsResponse));
    }

    /**
     * Captures the coordinates so flatMap can pass only the city to fetchPublicParams.
     */
    Function<CityItemInfo, ObservableSource<DrinkParamsContainer>> publicParamsFunction(double latitude, double longitude) {
        return cityItemInfo -> fetchPublicParams(latitude, longitude, cityItemInfo);
    }

    /**
     * 校验公共参数并组装参数容器。
     */
    DrinkParamsContainer buildParamsContainer(CityItemInfo cityItemInfo, ResponseJson<PublicParams> paramsResponse) throws Exception {
        // Either a failed response or an OK one without data throws, so a container always carries
        // non-null public parameters and city info.
        if (!paramsResponse.isOk()) {
            throw new HttpErrorException(paramsResponse.msg);
        }
        DrinkParamsContainer container = new DrinkParamsContainer();
        PublicParams publicParams = paramsResponse.data;
        if (publicParams == null) {
            throw new HttpErrorException(getString(2131363011));
        }
        container.publicParams = publicParams;
        container.cityItemInfo = cityItemInfo;
        return container;
    }
    /**
     * 将附近站点的公共参数转换为参数容器。
     * @return 参数容器Observable。
     */
    Function<ResponseJson<PublicParams>, ObservableSource<DrinkParamsContainer>> paramsContainerFunction() {
        // Builds the container for the nearby-depot branch. It carries depots, delivery time and
        // the three icon URLs, but no city info.
        return response -> {
            Observable<DrinkParamsContainer> observable;
            if (response.isOk()) {
                List<DepotBean> nearDepots = response.data.nearDepots;
                // A null depot list becomes an empty list, so callers can iterate without a null
                // check.
                List<DepotBean> depots = nearDepots == null ? Lists.newArrayList() : nearDepots;
                DrinkParamsContainer container = new DrinkParamsContainer();
                container.nearDepots = depots;
                container.emallDeliversTime = response.data.emallDeliversTime;
                // Only this path sets isRequestDepot; containers from buildParamsContainer leave
                // it unset.
                container.isRequestDepot = true;
                container.defaultImage = response.data.defaultImage;
                container.highlightImage = response.data.highlightImage;
                container.closeImage = response.data.closeImage;
                observable = Observable.just(container);
            } else {
                // The failure is returned as an error Observable instead of thrown; both forms end
                // the stream with the same error.
                observable = Observable.error(new HttpErrorException(response.msg));
            }
            return observable;
        };
    }

    /**
     * 加载商品分类。
     */
    public void requestCategories() {
        // Failures are swallowed with an empty error handler.
        submitRequest(DrinkInitModel.getCategories(),
                this::onCategoriesLoaded,
                throwable -> {
                });
    }

    void onCategoriesLoaded(List data) throws Exception {
        // A null or empty category list triggers the app init request. Its result and errors are
        // both ignored.
        if (data == null || data.size() == 0) {
            submitRequest(InitModel.init(), s -> {
            }, throwable -> {
            });
        }
    }

    /**
     * 发送请求。
     * @param tag        请求tag
     * @param request    请求资源
     * @param onResult   成功回调
     * @param onError    失败回调
     */
    public <T> void subscribeWithTag(String tag, Observable<T> request,
                                           Consumer<? super T> onResult,
                                           Consumer<Throwable> onError) {
        // getDisposables clears this tag's earlier subscriptions, so a new request under a reused
        // tag cancels the previous one.
        CompositeDisposable disposables = getDisposables(tag);

        // All three branches subscribe the same way: work runs on a new thread and results are
        // delivered on the main thread.
        if (getBaseActivity() != null && getBaseActivity() instanceof BaseActivity) {
            disposables.add(request.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onResult, onError));
        } else if (getBaseActivity() != null && getBaseActivity() instanceof BaseFragment) {
            disposables.add(request.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onResult, onError));
        } else {
            disposables.add(request.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onResult, onError));
        }

    }

    @NonNull
    public CompositeDisposable getDisposables(String tag) {
        // Returns a non-null container for the tag, creating and storing one on first use.
        CompositeDisposable disposables = disposablesByTag.get(tag);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            disposablesByTag.put(tag, disposables);
        } else {
            // clear disposes the held subscriptions but keeps the container usable, so the
            // caller's new subscription can be added to it.
            disposables.clear();
        }
        return disposables;
    }

    /**
     * Cancels a tag's subscriptions without removing its entry; an unknown tag does nothing.
     */
    public void clearDisposables(String tag) {
        CompositeDisposable disposables = disposablesByTag.get(tag);
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * 更新站点选中状态。
     * @param depotId  站点ID
     * @param consumer 成功回调
     */
    public void updateSelectedDepot(long depotId, Consumer consumer) {
        // Errors are ignored, so consumer runs only when the database update emits.
        submitRequest(DbUtils.getUpdateDepotSelectedObservable(depotId), consumer, error -> {
        });
    }

    /**
     * 获取消息列表。
     * @param result     成功回调
     * @param onError    失败回调
     */
    public void requestMessageList(Consumer<List<MessageInfo>> result, Consumer<Throwable> onError) {

        submitRequest(MessageModel.drinkMessageList(), data -> {
            ResponseJson<List<MessageInfo>> responseJson = data;
            // A failed response throws its message; an OK one with no list gives an empty list, so
            // result never receives null.
            if (!responseJson.isOk())
                throw new HttpErrorException(responseJson.msg);
            List<MessageInfo> messages = responseJson.data;

            if (messages == null) {
                messages = new ArrayList<>();
            }
            result.accept(messages);
        }, onError);
    }

    /**
     * 延迟获取礼包。
     * @param delay    延迟时间
     */
    public void requestCouponPackage(int delay, Action1<CouponPackage> onSuccess) {
        // The delay is in milliseconds, so 2000 waits two seconds before the new-user gift package
        // query is sent. Query errors are swallowed.
        submitRequest(Observable.just(0)
                .delay(delay, TimeUnit.MILLISECONDS)
                .switchMap(integer -> UserModel.queryGiftPackage(NEW_USER_TYPE)), data -> {
            ResponseJson<CouponPackage> response = data;
            if (!response.isOk()) {
                throw new HttpErrorException(response);
            }
            // response.data is passed on as is, so onSuccess may receive null.
            onSuccess.call(response.data);
        }, throwable -> {
        });
    }

    /**
     * 请求礼包，成功时回调 true。
     */
    public void receiveGiftPackage(String couponPackageId, Consumer<Boolean> onResult) {
        // toRequestOK wraps the gift request and each response it emits is mapped to true.
        // Failures are left to submitRequestThrowError.
        submitRequestThrowError(toRequestOK(UserModel.getGiftPackage(couponPackageId)).map(responseJson -> true), onResult);
    }

    /**
     * 加载配送站点需要的icon。记录的有默认，高亮，关闭三种状态。
     */
    public void loadDepotIcons(int iconWidth, int iconHeight, String defaultIconUrl, String hilightIconUrl, String closedIconUrl, Consumer<DrinkDepotIcon> onResult) {
        // Only non-empty URLs get a loader. With one URL, zip waits for that single bitmap; with
        // three, it waits for all of them.
        List<ObservableSource<DrinkBitmapContainer>> observables = new ArrayList<>();
        if (!TextUtils.isEmpty(defaultIconUrl)) {
            observables.add(loadDepotBitmap(iconWidth, iconHeight, defaultIconUrl));
        }
        if (!TextUtils.isEmpty(hilightIconUrl)) {
            observables.add(loadDepotBitmap(iconWidth, iconHeight, hilightIconUrl));
        }
        if (!TextUtils.isEmpty(closedIconUrl)) {
            observables.add(loadDepotBitmap(iconWidth, iconHeight, closedIconUrl));
        }
        // With no URLs at all there is nothing to zip, and onResult is never called.
        if (observables == null || observables.isEmpty()) {
            return;
        }
        // Clearing the image tag cancels an icon load still in progress.
        CompositeDisposable disposables = getDisposables(IMAGE_REQUEST_KEY);
        disposables
                .add(Observable.zip(observables, responses -> {
                    DrinkDepotIcon depotIcons = new DrinkDepotIcon();
                    if (responses == null || responses.length == 0) {
                        return depotIcons;
                    }
                    for (Object response : responses) {
                        DrinkBitmapContainer bitmapContainer = (DrinkBitmapContainer) response;
                        // Bitmaps are matched back by URL in default, highlight, closed order. If
                        // default and closed share URL u, both bitmaps match default first and
                        // closedBitmap stays null.
                        if (TextUtils.equals(defaultIconUrl, bitmapContainer.url)) {
                            depotIcons.defaultBitmap = bitmapContainer.bitmap;
                        } else if (TextUtils.equals(hilightIconUrl, bitmapContainer.url)) {
                            depotIcons.hilightBitmap = bitmapContainer.bitmap;
                        } else if (TextUtils.equals(closedIconUrl, bitmapContainer.url)) {
                            depotIcons.closedBitmap = bitmapContainer.bitmap;
                        }
                    }
                    return depotIcons;
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResult, throwable -> {
                        }));
    }

    private ObservableSource<DrinkBitmapContainer> loadDepotBitmap(int width, int height, String url) {
        // Emission is driven by the emitter handed to Utils.displayRaw, so this source emits or
        // fails only when that call signals the emitter.
        return Observable.create(new ObservableOnSubscribe<DrinkBitmapContainer>() {
            @Override
            public void subscribe(ObservableEmitter<DrinkBitmapContainer> e) throws Exception {
                Utils.displayRaw(url, width, height, e);
            }
        });
    }

    /**
     * 清理所有请求。
     */
    @Override
    public void onDestroy() {
        // Each tag's subscriptions are cleared before the base class is torn down, so no callback
        // reaches a destroyed host.
        if (disposablesByTag != null && disposablesByTag.values() != null) {
            for (CompositeDisposable disposables : disposablesByTag.values()) {
                disposables.clear();
            }
        }
        super.onDestroy();
    }

}
