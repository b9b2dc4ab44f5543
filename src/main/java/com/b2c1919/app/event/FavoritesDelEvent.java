/*
 * Carries one int position, stored as given without bounds checking.
 */
package com.b2c1919.app.event;

public class FavoritesDelEvent {

    public int position;

    public FavoritesDelEvent(int position){
        this.position = position;
    }
}
