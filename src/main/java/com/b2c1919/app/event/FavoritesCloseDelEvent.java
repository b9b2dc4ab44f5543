/*
 * Carries no position, unlike FavoritesDelEvent; its type alone is the signal.
 */
package com.b2c1919.app.event;

public class FavoritesCloseDelEvent {
}
