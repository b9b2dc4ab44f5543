// Stand-in for the Baidu map SDK's GeoCodeResult (an address turned into a point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
