// Stand-in for the Baidu location SDK's LocationClientOption (what a LocationClient is asked for).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    /**
     * Never read by this stub's LocationClient, which always fills in the address parts; Baidu's
     * gives them only after setIsNeedAddress(true).
     */
    boolean needAddress;
    int timeOut;
    boolean needLocationDescribe;
    boolean needLocationPoiList;
    boolean needDeviceDirect;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
