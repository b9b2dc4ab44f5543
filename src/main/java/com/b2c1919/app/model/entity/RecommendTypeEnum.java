package com.b2c1919.app.model.entity;

/**
 * The page a "recommended for you" list is shown on; sent to the server by name.
 */
public enum RecommendTypeEnum {
    cart, user, search, pay
}
