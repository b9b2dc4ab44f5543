package com.b2c1919.app.event;

/**
 * A specification tag clicked: value in the group field. selected tells whether it is now selected,
 * preValue is the value it replaced in that group (null if none).
 */
public class ProductTypeEvent {
    public String field;
    public String value;
    public String preValue;
    public boolean selected;

    public ProductTypeEvent(String field, String value) {
        this.field = field;
        this.value = value;
    }
}
