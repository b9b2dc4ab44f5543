/*
 * Holds no depotId, unlike ClearDrinkCartsEvent; it carries no data at all.
 */
package com.b2c1919.app.event;

public class ClearVoiceCartsEvent {
}
