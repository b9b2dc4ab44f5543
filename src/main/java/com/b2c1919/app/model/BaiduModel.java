/*
 * Sends GET requests to Baidu map web APIs for keyword suggestions, reverse geocoding and place
 * search, and parses each JSON reply into its own entity. The base endpoints are built once from
 * the baidu_api string resource. The query-string templates beside them hold uppercase tokens such
 * as QUERY and LAT,LNG, which nothing in this class fills in; each *Do method uses the url it is
 * given as is.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.PlaceResult;
import com.biz.http.Request;
import com.biz.http.RestMethodEnum;
import com.biz.http.application.HttpApplication;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BaiduModel {

    /**
     * These static initializers call HttpApplication.getAppContext(), so the class must not be
     * loaded before the application context exists.
     */
    public static String BAIDU_SUGGESTION_API = HttpApplication.getAppContext().getString(R.string.baidu_api) + "/place/v2/suggestion";
    public static String BAIDU_GEO_REVERSES_API = HttpApplication.getAppContext().getString(R.string.baidu_api) + "/geocoder/v2/";
    public static String BAIDU_PLACE_API = HttpApplication.getAppContext().getString(R.string.baidu_api) + "/place/v2/search";

    /**
     * QUERY, REGION and CITY_LIMIT are the per-search tokens in this suffix for
     * BAIDU_SUGGESTION_API.
     */
    public static String SUGGESTION_PARAM = "?query=QUERY&region=REGION&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&city_limit=CITY_LIMIT";

    public static String GEO_REVERSE_PARAM = "?location=LAT,LNG&output=json&pois=1&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";

    /**
     * Fixes scope=1 and radius=1000 around the LAT,LNG point, so only QUERY, the coordinates and
     * the remaining uppercase tokens vary between searches.
     */
    public static String PLACE_SEARCH_PARAM = "?query=QUERY&scope=1&output=json&location=LAT,LNG&radius=1000&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";


    /**
     * 百度地图keyword搜索
     * @param url
     * @return
     */
    public static Observable<BaiduSuggestionInfo> suggestionDo(String url){
        // Uses the plain Request builder rather than HttpRequest, with no user id,
        // isAddUrlPara(false), and the suggestion endpoint as head URL in front of the given url.
        List<String> urlList = new ArrayList<>();
        urlList.add(BAIDU_SUGGESTION_API);
        return Request.<BaiduSuggestionInfo>builder()
                .restMethod(RestMethodEnum.GET)
                .url(url)
                .isAddUrlPara(false)
                .headUrl(urlList)
                .setToJsonType(new TypeToken<BaiduSuggestionInfo>() {
                }.getType())
                .requestPI();
    }

    /**
     * 百度地图geo搜索
     * @param url
     * @return
     */
    public static Observable<GeoResult> geoReverseDo(String url){
        // Built the same way as suggestionDo, with the reverse-geocoder endpoint as head URL and
        // the reply parsed into GeoResult.
        List<String> urlList = new ArrayList<>();
        urlList.add(BAIDU_GEO_REVERSES_API);
        return Request.<GeoResult>builder()
                .restMethod(RestMethodEnum.GET)
                .url(url)
                .isAddUrlPara(false)
                .headUrl(urlList)
                .setToJsonType(new TypeToken<GeoResult>() {
                }.getType())
                .requestPI();
    }

    /**
     * 百度地图place搜索
     * @param url
     * @return
     */
    public static Observable<PlaceResult> placeSearchDo(String url){
        // Built the same way as suggestionDo, with the place-search endpoint as head URL and the
        // reply parsed into PlaceResult.
        List<String> urlList = new ArrayList<>();
        urlList.add(BAIDU_PLACE_API);
        return Request.<PlaceResult>builder()
                .restMethod(RestMethodEnum.GET)
                .url(url)
                .isAddUrlPara(false)
                .headUrl(urlList)
                .setToJsonType(new TypeToken<PlaceResult>() {
                }.getType())
                .requestPI();
    }
}
