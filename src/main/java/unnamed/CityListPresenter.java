/*
 * Loads the city list for a picker and remembers which city matches the cached location id.
 * loadCityList concatenates the database list with a server request and keeps the first list with
 * more than 50 entries, so the server is only subscribed to when the stored list is too small.
 * Server data passes through mapCityResponse, which flattens the prefix groups, fills the pinyin
 * fields and may set currentCity, and the result is then saved to the database. findCurrentCity
 * fills currentCity from the winning list if it is still unset, and errors go to the presenter's
 * error stream.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.model.entity.CityPrefixInfo;
import com.b2c1919.app.util.CharacterParser;
import com.b2c1919.app.util.DbUtils;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationCache;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CityListPresenter extends BasePresenter {
    public CityItemInfo currentCity;

    public CityListPresenter(Object host) {
        super(host);
    }

    /**
     * The subscription is added to this.subscription for disposal. Upstream work is subscribed on
     * the io scheduler and onNext runs on the main thread. If neither list passes the filter,
     * firstElement completes empty and onNext is never called.
     */
    public void loadCityList(Consumer<List<CityItemInfo>> onNext) {
        // The cached list is used first; the server is asked only when the cache holds too few cities.
        this.subscription.add(Observable.concat(DbUtils.getCityListObservable(), AreaApi.getCityList().switchMap(CityPrefixMapper.create(this)).doOnNext(CityCacheSaver.getInstance())).subscribeOn(Schedulers.io()).filter(LargeCityListPredicate.getInstance()).firstElement().toObservable().doOnNext(CityListSelectionConsumer.create(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, CityListErrorConsumer.create(this)));
    }

    /**
     * A response that is not ok, or that has no data, becomes an HttpErrorException error instead
     * of a list.
     */
    ObservableSource mapCityResponse(ResponseJson responseJson) throws Exception {
        if (!responseJson.isOk() || responseJson.data == null) {
            return Observable.error(new HttpErrorException(responseJson));
        }
        List<CityItemInfo> allCities = new ArrayList();
        for (CityPrefixInfo info : (List<CityPrefixInfo>) responseJson.data) {
            // Groups with a null city list are skipped entirely and add nothing to the result.
            if (info.cities != null) {
                for (CityItemInfo c : info.cities) {
                    String pinyin = CharacterParser.getInstance().parseChineseToPinyin(c.getCityName()).toLowerCase();
                    // spell keeps its previous value when the full lowercased pinyin comes back
                    // empty.
                    if (!TextUtils.isEmpty(pinyin)) {
                        c.setSpell(pinyin);
                    }
                    // spellFirst is built from the lowercased first letter of each character's
                    // pinyin, skipping characters whose pinyin is empty. For example, two
                    // characters with pinyin "ab" and "cd" give "ac".
                    StringBuilder sb = new StringBuilder();
                    for (int m = 0; m < c.getCityName().length(); m++) {
                        String character = String.valueOf(c.getCityName().charAt(m));
                        if (!TextUtils.isEmpty(CharacterParser.getInstance().parseChinese(character))) {
                            sb.append(String.valueOf(CharacterParser.getInstance().parseChinese(character).charAt(0)).toLowerCase());
                        }
                    }
                    c.setSpellFirst(sb.toString());
                    // The loop does not stop at a match, so if several cities share the cached
                    // city id, the last one becomes currentCity.
                    if (c.getCityId().longValue() == LocationCache.getInstance().cityId()) {
                        this.currentCity = c;
                    }
                }
                allCities.addAll(info.cities);
            }
        }
        return Observable.just(allCities);
    }

    static void saveCities(List list) throws Exception {
        // Null or empty lists are never written, so a failed or empty response cannot overwrite
        // stored cities.
        if (list != null && list.size() != 0) {
            DbUtils.saveCity(list);
        }
    }

    static boolean hasEnoughCities(List list) throws Exception {
        // A strict threshold: a list of exactly 50 cities fails and 51 passes, so a stored list of
        // 50 or fewer triggers the server request.
        return list != null && list.size() > 50;
    }

    void findCurrentCity(List list) throws Exception {
        // Does nothing once mapCityResponse has already set currentCity from server data. When it
        // does run, the last city matching the cached id wins.
        if (list != null && this.currentCity == null) {
            for (CityItemInfo cityItemInfo : (List<CityItemInfo>) list) {
                if (cityItemInfo.getCityId().longValue() == LocationCache.getInstance().cityId()) {
                    this.currentCity = cityItemInfo;
                }
            }
        }
    }

    void onLoadError(Throwable throwable) throws Exception {
        // getError(throwable) converts the raw throwable before it is pushed onto the error
        // subject returned by getError().
        getError().onNext(getError(throwable));
    }
}
