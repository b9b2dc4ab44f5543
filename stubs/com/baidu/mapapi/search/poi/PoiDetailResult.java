// Stand-in for the Baidu map SDK's PoiDetailResult (no POI search is asked by the code, so it stays empty).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
