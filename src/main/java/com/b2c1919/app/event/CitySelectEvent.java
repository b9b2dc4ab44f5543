/*
 * Holds the CityItemInfo passed in, stored by reference without any validation.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.dao.CityItemInfo;

public class CitySelectEvent {
    public CityItemInfo cityItemInfo;


    public CitySelectEvent(CityItemInfo cityItemInfo) {
        this.cityItemInfo = cityItemInfo;
    }
}
