/*
 * Holds a signed-in user's profile, order counters and payment-related status as public fields and
 * moves them between Android components through a Parcel. writeToParcel and the protected Parcel
 * constructor form one fixed sequence: each write has a matching read at the same position and of
 * the same type. Adding a field therefore means placing its write and its read at the same point
 * in both. The parcel order is not the declaration order: memberId and noticemsg come after
 * authToken, and orderNoticeWaitingDelivery follows noticemsg rather than the other order counts.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInfo implements Parcelable {
    public long userId;//用户Id

    public String defaultPassword;//默认密码
    public int serviceRemaidNoticeCount;

    public String mobile;//电话
    public long id;//客户id
    public String avatar;//头像
    public String nickname;//昵称
    public String levelText;//用户级别
    public int level;//级别
    public String username;//用户名
    public long memberId;
    public String localCity;

    public long birthday;
    public GenderEnum sex;//性别
    public String token;
    public String channelCode;
    // 订单提醒
    public int orderNoticeWaitingPay;//待付款
    public int orderNoticeWaitingDelivery;//待配送
    public int orderNoticeWaitingReceived;//待收货
    public int orderNoticeWaitingComments;//待评论
    public int orderNoticeAfterSale;//售后

    public List<ProductInfo> recommended; // 商品推荐列表
    public int page;

    public boolean enableHandPassword; //是否启用了手势密码

    public int remaidNoticeCount; // 提醒数量

    public int couponQuantity; //优惠券个数

    public String authToken;


    /**
     * Prefers id when it is positive and falls back to userId otherwise. For example, id = 0 and
     * userId = 42 returns 42, while id = 7 returns 7 whatever userId holds.
     */
    public long getUserId() {
        if (id > 0) {
            return id;
        }
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.defaultPassword);
        dest.writeString(this.mobile);
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.levelText);
        dest.writeInt(this.level);
        dest.writeString(this.username);
        dest.writeString(this.localCity);
        dest.writeLong(this.birthday);
        // The enum is stored by its ordinal, with -1 standing for null. Reordering or inserting
        // GenderEnum constants changes which value an existing parcel maps back to.
        dest.writeInt(this.sex == null ? -1 : this.sex.ordinal());
        dest.writeString(this.token);
        dest.writeInt(this.orderNoticeWaitingPay);
        dest.writeInt(this.orderNoticeWaitingReceived);
        dest.writeInt(this.orderNoticeWaitingComments);
        dest.writeInt(this.orderNoticeAfterSale);
        // Recommended products are written as a typed list and rebuilt in the constructor with
        // ProductInfo.CREATOR.
        dest.writeTypedList(this.recommended);
        dest.writeInt(this.page);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.enableHandPassword ? (byte) 1 : (byte) 0);
        dest.writeInt(this.remaidNoticeCount);
        dest.writeString(this.authToken);
        dest.writeLong(memberId);
        dest.writeStringList(noticemsg);
        // This is written after noticemsg, so its read must stay after createStringArrayList in
        // the constructor.
        dest.writeInt(this.orderNoticeWaitingDelivery);
        dest.writeByte(this.showWhiteBar ? (byte) 1 : (byte) 0);
        dest.writeInt(this.whiteBarRemainAmount);
        dest.writeInt(this.walletRemainAmount);
        dest.writeString(this.accountStatus);
        dest.writeInt(this.couponQuantity);
        dest.writeString(this.channelCode);
    }

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.userId = in.readLong();
        this.defaultPassword = in.readString();
        this.mobile = in.readString();
        this.id = in.readLong();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.levelText = in.readString();
        this.level = in.readInt();
        this.username = in.readString();
        this.localCity = in.readString();
        this.birthday = in.readLong();
        int tmpSex = in.readInt();
        this.sex = tmpSex == -1 ? null : GenderEnum.values()[tmpSex];
        this.token = in.readString();
        this.orderNoticeWaitingPay = in.readInt();
        this.orderNoticeWaitingReceived = in.readInt();
        this.orderNoticeWaitingComments = in.readInt();
        this.orderNoticeAfterSale = in.readInt();
        this.recommended = in.createTypedArrayList(ProductInfo.CREATOR);
        this.page = in.readInt();
        this.enableHandPassword = in.readByte() != 0;
        this.remaidNoticeCount = in.readInt();
        this.authToken = in.readString();
        this.memberId = in.readLong();
        this.noticemsg = in.createStringArrayList(); // 消息list
        this.orderNoticeWaitingDelivery = in.readInt();
        this.showWhiteBar = in.readByte() != 0;
        this.whiteBarRemainAmount = in.readInt();
        this.walletRemainAmount = in.readInt();
        this.accountStatus = in.readString();
        this.couponQuantity = in.readInt();
        this.channelCode = in.readString();
    }

    /**
     * Used by the platform to rebuild a UserInfo from a Parcel through the protected constructor,
     * and to allocate arrays of it.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public List<String> noticemsg;// 消息list

    public boolean showWhiteBar;
    public int whiteBarRemainAmount; //就是用户的总金额。
    public int walletRemainAmount;//钱包余额

    public String accountStatus;// friend 是用户没有申请过  pass 用户通过白条审核  pending 用户正在白条审核  invalid无效

}
