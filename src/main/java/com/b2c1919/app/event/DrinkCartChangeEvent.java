package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkProductInfo;

import java.util.List;

/**
 * The Kuaihe cart of depot depotId changed; products are the changed products when known (else
 * null), tag names the sender.
 */
public class DrinkCartChangeEvent {
    public long depotId;
    public List<DrinkProductInfo> products;
    public String tag;

    public DrinkCartChangeEvent(long depotId, List<DrinkProductInfo> products) {
        this.depotId = depotId;
        this.products = products;
    }

    public DrinkCartChangeEvent(long depotId, List<DrinkProductInfo> products, String tag) {
        this.depotId = depotId;
        this.products = products;
        this.tag = tag;
    }
}
