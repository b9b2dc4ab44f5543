package com.b2c1919.app.model.entity;

/**
 * Whether the user has saved a home address and a company address.
 */
public class AddressExist {
    public boolean homeAddressIsExist;
    public boolean companyAddressIsExist;
}
