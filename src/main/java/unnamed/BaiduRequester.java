/*
 * Builds Baidu place requests by substituting tokens such as REGION, QUERY, LAT and LNG into
 * templates from BaiduModel, then hands each Observable to the inherited submitRequest. For the
 * list requests, a result consumer strips the response down to a list and never delivers null. An
 * error consumer routes failures back to one of the package-private propagate methods here, which
 * pass them to throwError. reverseGeocode instead hands the raw GeoResult and any error straight
 * to the caller's own consumers. reverseGeocodeObservable returns the request unsubscribed so it
 * can be composed.
 */
package unnamed;

import com.b2c1919.app.model.BaiduModel;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.PlaceResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BaiduRequester extends BasePresenter {
    /**
     * Exact region string compared with equals to decide whether the city limit is turned off.
     */
    public static final String NATIONWIDE = "全国";

    public BaiduRequester(Object source) {
        super(source);
    }

    // 百度地点输入提示，全国范围时不限制城市
    public void searchSuggestions(String type,
                                  String query,
                                  Consumer<List<BaiduSuggestionInfo.ResultBean>> consumer) {
        // String.replace substitutes every literal occurrence of a token, and the type and query
        // values are inserted as given.
        String param = BaiduModel.SUGGESTION_PARAM.replace("REGION", type).replace("QUERY", query);
        // For example, region 全国 gives CITY_LIMIT false, and any other region, such as a city
        // name, gives true.
        if (NATIONWIDE.equals(type)) {
            param = param.replace("CITY_LIMIT", "false");
        } else {
            param = param.replace("CITY_LIMIT", "true");
        }
        // BaiduSuggestionResultConsumer turns a failed or empty response into an empty list.
        // Errors come back through propagateSuggestionError.
        submitRequest(BaiduModel.suggestionDo(param),
                      BaiduSuggestionResultConsumer.create(consumer),
                      BaiduSuggestionErrorConsumer.create(this));
    }

    /**
     * Called by BaiduSuggestionErrorConsumer. It passes the throwable on to the inherited
     * throwError.
     */
    void propagateSuggestionError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    // 百度地点输入提示，由调用方决定是否限制城市
    public void searchCitySuggestions(String type,
                                      String query,
                                      boolean cityLimit,
                                      Consumer<List<BaiduSuggestionInfo.ResultBean>> consumer) {
        // Unlike searchSuggestions, the caller sets the flag. String.valueOf(true) inserts "true"
        // and String.valueOf(false) inserts "false".
        String param = BaiduModel.SUGGESTION_PARAM.replace("REGION", type)
                                                  .replace("QUERY", query)
                                                  .replace("CITY_LIMIT", String.valueOf(cityLimit));
        submitRequest(BaiduModel.suggestionDo(param),
                      BaiduCitySuggestionResultConsumer.create(consumer),
                      BaiduCitySuggestionErrorConsumer.create(this));
    }

    /**
     * Called by BaiduCitySuggestionErrorConsumer to pass the throwable to throwError.
     */
    void propagateCitySuggestionError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    // 百度地址列表请求，返回地址列表
    public void reverseGeocodePois(double lat, double lng, Consumer<List<GeoResult.ResultBean.PoisBean>> consumer) {
        // Only the pois list of the reverse geocode result reaches the consumer. Callers that need
        // the whole GeoResult use reverseGeocode.
        String param = BaiduModel.GEO_REVERSE_PARAM.replace("LAT", String.valueOf(lat))
                                                   .replace("LNG", String.valueOf(lng));
        submitRequest(BaiduModel.geoReverseDo(param),
                      GeoReverseResultConsumer.create(consumer),
                      GeoReverseErrorConsumer.create(this));
    }

    void propagateGeoError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    /**
     * Place search around a point. PlaceSearchResultConsumer delivers an empty list when the
     * status is non-zero or the results are null.
     */
    public void searchPlaces(String query,
                             double lat,
                             double lng,
                             Consumer<List<PlaceResult.ResultsBean>> consumer) {
        String param = BaiduModel.PLACE_SEARCH_PARAM.replace("QUERY", query)
                                                    .replace("LAT", String.valueOf(lat))
                                                    .replace("LNG", String.valueOf(lng));
        submitRequest(BaiduModel.placeSearchDo(param),
                      PlaceSearchResultConsumer.create(consumer),
                      PlaceSearchErrorConsumer.create(this));
    }

    /**
     * Called by PlaceSearchErrorConsumer to pass the throwable to throwError.
     */
    void propagatePlaceError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    // 百度经纬度转详细地址
    public void reverseGeocode(double lat,
                               double lon,
                               Consumer<GeoResult> consumer,
                               Consumer<Throwable> errorConsumer) {
        // The caller's consumers receive the raw GeoResult and any error, with no empty-list
        // substitution and no propagate method in between.
        submitRequest(reverseGeocodeObservable(lat, lon), consumer, errorConsumer);
    }

    /**
     * Builds the same request as reverseGeocodePois, with lon filling the LNG token, and returns
     * it without subscribing.
     */
    public Observable<GeoResult> reverseGeocodeObservable(double lat, double lon) {
        String param = BaiduModel.GEO_REVERSE_PARAM.replace("LAT", String.valueOf(lat))
                                                   .replace("LNG", String.valueOf(lon));
        return BaiduModel.geoReverseDo(param);
    }
}
