/*
 * Plain bean holding a chat participant's id, name and avatar url as strings, each read and
 * written through its own getter and setter with no checks.
 */
package com.b2c1919.app.im.entity;

/**
 * A chat participant: its id, display name and avatar url.
 */
public class User {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
