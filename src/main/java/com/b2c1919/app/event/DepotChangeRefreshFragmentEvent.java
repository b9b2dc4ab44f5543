/*
 * Empty signal class with only the implicit no-argument constructor.
 */
package com.b2c1919.app.event;

public class DepotChangeRefreshFragmentEvent {
}
