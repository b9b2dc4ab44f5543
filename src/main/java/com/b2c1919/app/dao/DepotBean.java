/*
 * A depot record that is stored in DEPOT_BEAN through DepotBeanDao and also passed between
 * components as a Parcelable. All thirteen fields are boxed and may be null. writeToParcel and the
 * Parcel constructor handle them in the same order through writeValue and readValue, so nulls
 * survive the round trip.
 */
package com.b2c1919.app.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A depot near the delivery location, as the server sends it; isSelected marks the one in use.
 */
public class DepotBean implements Parcelable {

    /**
     * Local table key, separate from depotId; it is null before the first insert, and DepotBeanDao
     * then fills it with the SQLite row id.
     */
    private Long id;
    /**
     * A separate field from the table key id; nothing in this class links the two.
     */
    private Long depotId;
    private String depotName;
    private String depotMapOrder;
    /**
     * Boxed, so null, true and false are all kept; the DAO stores them as NULL, 1 and 0.
     */
    private Boolean businessStatus;
    private Boolean isSelected;
    /**
     * Stored as REAL; no unit or rounding is applied in this class.
     */
    private Double distance;
    /**
     * predictTime, period and the two business times are kept as plain strings and are not parsed
     * here.
     */
    private String predictTime;
    private String period;
    private String startBusinessTime;
    private String endBusinessTime;
    /**
     * lat and lon are boxed Doubles, so a missing coordinate stays null rather than becoming 0.0.
     */
    private Double lat;
    private Double lon;

    public DepotBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDepotId() {
        return depotId;
    }

    public void setDepotId(Long depotId) {
        this.depotId = depotId;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public String getDepotMapOrder() {
        return depotMapOrder;
    }

    public void setDepotMapOrder(String depotMapOrder) {
        this.depotMapOrder = depotMapOrder;
    }

    public Boolean getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Boolean businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public void setStartBusinessTime(String startBusinessTime) {
        this.startBusinessTime = startBusinessTime;
    }

    public String getEndBusinessTime() {
        return endBusinessTime;
    }

    public void setEndBusinessTime(String endBusinessTime) {
        this.endBusinessTime = endBusinessTime;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Reads must follow writeToParcel's order field by field. Each cast relies on readValue
     * returning the type writeValue recorded, so swapping two fields of different types would
     * throw a ClassCastException.
     */
    protected DepotBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.depotId = (Long) in.readValue(Long.class.getClassLoader());
        this.depotName = (String) in.readValue(String.class.getClassLoader());
        this.depotMapOrder = (String) in.readValue(String.class.getClassLoader());
        this.businessStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.predictTime = (String) in.readValue(String.class.getClassLoader());
        this.period = (String) in.readValue(String.class.getClassLoader());
        this.startBusinessTime = (String) in.readValue(String.class.getClassLoader());
        this.endBusinessTime = (String) in.readValue(String.class.getClassLoader());
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * flags is not consulted; every field goes through writeValue, which also writes nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.depotId);
        dest.writeValue(this.depotName);
        dest.writeValue(this.depotMapOrder);
        dest.writeValue(this.businessStatus);
        dest.writeValue(this.isSelected);
        dest.writeValue(this.distance);
        dest.writeValue(this.predictTime);
        dest.writeValue(this.period);
        dest.writeValue(this.startBusinessTime);
        dest.writeValue(this.endBusinessTime);
        dest.writeValue(this.lat);
        dest.writeValue(this.lon);
    }

    /**
     * No file descriptors are written into the parcel, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild DepotBean instances from a parcel.
     */
    public static final Creator<DepotBean> CREATOR = new Creator<DepotBean>() {
        @Override
        public DepotBean createFromParcel(Parcel source) {
            return new DepotBean(source);
        }

        @Override
        public DepotBean[] newArray(int size) {
            return new DepotBean[size];
        }
    };
}
