package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * The provinces, the cities of one province and the districts of one city, in one answer.
 */
public class AllAreaInfo {
    public List<AreaInfo> provinces;
    public List<AreaInfo> cities;
    public List<AreaInfo> districts;
}
