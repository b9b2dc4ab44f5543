package com.b2c1919.app.im.entity;

public class Agent extends User {

    private String comments;

    public Agent(String id, String name, String icon) {
        super();
        this.setId(id);
        this.setName(name);
        this.setIcon(icon);
    }

    /**
     * Sets id, name and icon through User's setters, the same as the three-argument form. Comments
     * stay null unless this form or setComments is used.
     */
    public Agent(String id, String name, String icon, String comments) {
        super();
        this.setId(id);
        this.setName(name);
        this.setIcon(icon);
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


}
