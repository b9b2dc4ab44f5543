/*
 * Two lists of DepotGift entries, under defaultDepotGift and defaultSCDepotGift, each entry a gift
 * record with ids and descriptive strings.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class CartGiftInfo {
    public List<DepotGift> defaultDepotGift;
    public List<DepotGift> defaultSCDepotGift;

    public static class DepotGift {
        /**
         * id is a primitive long that defaults to 0, while itemId and giftProductId are boxed and
         * stay null when absent.
         */
        public long id;
        public Long itemId;//	产品id
        public Long giftProductId;//	赠品id
        public String giftType;//	赠品活动类型
        public String type;//	赠品活动类型描述
        public String giftDesc;//	赠品活动描述
        public String introduction;//	赠品介绍
    }
}
