package com.b2c1919.app.event;

/**
 * The city of the current location has been decoded.
 */
public class LocationEvent {
    public long cityId;
    public String cityName;
    public double lat;
    public double lon;

    public LocationEvent(long cityId, String cityName, double lat, double lon) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.lat = lat;
        this.lon = lon;
    }
}
