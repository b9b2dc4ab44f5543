/*
 * Gives the chat message type Parcelable support: writeToParcel writes content as one string, and
 * the Parcel constructor reads it back in the same order. CREATOR is what Android uses to rebuild
 * instances.
 */
package com.b2c1919.app.im.entity;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * The customer service system's own chat message type, registered with the chat kit; content is
 * its text.
 */
public class EliteMessage extends MessageContent {
    private String content;

    public EliteMessage(String content) {
        this.content = content;
    }

    protected EliteMessage(Parcel in) {
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    /**
     * This must be a public static field named CREATOR for Android to unparcel the type; newArray
     * only allocates an array, which holds nulls.
     */
    public static final Creator<EliteMessage> CREATOR = new Creator<EliteMessage>() {
        @Override
        public EliteMessage createFromParcel(Parcel source) {
            return new EliteMessage(source);
        }

        @Override
        public EliteMessage[] newArray(int size) {
            return new EliteMessage[size];
        }
    };
}
