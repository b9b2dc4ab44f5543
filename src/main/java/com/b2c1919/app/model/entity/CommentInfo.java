/*
 * One user review with avatar, nickname, text, a long time value, score, image list and brand,
 * made Parcelable. writeToParcel and the Parcel constructor visit the seven fields in declaration
 * order, and CREATOR builds instances through that constructor.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentInfo implements Parcelable {
    public String avatar;
    public String nickname;
    public String evaluationContent;
    public long evaluateTime;
    public int score;
    public List<String> evaluationImages;
    public String brand;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.evaluationContent);
        dest.writeLong(this.evaluateTime);
        dest.writeInt(this.score);
        // writeStringList accepts a null list and createStringArrayList then returns null, so
        // evaluationImages can be null after a round trip as well as before it.
        dest.writeStringList(this.evaluationImages);
        dest.writeString(this.brand);
    }

    public CommentInfo() {
    }

    protected CommentInfo(Parcel in) {
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.evaluationContent = in.readString();
        // evaluateTime is read with readLong and score with readInt, matching their writes;
        // reading the time as an int would misalign every later field.
        this.evaluateTime = in.readLong();
        this.score = in.readInt();
        this.evaluationImages = in.createStringArrayList();
        this.brand = in.readString();
    }

    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}
