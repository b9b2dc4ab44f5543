package com.b2c1919.app.model.entity;

/**
 * An OSS bucket of the init data; the one of type "global" takes uploads.
 */
public class OssBucketInfo {
    public String type;
    public String name;
}
