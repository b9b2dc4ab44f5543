/*
 * Describes a product together with its selectable fields and a dictionary of keyed entries, and
 * parcels the whole tree. The outer writeToParcel sends the scalar fields first, then both lists
 * with writeList, which writes each entry with its class so that FieldsEntity and DictionaryEntity
 * are rebuilt through their own CREATORs. FieldsEntity pairs a field name with its string values.
 * DictionaryEntity repeats productId, logo, stock and finalPrice under a key.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductFields implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeString(this.logo);
        dest.writeInt(this.stock);
        dest.writeInt(this.finalPrice);
        // writeList records each element's type before the element, so the reader does not need
        // the element class in advance. A null list is written as a count of -1.
        dest.writeList(this.fields);
        dest.writeList(this.dictionary);
    }

    public ProductFields() {
    }

    protected ProductFields(Parcel in) {
        this.productId = in.readLong();
        this.logo = in.readString();
        this.stock = in.readInt();
        this.finalPrice = in.readInt();
        // A fresh ArrayList is created before readList fills it. As a result, a list written as
        // null comes back empty, not null.
        this.fields = new ArrayList<FieldsEntity>();
        in.readList(this.fields, FieldsEntity.class.getClassLoader());
        this.dictionary = new ArrayList<DictionaryEntity>();
        in.readList(this.dictionary, DictionaryEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductFields> CREATOR = new Parcelable.Creator<ProductFields>() {
        @Override
        public ProductFields createFromParcel(Parcel source) {
            return new ProductFields(source);
        }

        @Override
        public ProductFields[] newArray(int size) {
            return new ProductFields[size];
        }
    };

    /**
     * These fields are declared after CREATOR. Their position in the class has no effect; only the
     * sequence inside writeToParcel and the Parcel constructor matters.
     */
    public long productId;
    public String logo;
    public int stock;
    public int finalPrice;
    public List<FieldsEntity> fields;
    public List<DictionaryEntity> dictionary;

    public static class FieldsEntity implements Parcelable {
        public String field;
        public List<String> values;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.field);
            // writeStringList keeps a null values list distinct from an empty one, and
            // createStringArrayList returns null or a new ArrayList to match.
            dest.writeStringList(this.values);
        }

        public FieldsEntity() {
        }

        protected FieldsEntity(Parcel in) {
            this.field = in.readString();
            this.values = in.createStringArrayList();
        }

        public static final Parcelable.Creator<FieldsEntity> CREATOR = new Parcelable.Creator<FieldsEntity>() {
            @Override
            public FieldsEntity createFromParcel(Parcel source) {
                return new FieldsEntity(source);
            }

            @Override
            public FieldsEntity[] newArray(int size) {
                return new FieldsEntity[size];
            }
        };
    }

    public static class DictionaryEntity implements Parcelable {
        public String key;
        public long productId;
        public String logo;
        public int stock;
        public int finalPrice;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // key is written first, so the constructor must read it before the long productId. A
            // mismatch would read string data as numbers.
            dest.writeString(this.key);
            dest.writeLong(this.productId);
            dest.writeString(this.logo);
            dest.writeInt(this.stock);
            dest.writeInt(this.finalPrice);
        }

        public DictionaryEntity() {
        }

        protected DictionaryEntity(Parcel in) {
            this.key = in.readString();
            this.productId = in.readLong();
            this.logo = in.readString();
            this.stock = in.readInt();
            this.finalPrice = in.readInt();
        }

        public static final Parcelable.Creator<DictionaryEntity> CREATOR = new Parcelable.Creator<DictionaryEntity>() {
            @Override
            public DictionaryEntity createFromParcel(Parcel source) {
                return new DictionaryEntity(source);
            }

            @Override
            public DictionaryEntity[] newArray(int size) {
                return new DictionaryEntity[size];
            }
        };
    }
}
