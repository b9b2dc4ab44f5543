/*
 * Stateless class; every instance is identical, holding nothing beyond its type.
 */
package com.b2c1919.app.event;

public class DrinkCategoryDepotListDismissEvent {
}
