/*
 * Carries a PublicParams and a CityItemInfo together as one object, set once through the
 * constructor.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.dao.CityItemInfo;

public class HomeParamsContainer {

	public PublicParams publicParams;

	public CityItemInfo cityItemInfo;

	public HomeParamsContainer(PublicParams publicParams, CityItemInfo cityItemInfo) {
		super();
		this.publicParams = publicParams;
		this.cityItemInfo = cityItemInfo;
	}

}
