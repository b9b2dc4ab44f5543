/*
 * Holds one label's id, name and type string. It passes through a Parcel and builds a JSON body
 * for adding or updating the label. Type strings are the five LABEL_TYPE constants, grouped by the
 * @LabelType annotation.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.biz.util.GsonUtil;
import com.biz.util.Maps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 标签实体
 *
 */
public class LabelInfo implements Parcelable {
    /**
     * Stays 0 until set. toAddOrUpdateLabelJson treats 0 or less as having no id.
     */
    private long id;
    private String labelName;
    private String labelType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }


    /**
     * With SOURCE retention this annotation exists only for compile-time checks of annotated
     * values, and leaves nothing at runtime.
     */
    @StringDef(value = {LABEL_TYPE_HOME, LABEL_TYPE_COMPANY, LABEL_TYPE_USER_DEFINED, LABEL_TYPE_OTHER, LABEL_TYPE_NOLABEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {

    }

    /**
     * Compare type strings with equals, not ==, since strings from a parser are separate objects.
     */
    public static final String LABEL_TYPE_HOME = "HOME";//家
    public static final String LABEL_TYPE_COMPANY = "COMPANY";//公司
    public static final String LABEL_TYPE_USER_DEFINED = "USER_DEFINED";//自定义
    public static final String LABEL_TYPE_OTHER = "OTHER";//其他
    public static final String LABEL_TYPE_NOLABEL = "NOLABEL";//不勾选


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long id, then name, then type. The Parcel constructor reads in the same
        // order.
        dest.writeLong(this.id);
        dest.writeString(this.labelName);
        dest.writeString(this.labelType);
    }

    public LabelInfo() {
    }

    protected LabelInfo(Parcel in) {
        this.id = in.readLong();
        this.labelName = in.readString();
        this.labelType = in.readString();
    }

    public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel source) {
            return new LabelInfo(source);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };

    /**
     * labelName and labelType are put into the map even when null, and id only when above 0. For
     * example, id 0, name "Home" and type HOME give two keys, while id 12 adds a third key, id,
     * with value 12.
     */
    public String toAddOrUpdateLabelJson() {
        Map<String, Object> params = Maps.newHashMap();
        params.put("labelName", labelName);
        params.put("labelType", labelType);
        if (id > 0) {
            params.put("id", id);
        }
        return GsonUtil.toJson(params);
    }
}
