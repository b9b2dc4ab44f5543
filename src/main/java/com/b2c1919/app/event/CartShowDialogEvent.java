/*
 * Carries one msg string, stored unchanged by the single constructor.
 */
package com.b2c1919.app.event;

public class CartShowDialogEvent {

    public String msg;

    public CartShowDialogEvent(String msg){
        this.msg = msg;
    }

}
