/*
 * Event holding a list of String-keyed filter maps, stored by reference.
 */
package com.b2c1919.app.event;

import java.util.List;
import java.util.Map;

public class DrinkSearchFilterEvent {
    public List<Map<String, Object>> filters;

    public DrinkSearchFilterEvent(List<Map<String, Object>> filters) {
        this.filters = filters;
    }
}
