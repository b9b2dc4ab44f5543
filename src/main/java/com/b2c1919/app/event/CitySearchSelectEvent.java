/*
 * Carries one CityItemInfo reference exactly as given, with no null check or copy.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.dao.CityItemInfo;

public class CitySearchSelectEvent {
    public CityItemInfo cityItemInfo;


    public CitySearchSelectEvent(CityItemInfo cityItemInfo) {
        this.cityItemInfo = cityItemInfo;
    }
}
