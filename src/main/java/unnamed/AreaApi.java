/*
 * Builds every area request the same way through HttpRequest. Each request sets a path, the
 * current user id from UserModel, POST as the method, and a Gson TypeToken for the expected
 * ResponseJson shape, then calls requestPI to get an Observable of the reply. Ids that pick a
 * parent area are sent in the request body.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AllAreaInfo;
import com.b2c1919.app.model.entity.AreaInfo;
import com.b2c1919.app.model.entity.CityPrefixInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * Requests of the area data: provinces, cities and districts for address forms, and the city
 * lists of the city pickers.
 */
public class AreaApi {

    /**
     * Takes no parameters; the reply is a list of AreaInfo provinces.
     */
    public static Observable<ResponseJson<List<AreaInfo>>> getProvinces() {
        // The explicit type argument on builder fixes the generic type, so requestPI returns an
        // Observable of the same ResponseJson shape that the TypeToken describes.
        return HttpRequest.<ResponseJson<List<AreaInfo>>>builder()
                .url("/area/provinces")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AreaInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * The province id goes in the body under the key provinceId and picks whose cities come back.
     */
    public static Observable<ResponseJson<List<AreaInfo>>> getCities(long provinceId) {
        // The anonymous TypeToken subclass keeps the full generic type at run time, so Gson can
        // parse the nested list inside ResponseJson, which a plain class literal could not
        // describe.
        return HttpRequest.<ResponseJson<List<AreaInfo>>>builder()
                .addBody("provinceId", provinceId)
                .url("/area/cities")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AreaInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * The city id goes in the body under cityId and picks whose districts come back.
     */
    public static Observable<ResponseJson<List<AreaInfo>>> getDistricts(long cityId) {
        return HttpRequest.<ResponseJson<List<AreaInfo>>>builder()
                .addBody("cityId", cityId)
                .url("/area/districts")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AreaInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * All provinces, with the cities of the province and the districts of the city.
     */
    public static Observable<ResponseJson<AllAreaInfo>> getAllArea(long provinceId, long cityId) {
        // Both ids travel in one request, so one reply can fill the province, city and district
        // levels of a form together.
        return HttpRequest.<ResponseJson<AllAreaInfo>>builder()
                .addBody("provinceId", provinceId)
                .addBody("cityId", cityId)
                .url("/area/all")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AllAreaInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * The served cities, grouped by the first letter of their names.
     */
    public static Observable<ResponseJson<List<CityPrefixInfo>>> getCityList() {
        // Posted without a body; only the path and reply type differ from getCityPrefixes.
        return HttpRequest.<ResponseJson<List<CityPrefixInfo>>>builder()
                .url("/area/city/list")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<CityPrefixInfo>>>() {
                }.getType())
                .requestPI();
    }

    public static Observable<ResponseJson<List<CityPrefixInfo>>> getCityPrefixes() {
        // Same reply type as getCityList, a list of CityPrefixInfo, from a different path.
        return HttpRequest.<ResponseJson<List<CityPrefixInfo>>>builder()
                .url("/area/city/prefixes")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<CityPrefixInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Unlike the other city requests, the reply is a flat list of CityItemInfo.
     */
    public static Observable<ResponseJson<List<CityItemInfo>>> getHotCities() {
        return HttpRequest.<ResponseJson<List<CityItemInfo>>>builder()
                .url("/area/city/hot")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<CityItemInfo>>>() {
                }.getType())
                .requestPI();
    }
}
