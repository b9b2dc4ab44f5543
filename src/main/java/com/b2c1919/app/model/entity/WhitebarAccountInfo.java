/*
 * Plain holder, not Parcelable, for the instalment account summary, its repayment status and its
 * card account details.
 */
package com.b2c1919.app.model.entity;

public class WhitebarAccountInfo {

    public long remainAmount;  //剩余总还款金额
    public boolean haveOverdue;  //是否有逾期欠款
    public long nowPeriodRepayAmount;    //当前期剩余还款金额
    public long totalAmount; //总金额
    public int billNumber;  //账单数目
    public long repayDate;  //最近还款时间
    public RepaySatus repaySatus;

    public enum RepaySatus{
        not_repay,
        repaying,
        have_repay,
    }

    /**
     * This is a non-static inner class, so each AccountInfo needs an enclosing WhitebarAccountInfo
     * instance to be created.
     */
    public class AccountInfo{
        public String userName;
        public String cardNo;
        public String status;
        public String reservedPhone;
    }

    public AccountInfo accountInfo;

}
