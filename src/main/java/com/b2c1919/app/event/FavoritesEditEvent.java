/*
 * Pairs an int position with a boolean isEdit, both set at construction.
 */
package com.b2c1919.app.event;

public class FavoritesEditEvent {

    public int position;

    public boolean isEdit;

    public FavoritesEditEvent(int position, boolean isEdit){
        this.position = position;
        this.isEdit = isEdit;
    }
}
