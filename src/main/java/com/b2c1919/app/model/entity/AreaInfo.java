package com.b2c1919.app.model.entity;

/**
 * A province, city or district of the area picker.
 */
public class AreaInfo {
    public long id;
    public String name;

    public enum AreaInfoType {
        PROVINCE, CITY, DISTRICT
    }
}
