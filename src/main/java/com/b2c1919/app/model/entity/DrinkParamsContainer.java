/*
 * Bundles depot-related inputs in one object: three image strings, a delivery time string, a
 * nearby DepotBean list, the isRequestDepot flag, PublicParams and a CityItemInfo.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.dao.DepotBean;

import java.util.List;

public class DrinkParamsContainer {

    public String emallDeliversTime;
    public String highlightImage;
    public String defaultImage;
    public String closeImage;
    public List<DepotBean> nearDepots;
    public boolean isRequestDepot;
    public PublicParams publicParams;
    public CityItemInfo cityItemInfo;
}
