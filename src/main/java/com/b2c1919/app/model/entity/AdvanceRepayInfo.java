package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * The white-bar bills that can be repaid early.
 */
public class AdvanceRepayInfo {
    public int billNumber;  //账单数目
    public List<BillItemInfo> billInfos;

    public static class BillItemInfo {
        public long id;
        public String name;    //账单名
        public long orderingDate;  //下账日
        public int remainPeriod;   //剩余期数
    }
}
