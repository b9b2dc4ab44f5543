/*
 * Response to a batch delete: the new allAmount and a map from String keys to lists of Long ids.
 */
package com.b2c1919.app.model.entity;

import java.util.List;
import java.util.Map;

public class CartBatchDelResponse {
    public int allAmount;
    public Map<String, List<Long>> items;
}
