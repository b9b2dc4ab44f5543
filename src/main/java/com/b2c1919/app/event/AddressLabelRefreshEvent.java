package com.b2c1919.app.event;

/**
 * Asks the address screen to reload its labels, selecting labelName (null selects none).
 */
public class AddressLabelRefreshEvent {
    private String labelName;

    public AddressLabelRefreshEvent(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelName() {
        return labelName;
    }
}
