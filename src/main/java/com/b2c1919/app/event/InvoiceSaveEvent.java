/*
 * Carries no Invoice, unlike InvoiceSelectedEvent; just an empty marker type.
 */
package com.b2c1919.app.event;

public class InvoiceSaveEvent {
}
