/*
 * Builds and searches the city list shown for choosing a city, and keeps the current city and hot
 * cities alongside it. loadCities reads the locally stored list first and falls back to the
 * network only if that list is too small. A network list gets pinyin spellings and initials and is
 * saved locally. Small adapter classes route each pipeline step back into this presenter. Those
 * steps share the cities, hotCities and currentCity fields, which searchCities and the error
 * fallback later read.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.model.entity.CityPrefixInfo;
import com.b2c1919.app.util.CharacterParser;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.PinyinComparator;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationCache;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListPresenter2 extends BasePresenter {
    /**
     * Starts as an empty list rather than null, so searchCities and deliverCachedOrError can read
     * it before any load finishes. setCities replaces it wholesale.
     */
    public List<CityItemInfo> cities = new ArrayList<>();
    /**
     * Filled either by deliverCities from local storage or by deliverHotCities from the network;
     * in both cases it is sorted ascending by idx.
     */
    public List<CityItemInfo> hotCities;
    /**
     * collectCities sets this for a network city whose id equals the cached location id. setCities
     * sets it only while it is still null.
     */
    public CityItemInfo currentCity; // 记录当前定位城市

    public CityListPresenter2(Object view) {
        super(view);
    }

    /**
     * The consumer always receives the full cities list, never the hot cities. Once a list is
     * accepted, the hot-city observable is read, and each of its emissions calls deliverCities
     * again. If no list has more than 20 entries, the chain completes without calling either
     * callback.
     */
    public void loadCities(Consumer<List<CityItemInfo>> consumer) {
        // concat subscribes to the network source only after the local source completes without a
        // passing list. firstElement takes the first list with more than 20 entries and disposes
        // the rest. A stored list of 21 or more cities therefore means no network request is made.
        subscription.add(Observable.concat(
            DbUtils.getCityListObservable(),
            AreaApi.getCityPrefixes()
                .switchMap(ParseCitiesFunction.create(this))
                .doOnNext(PersistCitiesConsumer.create(this))
            )
            .filter(CityListSizePredicate.getInstance()) // 只保留数量大于20的城市列表
            .firstElement().toObservable()
            .doOnNext(ApplyCitiesConsumer.create(this))
            .flatMap(new Function<List<CityItemInfo>, ObservableSource<List<CityItemInfo>>>() {
                @Override
                public ObservableSource<List<CityItemInfo>> apply(List<CityItemInfo> cityItemInfos) throws Exception {
                    return DbUtils.getHotCityItemObservable();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeliverCitiesConsumer.create(this, consumer), CityLoadErrorConsumer.create(this, consumer)));
    }

    /**
     * Rejects a non-OK response by throwing, which sends the pipeline to deliverCachedOrError.
     * Otherwise it flattens all prefix groups into one new list and emits it once.
     */
    ObservableSource<List<CityItemInfo>> toCityObservable(ResponseJson<List<CityPrefixInfo>> responseJson) throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        }
        List<CityItemInfo> dataList = new ArrayList<>();
        collectCities(responseJson, dataList);
        return Observable.just(dataList);
    }

    /**
     * Skips null and empty lists, so an empty network result never reaches DbUtils.saveCity.
     */
    void persistCities(List<CityItemInfo> result) throws Exception {
        saveCities(result);
    }

    void applyCityList(List<CityItemInfo> result) throws Exception {
        setCities(result);
    }

    /**
     * A null result leaves hotCities null and skips sorting, but the consumer is still handed the
     * cities list.
     */
    void deliverCities(Consumer<List<CityItemInfo>> consumer, List<CityItemInfo> result) throws Exception {
        this.hotCities = result;
        if (hotCities != null) {
            Collections.sort(hotCities, CityIndexComparator.getInstance());
        }
        consumer.accept(cities);
    }

    /**
     * Falls back to whatever list an earlier load stored. Only an empty cities list lets the
     * throwable go on to throwError.
     */
    void deliverCachedOrError(Consumer<List<CityItemInfo>> consumer, Throwable throwable) throws Exception {
        // 显示缓存数据
        if (cities != null && cities.size() > 0) {
            consumer.accept(cities);
        } else {
            throwError(throwable);
        }
    }

    /**
     * 城市列表的业务逻辑处理
     *
     * @param cities 待处理的城市列表
     */
    private void setCities(List<CityItemInfo> cities) {
        // A null list is ignored, leaving the previous list and current city in place. The loop
        // does not break, so if several cities share the located id, the last one wins.
        if (cities != null) {
            Collections.sort(cities, new PinyinComparator());
            this.cities = cities;
            if (this.currentCity == null) {
                for (CityItemInfo cityItemInfo : cities) {
                    if (cityItemInfo.getCityId() == LocationCache.getInstance().cityId()) {
                        this.currentCity = cityItemInfo;
                    }
                }
            }
        }
    }

    /**
     * 持久化城市信息
     * @param cities 待保存的城市列表(来源于网络数据)
     */
    private void saveCities(List<CityItemInfo> cities) {
        if (cities != null && cities.size() != 0) {
            DbUtils.saveCity(cities);
        }
    }

    /**
     * 城市列表数据的转换(提取城市信息)
     * @param responseJson 待转换的数据(来自网络)
     * @param dataList 已转换的城市信息
     */
    private void collectCities(ResponseJson<List<CityPrefixInfo>> responseJson, List<CityItemInfo> dataList) {
        // Each city gets a lowercased full pinyin in spell, set only when non-empty, and the
        // lowercased first letters of each character's parse in spellFirst. Groups whose cities
        // are null are skipped.
        for (CityPrefixInfo cityPrefixInfo : responseJson.data) {
            if (cityPrefixInfo.cities != null) {
                for (CityItemInfo city : cityPrefixInfo.cities) {
                    String pinyin = CharacterParser.getInstance().parseChineseToPinyin(city.getCityName()).toLowerCase();
                    if (!TextUtils.isEmpty(pinyin)) {
                        city.setSpell(pinyin);
                    }

                    // Characters whose parse is empty add nothing. If the two characters of a name
                    // parse as Bei and Jing, spellFirst becomes bj.
                    StringBuilder firstSpell = new StringBuilder();
                    for (int j = 0; j < city.getCityName().length(); j++) {
                        String chinese = String.valueOf(city.getCityName().charAt(j));
                        if (!TextUtils.isEmpty(CharacterParser.getInstance().parseChinese(chinese))) {
                            String cnChinese = CharacterParser.getInstance().parseChinese(chinese);
                            char first = cnChinese.charAt(0);
                            firstSpell.append(String.valueOf(first).toLowerCase());
                        }
                    }

                    city.setSpellFirst(firstSpell.toString());

                    if (city.getCityId() == LocationCache.getInstance().cityId()) {
                        currentCity = city;
                    }
                }
                dataList.addAll(cityPrefixInfo.cities);
            }
        }
    }

    /**
     * Matches the raw keyword against the name, and the lowercased keyword against spell and then
     * spellFirst. The else-if chain adds each city at most once. An empty keyword matches every
     * city, and the keyword must be non-null.
     */
    public List<CityItemInfo> searchCities(String keyword) {
        List<CityItemInfo> list = new ArrayList<>();
        for (CityItemInfo city : cities) {
            if (city.getCityName().contains(keyword)) {
                list.add(city);
            } else if (city.getSpell().contains(keyword.toLowerCase())) {
                list.add(city);
            } else if (city.getSpellFirst().contains(keyword.toLowerCase())) {
                list.add(city);
            }
        }
        return list;
    }

    /**
     * 加载热门城市数据
     */
    public void loadHotCities(Consumer<List<CityItemInfo>> onSuccess) {
        // Failures go to IgnoreErrorConsumer3 and are dropped, so on error neither hotCities nor
        // onSuccess changes.
        submitRequest(AreaApi.getHotCities(), HotCitiesConsumer.create(this, onSuccess), IgnoreErrorConsumer3.getInstance());
    }

    /**
     * A non-OK response does nothing: onSuccess is not called and hotCities keeps its old value.
     * An OK response replaces hotCities and sorts it ascending by idx before delivery.
     */
    void deliverHotCities(Consumer<List<CityItemInfo>> onSuccess, ResponseJson<List<CityItemInfo>> responseJson) throws Exception {
        if (responseJson.isOk()) {
            hotCities = responseJson.data;
            if (hotCities == null) {
                throw new RuntimeException("null");
            }
            Collections.sort(hotCities, HotCityIndexComparator.getInstance());
            onSuccess.accept(hotCities);
        }
    }
}
