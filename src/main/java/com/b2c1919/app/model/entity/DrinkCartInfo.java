package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * The products of a Kuaihe cart as the depot sells them now, and the expected arrival text.
 */
public class DrinkCartInfo {
    public List<DrinkProductInfo> products;
    public String arrivedTimeText;
}
