/*
 * Carries one Invoice reference, stored directly by the constructor without checks.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.Invoice;

public class InvoiceSelectedEvent {

    public Invoice invoice;

    public InvoiceSelectedEvent(Invoice invoice) {
        this.invoice = invoice;
    }
}
