/*
 * One cart line for batch deletion, identified by product id, code and amount.
 */
package com.b2c1919.app.model.entity;

public class CartBatchDelInfo {
    public long productId;
    public String productCode;
    public int amount;

    public CartBatchDelInfo(long productId, String productCode, int amount) {
        this.productId = productId;
        this.productCode = productCode;
        this.amount = amount;
    }

    /**
     * Equality uses only productCode, so two entries with the same code but different productId or
     * amount are equal, and a HashSet keeps just one of them; two null codes are also equal.
     */
    @Override

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartBatchDelInfo that = (CartBatchDelInfo) o;

        return productCode != null ? productCode.equals(that.productCode) : that.productCode == null;

    }

    /**
     * Hashes the single field that equals compares, so equal objects land in the same bucket; a
     * null code hashes to 0.
     */
    @Override
    public int hashCode() {
        return productCode != null ? productCode.hashCode() : 0;
    }
}
