package com.biz.http;

/**
 * A location with what is known about it: coordinates, address, and the city, province, district
 * and depots chosen for it. Stored as JSON by the location caches.
 */
public class LocationInfo {
    public double lat;
    public double lon;
    public String address;

    public long cityId;
    public String cityName;
    public long provinceId;
    public String provinceName;
    public String districtName;

    public long depotId;
    public String depotName;
    public long warehouseDepotId;
    public String warehouseDepotName;

    public String baiduCityName;
    public String baiduProvinceName;
    public String baiduDistrict;
}
