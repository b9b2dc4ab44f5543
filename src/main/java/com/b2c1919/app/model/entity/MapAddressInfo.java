/*
 * Plain holder for a map point's coordinates, its name and the detailed address text.
 */
package com.b2c1919.app.model.entity;

public class MapAddressInfo {

    // 位置经度
    public double longitude;

    // 位置纬度
    public double latitude;

    // 名称
    public String name;

    // 楼号、门牌号等
    public String detailAddress;

}
