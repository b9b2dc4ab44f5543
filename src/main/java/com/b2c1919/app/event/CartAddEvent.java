package com.b2c1919.app.event;

/**
 * A cart count changed. productId -1 (or below 1) means count is the cart total rather than one
 * product's count. isDrink marks the Kuaihe cart, whose depot is depotId.
 */
public class CartAddEvent {
    public long productId;
    public int count;
    public boolean isDrink;
    public long depotId;

    public CartAddEvent(long productId, int count) {
        this.productId = productId;
        this.count = count;
    }

    public CartAddEvent(long productId, int count, boolean isDrink, long depotId) {
        this.productId = productId;
        this.count = count;
        this.isDrink = isDrink;
        this.depotId = depotId;
    }
}
