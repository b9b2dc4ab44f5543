/*
 * Carries no selection data; only the class type conveys the signal.
 */
package com.b2c1919.app.event;

public class DepotListSelectEvent {
}
