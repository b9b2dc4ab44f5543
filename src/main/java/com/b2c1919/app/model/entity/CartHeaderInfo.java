/*
 * A header row for a group of cart items, where each of the three constructors sets a different
 * subset of fields.
 */
package com.b2c1919.app.model.entity;

public class CartHeaderInfo {
    public boolean isSelected;

    public String title;
    public int time;

    public boolean isOff;
    public String emallDeliversTime;
    public boolean isDepot;

    /**
     * Sets isDepot to true and stores an integer time; the String-time constructor sets isDepot
     * false and leaves time at 0.
     */
    public CartHeaderInfo(String title, int time) {
        this.title = title;
        this.time = time;
        this.isDepot = true;
    }

    /**
     * Sets only isOff, leaving title null, time 0 and isDepot false.
     */
    public CartHeaderInfo(boolean isOff) {
        this.isOff = isOff;
    }

    public CartHeaderInfo(String title, String time) {
        this.title = title;
        this.emallDeliversTime = time;
        this.isDepot = false;
    }

    /**
     * Compares title, time, isOff and isDepot but not isSelected or emallDeliversTime, so two
     * headers built with the same title and different delivery-time strings are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartHeaderInfo that = (CartHeaderInfo) o;

        return time == that.time && isOff == that.isOff && isDepot == that.isDepot &&
                (title != null ? title.equals(that.title) : that.title == null);
    }

    /**
     * Combines the same four fields with the multiply-by-31 scheme, each boolean adding 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + time;
        result = 31 * result + (isOff ? 1 : 0);
        result = 31 * result + (isDepot ? 1 : 0);
        return result;
    }
}
