// Stand-in for the Baidu map SDK's MapPoi (a place label tapped on the map; nothing is tapped here).
package com.baidu.mapapi.map;

public final class MapPoi {
}
