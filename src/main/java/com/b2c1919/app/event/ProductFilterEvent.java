package com.b2c1919.app.event;

/**
 * A filter value picked for the field filed; name is its label. An empty value means all.
 */
public class ProductFilterEvent {
    public String filed;
    public String value;
    public String name;

    public ProductFilterEvent(String filed, String value, String name) {
        this.filed = filed;
        this.value = value;
        this.name = name;
    }
}
