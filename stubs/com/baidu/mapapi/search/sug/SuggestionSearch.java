// Stand-in for the Baidu map SDK's SuggestionSearch: asks the server stand-in's /baidu/place/v2/suggestion.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BaiduWebSearch;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null) {
            return false;
        }
        BaiduWebSearch.get("/baidu/place/v2/suggestion", reply -> deliver(toResult(reply)),
                "query", option.keyword, "region", option.city,
                "location", option.location == null ? null : option.location.latitude + "," + option.location.longitude);
        return true;
    }

    private void deliver(SuggestionResult result) {
        if (!destroyed && listener != null) {
            listener.onGetSuggestionResult(result);
        }
    }

    private static SuggestionResult toResult(JsonObject reply) {
        SuggestionResult result = new SuggestionResult();
        if (reply == null || !reply.has("result") || reply.get("status").getAsInt() != 0) {
            result.error = reply == null ? SearchResult.ERRORNO.NETWORK_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.suggestions = new ArrayList<>();
        for (JsonElement element : reply.getAsJsonArray("result")) {
            JsonObject item = element.getAsJsonObject();
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = text(item, "name");
            info.city = text(item, "city");
            info.district = text(item, "district");
            info.uid = text(item, "uid");
            if (item.has("location") && item.get("location").isJsonObject()) {
                JsonObject location = item.getAsJsonObject("location");
                info.pt = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
            }
            result.suggestions.add(info);
        }
        if (result.suggestions.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return result;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
