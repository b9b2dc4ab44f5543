// Stands in for the backend's cart, checkout, payment, order and after-sales calls (Alipay/WeChat payments are created but never paid here).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Shop.Fail;
import server.Shop.User;
import server.ShopServer.Call;

import static server.Shop.MINUTE;
import static server.Shop.PAY_TIME;
import static server.Shop.arr;
import static server.Shop.bool;
import static server.Shop.dbl;
import static server.Shop.has;
import static server.Shop.lng;
import static server.Shop.o;
import static server.Shop.page;
import static server.Shop.str;

final class OrderApi {

    /** The cashier calls: path and the way each one pays. */
    private static final String[][] PAYMENTS = {
            {"/api/order/ali", "alipay"}, {"/order/create/alipay/order", "alipay"}, {"/order/create/alipay/order/new", "alipay"},
            {"/order/create/kill/alipay/order", "alipay"}, {"/order/repay/alipay", "alipay"},
            {"/api/order/wx", "wechatpay"}, {"/order/create/wxorder", "wechatpay"}, {"/order/create/wxorder/kill", "wechatpay"},
            {"/order/repay/weixin", "wechatpay"},
            {"/api/order/whitebar", "whitebar+alipay"}, {"/api/order/kuaihe/alipay/do", "whitebar+alipay"},
            {"/order/whitebar/alipay/do", "whitebar+alipay"}, {"/order/whitebar/alipay/do/kill", "whitebar+alipay"},
            {"/order/repay/whitebar/alipay/do", "whitebar+alipay"},
            {"/api/order/kuaihe/wx/do", "whitebar+wechatpay"}, {"/order/whitebar/wxpay/do", "whitebar+wechatpay"},
            {"/order/whitebar/wxpay/do/kill", "whitebar+wechatpay"}, {"/order/repay/whitebar/weixin/do", "whitebar+wechatpay"},
            {"/api/order/cod", "cod"}, {"/order/create/cod/order", "cod"}, {"/order/create/cod/order/kill", "cod"}, {"/order/repay/cod", "cod"},
            {"/api/order/balance", "balance"}, {"/order/create/balance/order", "balance"},
            {"/order/create/balance/order/kill", "balance"}, {"/order/repay/balance", "balance"},
            {"/api/order/free", "free"}, {"/order/create/free/order", "free"}, {"/order/create/free/order/kill", "free"},
            {"/order/whitebar/pay", "whitebar"}};

    /** The order lists: path and the states each one shows (none: all). */
    private static final String[][] LISTS = {
            {"/order/list/all"}, {"/order/list/not/payment", "pre_order"}, {"/order/list/waiting/delivery", "ordering"},
            {"/order/list/delivery", "delivered"}, {"/order/list/comments", "received"},
            {"/order/list/refund", "apply_return", "sales_returning", "turn_down", "refunded"}};

    private static final Map<String, String> STATE_TEXT = new LinkedHashMap<>();

    static {
        String[] texts = {"pre_order", "待付款", "ordering", "待配送", "delivered", "配送中", "received", "待评价", "finished", "已完成",
                "canceled", "已取消", "expired", "已关闭", "apply_return", "退货审核中", "sales_returning", "退货中",
                "turn_down", "退货被驳回", "refunded", "已退款"};
        for (int i = 0; i < texts.length; i += 2) {
            STATE_TEXT.put(texts[i], texts[i + 1]);
        }
    }

    static void register(ShopServer s) {
        // the mall's server cart
        s.on("/pi/cart/new/load/all", c -> cart(c, c.user()));
        s.on("/pi/cart/new/load/number", c -> {
            User u = c.optUser();
            return o("code", 0, "refresh", false, "allAmount", u == null ? 0 : count(u));
        });
        s.on("/pi/cart/new/add", c -> {
            User u = c.user();
            JsonObject p = c.shop.productByCode(c.s("productCode"));
            int qty = Math.min(99, u.cart.getOrDefault(str(p, "productCode"), 0) + (int) c.l("quantity"));
            u.cart.put(str(p, "productCode"), qty);
            boolean short_ = qty > lng(p, "stock");
            return o("code", short_ ? 20 : 0, "msg", short_ ? "库存不足" : "", "amount", qty, "allAmount", count(u));
        });
        s.on("/pi/cart/new/set", c -> {
            User u = c.user();
            JsonObject p = c.shop.productByCode(c.s("productCode"));
            int qty = (int) c.l("quantity");
            if (qty <= 0) {
                u.cart.remove(str(p, "productCode"));
            } else {
                u.cart.put(str(p, "productCode"), Math.min(99, qty));
            }
            boolean short_ = qty > lng(p, "stock");
            return o("code", short_ ? 20 : 0, "msg", short_ ? "库存不足" : "", "refresh", false, "amount", Math.max(0, qty),
                    "allAmount", count(u));
        });
        s.on("/pi/cart/new/del", c -> {
            User u = c.user();
            String code = c.s("productCode");
            int qty = u.cart.getOrDefault(code, 0) - (int) c.l("quantity");
            if (qty <= 0) u.cart.remove(code);
            else u.cart.put(code, qty);
            return o("code", 0, "refresh", false, "amount", Math.max(0, qty), "allAmount", count(u));
        });
        s.on("/pi/cart/new/batchdel", c -> {
            User u = c.user();
            JsonObject groups = new JsonObject();
            for (JsonElement e : c.a("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = c.shop.productByCode(str(item, "productCode"));
                int qty = u.cart.getOrDefault(str(p, "productCode"), 0);
                String key = group(c, p, qty);
                if (!groups.has(key)) groups.add(key, new JsonArray());
                groups.getAsJsonArray(key).add(lng(p, "id"));
                if (qty - lng(item, "amount") <= 0) u.cart.remove(str(p, "productCode"));
                else u.cart.put(str(p, "productCode"), qty - (int) lng(item, "amount"));
            }
            return o("allAmount", count(u), "items", groups);
        });
        s.on("/pi/check/limit/product", c -> {
            for (JsonElement e : c.a("products")) {
                JsonObject p = c.shop.product(lng(e.getAsJsonObject(), "productId"));
                if (lng(e.getAsJsonObject(), "quantity") > lng(p, "stock")) {
                    throw new Fail(2003, str(p, "name") + " 库存不足");
                }
            }
            return null;
        });
        s.on("/pi/query/cart/common/activity", c -> o("defaultDepotGift", arr(), "defaultSCDepotGift", arr()));

        // checkout
        s.on("/api/order/preview", c -> c.body.has("purchasedProducts") ? legacyPreview(c, lines(c, c.a("purchasedProducts")), c.l("depotId"))
                : kuaihePreview(c));
        s.on("/api/order/preview/mall", c -> c.body.has("purchasedProducts") ? legacyPreview(c, lines(c, c.a("purchasedProducts")), 0)
                : mallPreview(c));
        s.on("/order/preview", c -> legacyPreview(c, lines(c, c.a("purchasedProducts")), 0));
        s.on("/order/kill/preview", c -> legacyPreview(c, lines(c, c.o("seckillProduct") == null ? arr() : arr(c.o("seckillProduct"))), 0));
        s.on("/api/order/preview/seckill", c -> {
            User u = c.user();
            JsonObject sk = seckill(c.shop, c.l("seckillItemId"));
            JsonObject line = line(c.shop, c.shop.product(lng(sk, "productId")), (int) c.l("seckillQuantity"), 0);
            line.addProperty("finalPrice", lng(sk, "seckillPrice"));
            JsonObject warehouse = c.shop.warehouse(c.ql("cityId"));
            return o("products", arr(orderProduct(line)), "address", defaultAddress(c, u, c.l("addressId")),
                    "amount", lng(line, "finalPrice") * lng(line, "quantity"), "quantity", lng(line, "quantity"),
                    "emallDeliversTime", "预计2天内送达", "paymentWays", arr("onlinePay", "cod"),
                    "warehouseName", str(warehouse, "depotName"), "warehouseCode", str(warehouse, "depotCode"),
                    "remainingTime", Math.max(0, lng(CatalogApi.seckillProduct(c.shop, sk, u), "residueEnd")));
        });
        s.on("/api/order/ordring/mall", OrderApi::ordringMall);
        s.on("/api/order/ordring/kuaihe", c -> {
            User u = c.user();
            if (c.a("selfSupportOrders").size() == 0) {
                throw new Fail(3003, "请选择商品");
            }
            JsonObject self = c.a("selfSupportOrders").get(0).getAsJsonObject();
            JsonObject depot = c.shop.depotByCode(str(self, "depotCode"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : self.getAsJsonArray("products")) {
                lines.add(line(c.shop, c.shop.productByCode(str(e.getAsJsonObject(), "productCode")),
                        (int) lng(e.getAsJsonObject(), "quantity"), lng(depot, "depotId")));
            }
            JsonObject answer = ordering(c, u, "kuaihe", lines, depot, "cod".equals(str(self, "paymentWay")));
            c.shop.orders.get(c.shop.orders.size() - 1).addProperty("selfTake", "self_pick_up".equals(str(self, "deliveryMethod")));
            if (bool(self, "appointment") && !str(self, "appointmentTime").isEmpty()) {
                c.shop.orders.get(c.shop.orders.size() - 1).addProperty("expectDeliveryDate", LocalDateTime.parse(
                        str(self, "appointmentTime").replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            return answer;
        });
        s.on("/api/order/ordring/seckill", c -> {
            User u = c.user();
            JsonObject sk = seckill(c.shop, c.l("seckillItemId"));
            int qty = (int) c.l("seckillQuantity");
            if (lng(sk, "total") - lng(sk, "_sold") < qty) {
                throw new Fail(3666, "秒杀商品已抢光");
            }
            JsonObject line = line(c.shop, c.shop.product(lng(sk, "productId")), qty, 0);
            line.addProperty("finalPrice", lng(sk, "seckillPrice"));
            JsonObject answer = ordering(c, u, "seckill", Arrays.asList(line), null, "cod".equals(c.s("paymentWay")));
            sk.addProperty("_sold", lng(sk, "_sold") + qty);
            return answer;
        });
        s.on("/order/delivery/time", c -> o("minTime", 30, "nowTime", c.shop.now(), "deliveryStartTime", "09:00",
                "deliveryEndTime", "22:00", "deliveryDateNum", 2));
        s.on("/api/order/conditions", OrderApi::promotion);
        s.on("/order/query/promotion", OrderApi::promotion);

        // cashier
        s.on("/api/order/paying", c -> {
            User u = c.user();
            JsonObject order = payable(u, c.shop, c.l("id"));
            // white bar is offered to every user: the cashier checks the account when it is chosen
            JsonArray ways = arr("alipay", "wechatpay", "balance", "cod", "whitebar");
            return o("id", lng(order, "id"), "orderType", "kuaihe".equals(str(order, "orderType")) ? "KUAIHE" : "MALL",
                    "remainTimes", Math.max(0, lng(order, "orderExpire") - c.shop.now()), "payableAmount", lng(order, "payAmount"),
                    "whiteBarPeriods", c.shop.whiteBarPeriods(lng(order, "payAmount")), "paymentWays", ways);
        });
        for (String[] p : PAYMENTS) {
            s.on(p[0], c -> pay(c, p[1]));
        }
        s.on("/order/query/order/status", c -> {
            c.user();
            JsonObject payment = c.shop.payments.get(c.s("paymentCode"));
            // an order booked at checkout (cash on delivery, nothing to pay) comes without a payment code
            boolean booked = payment == null && !has(c.body, "paymentCode") && "cod".equals(c.s("paymentWay"));
            if (payment == null && !booked) {
                throw new Fail(3102, "支付单不存在");
            }
            boolean done = booked || bool(payment, "paid") || "cod".equals(str(payment, "way"));
            return o("success", done, "message", done ? "支付成功" : "订单尚未支付", "enableShare", false,
                    "paymentType", c.body.has("paymentWay") ? c.s("paymentWay") : str(payment, "way"));
        });

        // orders
        for (String[] l : LISTS) {
            s.on(l[0], c -> {
                List<String> states = Arrays.asList(l).subList(1, l.length);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject order : c.shop.orders(c.user())) {
                    if (states.isEmpty() || states.contains(str(order, "state"))) list.add(order(c.shop, order));
                }
                return page(list, c.page(), c.pageSize(10));
            });
        }
        s.on("/api/order/detail", c -> order(c.shop, find(c.user(), c.shop, c.l("id"))));
        s.on("/order/cancel/order", c -> {
            User u = c.user();
            JsonObject order = find(u, c.shop, c.l("id"));
            if (!Arrays.asList("pre_order", "ordering").contains(str(order, "state"))) {
                throw new Fail(3103, "该订单不能取消");
            }
            refundMoney(c.shop, u, order, lng(order, "payAmount"));
            c.shop.release(order);
            order.addProperty("state", "canceled");
            return null;
        });
        s.on("/order/delete/order", c -> {
            JsonObject order = find(c.user(), c.shop, c.l("id"));
            if (!Arrays.asList("canceled", "expired", "received", "finished", "refunded").contains(str(order, "state"))) {
                throw new Fail(3104, "该订单不能删除");
            }
            order.addProperty("_deleted", true);
            return null;
        });
        s.on("/order/confirm/receipt", c -> {
            JsonObject order = find(c.user(), c.shop, c.l("id"));
            if (!Arrays.asList("ordering", "delivered").contains(str(order, "state"))) {
                throw new Fail(3105, "该订单不能确认收货");
            }
            order.addProperty("state", "received");
            order.addProperty("receiveDate", c.shop.now());
            return null;
        });
        s.on("/order/comments", c -> {
            User u = c.user();
            JsonObject order = find(u, c.shop, c.l("orderId"));
            if (!"received".equals(str(order, "state"))) {
                throw new Fail(3106, "该订单不能评价");
            }
            for (JsonElement e : c.a("productComments")) {
                JsonObject pc = e.getAsJsonObject();
                JsonElement pictures = pc.get("pictures");
                c.shop.comment(lng(pc, "productId"), str(u.info, "nickname"), (int) Math.max(10, Math.min(50, lng(pc, "productScore"))),
                        str(pc, "content"), c.shop.now(), pictures != null && pictures.isJsonArray() ? pictures.getAsJsonArray() : null);
            }
            order.addProperty("state", "finished");
            return null;
        });
        s.on("/order/share/callback", c -> {
            find(c.user(), c.shop, c.l("orderId"));
            return null;
        });

        // after sales: one record per return, answered by both the old and the new refund screens
        s.on("/order/refund/apply/detail", c -> {
            User u = c.user();
            JsonObject order = find(u, c.shop, c.l("orderId"));
            JsonArray products = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                products.add(o("id", lng(item, "id"), "logo", str(item, "logo"), "name", str(item, "name"),
                        "finalPrice", lng(item, "finalPrice"), "quantity", lng(item, "quantity"), "productId", lng(item, "productId"),
                        "type", "normal"));
            }
            return o("reasons", c.shop.seed.get("refundReasons"), "orderCode", str(order, "orderCode"), "freight", lng(order, "freight"),
                    "freeAmount", lng(order, "couponAmount"), "orderAmount", lng(order, "payAmount"), "bankcardInfo", u.bankcard,
                    "canRefundSource", Arrays.asList("balance", "whitebar").contains(str(order, "paymentWay")),
                    "consigneeName", str(order, "consigneeName"), "consigneeMobile", str(order, "consigneeMobile"),
                    "returnableProducts", products, "paymentWay", has(order, "paymentWay") ? str(order, "paymentWay") : "UNKNOWN",
                    "orderType", str(order, "orderType"));
        });
        s.on("/order/refund/apply", c -> {
            User u = c.user();
            JsonObject order = find(u, c.shop, c.l("orderId"));
            List<long[]> items = new ArrayList<>();
            for (JsonElement e : c.a("returnItems")) {
                items.add(new long[]{lng(e.getAsJsonObject(), "itemId"), lng(e.getAsJsonObject(), "quantity")});
            }
            apply(c, u, order, items, c.s("refundReason"), c.s("refundWay"), "third_express", "RETURNS_AND_REFUNDS",
                    c.a("pictures"), c.o("bankcardInfo"));
            return null;
        });
        s.on("/api/get/refundorder", c -> {
            User u = c.user();
            JsonObject order = find(u, c.shop, c.l("orderId"));
            JsonObject card = u.bankcard == null ? new JsonObject() : u.bankcard;
            boolean source = Arrays.asList("balance", "whitebar").contains(str(order, "paymentWay"));
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                items.add(o("id", lng(item, "id"), "productCode", str(item, "centerId"), "productName", str(item, "name"),
                        "logo", str(item, "logo"), "finalPrice", lng(item, "finalPrice"), "quantity", lng(item, "quantity"), "freeAmount", 0));
            }
            return o("refundWays", source ? "source" : "bank", "refundWaysName", source ? "原路返回" : "银行卡",
                    "bankName", str(card, "bankName"), "subsidiaryBankName", str(card, "subsidiaryBankName"),
                    "cardNumber", str(card, "cardNumber"), "accountName", str(card, "accountName"),
                    "refundReasons", c.shop.seed.get("refundReasons"), "items", items);
        });
        s.on("/api/get/refundorder/sub", c -> {
            User u = c.user();
            JsonObject order = find(u, c.shop, c.l("orderId"));
            List<long[]> items = new ArrayList<>();
            for (JsonElement e : c.a("itemIds")) {
                for (JsonElement i : order.getAsJsonArray("items")) {
                    if (lng(i.getAsJsonObject(), "id") == e.getAsLong()) {
                        items.add(new long[]{e.getAsLong(), lng(i.getAsJsonObject(), "quantity")});
                    }
                }
            }
            String require = "waiting_receive".equals(c.s("refundState")) ? "REFUND" : c.s("orderReturnRequire");
            JsonObject refund = apply(c, u, order, items, c.s("refundReason"), c.s("refundWays"), c.s("returnWay"), require,
                    c.a("images"), c.o("bankcardInfo"));
            return o("refundWays", str(refund, "refundWays"), "refundReasons", c.shop.seed.get("refundReasons"), "items", arr());
        });
        s.on("/order/refund/detail", c -> {
            User u = c.user();
            JsonObject refund = refund(u, c.shop, c.l("returnOrderId"));
            JsonObject out = order(c.shop, find(u, c.shop, lng(refund, "orderId")));
            boolean back = bool(refund, "goodsBack");
            String state = str(refund, "returnState");
            JsonArray phases = arr(
                    o("title", "提交申请", "func", "none", "date", lng(refund, "applyTime"), "available", true),
                    o("title", "审核通过", "func", back && "PASS".equals(state) ? "improveReturnInfo" : "none",
                            "date", lng(refund, "checkTime"), "available", true, "address", str(refund, "returnAddress"),
                            "consignee", "售后服务部", "auditResultText", "审核通过"),
                    o("title", "退款完成", "func", "none", "date", lng(refund, "refundTime"), "available", "REFUND_SUCCESS".equals(state)));
            out.add("returnPhaseList", phases);
            out.addProperty("returnPhaseIndex", "REFUND_SUCCESS".equals(state) ? 2 : "CANCELED".equals(state) ? 0 : 1);
            out.addProperty("refundWay", "bank".equals(str(refund, "refundWays")) ? "bank" : "source");
            return out;
        });
        s.on("/order/refund/express", c -> express(c.shop, c.user(), c.l("returnOrderId"), c.s("expressName"), c.s("expressNumber")));
        s.on("/api/express", c -> express(c.shop, c.user(), c.l("returnId"), c.s("logisticsCompany"), c.s("logisticsCode")));
        s.on("/api/refund/detail", c -> refundDetail(c.shop, c.user(), refund(c.user(), c.shop, c.l("returnId"))));
        s.on("/api/refund/cancel", c -> {
            User u = c.user();
            JsonObject refund = refund(u, c.shop, c.l("returnId"));
            if (!Arrays.asList("TO_AUDIT", "PASS").contains(str(refund, "returnState"))) {
                throw new Fail(3203, "该退货单不能取消");
            }
            refund.addProperty("returnState", "CANCELED");
            JsonObject order = find(u, c.shop, lng(refund, "orderId"));
            order.addProperty("state", str(order, "_stateBeforeReturn"));
            order.addProperty("haveReturned", false);
            for (JsonElement e : order.getAsJsonArray("items")) {
                e.getAsJsonObject().addProperty("isReturns", false);
            }
            return refundDetail(c.shop, u, refund);
        });
        s.on("/order/delete/return/order", c -> {
            JsonObject refund = refund(c.user(), c.shop, c.l("id"));
            if (!Arrays.asList("REFUND_SUCCESS", "CANCELED").contains(str(refund, "returnState"))) {
                throw new Fail(3204, "该退货单不能删除");
            }
            refund.addProperty("_deleted", true);
            if ("REFUND_SUCCESS".equals(str(refund, "returnState"))) {
                // a refunded order's card is its return's (查看进度, 删除): it goes with the return
                find(c.user(), c.shop, lng(refund, "orderId")).addProperty("_deleted", true);
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- cart

    static int count(User u) {
        int n = 0;
        for (int q : u.cart.values()) n += q;
        return n;
    }

    /** The cart group a product falls in: its vendor (other_<vendorId>, which the settle hands on as a vendor order), the chosen depot, the central warehouse, or out of stock. */
    static String group(Call c, JsonObject p, int qty) {
        long depotId = c.ql("depotId");
        if (has(p, "vendorId")) return "other_" + str(p, "vendorId");
        if (depotId > 0 && c.shop.depotStock(p, depotId) >= qty && qty > 0) return "depot";
        if (lng(p, "stock") > 0) return "warehouse";
        return "TYPE_OUT_STOCK";
    }

    static JsonObject cart(Call c, User u) {
        JsonObject items = new JsonObject();
        long depotId = c.ql("depotId");
        JsonObject depot = c.shop.depot(depotId);
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            JsonObject p = c.shop.productByCode(e.getKey());
            String key = group(c, p, e.getValue());
            if (!items.has(key)) {
                JsonObject cart = o("type", key, "products", arr(), "isSelected", true);
                if (has(p, "vendorId")) {
                    JsonObject v = c.shop.vendor(str(p, "vendorId"), u);
                    cart.addProperty("vendorId", str(p, "vendorId"));
                    cart.addProperty("title", str(v, "vendorName"));
                    cart.addProperty("logo", str(v, "logo"));
                    cart.addProperty("arrivedTime", "预计3天内送达");
                } else if ("depot".equals(key)) {
                    cart.addProperty("title", str(depot, "depotName"));
                    cart.addProperty("arrivedTime", "预计" + lng(depot, "predictTime") + "分钟送达");
                } else {
                    cart.addProperty("title", "warehouse".equals(key) ? "中心仓发货" : "到货提醒");
                    cart.addProperty("arrivedTime", "warehouse".equals(key) ? "预计2天内送达" : "");
                }
                items.add(key, cart);
            }
            JsonObject info = c.shop.productInfo(p, "depot".equals(key) ? depotId : 0, u);
            info.addProperty("amount", e.getValue());
            info.addProperty("count", e.getValue());
            info.addProperty("quantity", e.getValue());
            info.addProperty("isSelected", !"TYPE_OUT_STOCK".equals(key));
            items.getAsJsonObject(key).getAsJsonArray("products").add(info);
        }
        return o("code", 0, "msg", "", "refresh", false, "items", items, "allAmount", count(u), "amount", 0);
    }

    // ---------------------------------------------------------------- checkout

    /** One order line: the product at its price, taken from the depot (depotId > 0) or the central stock. */
    static JsonObject line(Shop shop, JsonObject p, int qty, long depotId) {
        if (qty <= 0) {
            throw new Fail(3001, "商品数量不正确");
        }
        int stock = depotId > 0 ? shop.depotStock(p, depotId) : (int) lng(p, "stock");
        String logo = "/img/" + str(p, "productCode").toLowerCase() + ".png";
        return o("id", shop.id(), "productId", lng(p, "id"), "centerId", str(p, "productCode"), "name", str(p, "name"),
                "logo", logo, "finalPrice", lng(p, "finalPrice"), "marketPrice", lng(p, "marketPrice"), "quantity", qty,
                "stock", stock, "type", "normal", "isReturns", false, "_from", depotId > 0 ? "depot" : "stock");
    }

    static List<JsonObject> lines(Call c, JsonArray products) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject x = e.getAsJsonObject();
            list.add(line(c.shop, c.shop.product(lng(x, "id")), (int) lng(x, "quantity"), 0));
        }
        return list;
    }

    static JsonObject orderProduct(JsonObject line) {
        return o("productName", str(line, "name"), "productCode", str(line, "centerId"), "logo", str(line, "logo"),
                "finalPrice", lng(line, "finalPrice"), "marketPrice", lng(line, "marketPrice"), "quantity", lng(line, "quantity"),
                "purchaseQuantity", lng(line, "quantity"), "stock", lng(line, "stock"),
                "hasStock", lng(line, "stock") >= lng(line, "quantity"), "weight", 0);
    }

    static long goods(List<JsonObject> lines) {
        long sum = 0;
        for (JsonObject l : lines) sum += lng(l, "finalPrice") * lng(l, "quantity");
        return sum;
    }

    static long freight(Shop shop, long goods) {
        JsonObject f = shop.seed.getAsJsonObject("freight");
        return goods == 0 || goods >= lng(f, "freeLimit") ? 0 : lng(f, "amount");
    }

    /** The user's unused coupons that fit these lines; self = coupons bound to a category or to the order type. */
    static List<JsonObject> usable(Shop shop, User u, List<JsonObject> lines, String orderType, boolean self) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject code : u.coupons) {
            JsonObject coupon = shop.coupon(lng(code, "couponId"));
            boolean bound = lng(coupon, "categoryId") > 0 || !"ALL".equals(str(coupon, "orderTypeLimit"));
            long base = 0;
            for (JsonObject l : lines) {
                if (lng(coupon, "categoryId") == 0 || lng(coupon, "categoryId") == lng(shop.product(lng(l, "productId")), "categoryId")) {
                    base += lng(l, "finalPrice") * lng(l, "quantity");
                }
            }
            if (bound == self && "unused".equals(shop.couponState(code)) && base > 0 && base >= lng(coupon, "orderAmountLimit")
                    && ("ALL".equals(str(coupon, "orderTypeLimit")) || str(coupon, "orderTypeLimit").equalsIgnoreCase(orderType))) {
                list.add(code);
            }
        }
        return list;
    }

    static JsonObject orderCoupon(Shop shop, JsonObject code) {
        JsonObject coupon = shop.coupon(lng(code, "couponId"));
        return o("couponCodeId", lng(code, "couponCodeId"), "title", str(coupon, "couponName"), "couponAmount", lng(coupon, "couponAmount"),
                "amountLimit", lng(coupon, "orderAmountLimit"), "logo", str(coupon, "icon"), "limitDescription", str(coupon, "introduction"));
    }

    static JsonArray orderCoupons(Shop shop, List<JsonObject> codes) {
        JsonArray list = new JsonArray();
        for (JsonObject code : codes) list.add(orderCoupon(shop, code));
        return list;
    }

    /** The coupon the user picked (by code id, when its use flag is on), if it fits. */
    static JsonObject chosen(List<JsonObject> usable, long codeId, boolean use) {
        for (JsonObject code : usable) {
            if (use && lng(code, "couponCodeId") == codeId) return code;
        }
        return null;
    }

    static long couponAmount(Shop shop, JsonObject... codes) {
        long sum = 0;
        for (JsonObject code : codes) {
            if (code != null) sum += lng(shop.coupon(lng(code, "couponId")), "couponAmount");
        }
        return sum;
    }

    static JsonObject defaultAddress(Call c, User u, long addressId) {
        for (JsonObject a : u.addresses) {
            if (lng(a, "id") == addressId) return AccountApi.address(c.shop, a);
        }
        for (JsonObject a : u.addresses) {
            if (addressId <= 0 && bool(a, "isDefault")) return AccountApi.address(c.shop, a);
        }
        return null;
    }

    static JsonArray deliveries() {
        return arr(o("title", "立即送达", "period", "now"), o("title", "1小时内送达", "period", "one_hour"), o("title", "今日送达", "period", "today"));
    }

    static JsonObject appointment(Shop shop) {
        return o("minTime", 30, "nowTime", shop.now(), "deliveryStartTime", "09:00", "deliveryEndTime", "22:00", "deliveryDateNum", 2);
    }

    static Object kuaihePreview(Call c) {
        User u = c.user();
        JsonObject depot = c.shop.depot(c.l("depotId"));
        if (depot == null) {
            throw new Fail(3002, "请选择配送门店");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : c.a("selfSupportProducts")) {
            JsonObject x = e.getAsJsonObject();
            lines.add(line(c.shop, c.shop.productByCode(str(x, "productCode")), (int) lng(x, "quantity"), lng(depot, "depotId")));
        }
        List<JsonObject> self = usable(c.shop, u, lines, "kuaihe", true);
        List<JsonObject> platform = usable(c.shop, u, lines, "kuaihe", false);
        JsonObject selfChosen = chosen(self, c.l("selfSupportCouponCodeId"), c.b("useSelfSupportCoupon"));
        JsonObject platformChosen = chosen(platform, c.l("platformCouponCodeId"), c.b("usePlatformCoupon"));
        long goods = goods(lines);
        long freight = freight(c.shop, goods);
        JsonArray products = new JsonArray();
        int qty = 0;
        for (JsonObject l : lines) {
            products.add(orderProduct(l));
            qty += lng(l, "quantity");
        }
        JsonObject warehouse = c.shop.warehouse(lng(depot, "cityId"));
        return o("quantity", qty, "amount", Math.max(0, goods + freight - couponAmount(c.shop, selfChosen, platformChosen)),
                "depotName", str(depot, "depotName"), "depotCode", str(depot, "depotCode"), "products", products, "promotions", arr(),
                "appointmentDelivery", appointment(c.shop), "emallDeliversTime", "预计" + lng(depot, "predictTime") + "分钟送达",
                "deliveriesTime", deliveries(), "freightAmount", freight,
                "freightAmountLimit", lng(c.shop.seed.getAsJsonObject("freight"), "freeLimit"),
                "coupons", orderCoupons(c.shop, self), "platformCoupons", orderCoupons(c.shop, platform),
                "chooseCoupon", selfChosen == null ? null : orderCoupon(c.shop, selfChosen),
                "choosePlatformCoupon", platformChosen == null ? null : orderCoupon(c.shop, platformChosen),
                "notHaveGiftOrderPros", arr(), "address", defaultAddress(c, u, c.l("addressId")), "invoice", invoice(u),
                "warehouseName", str(warehouse, "depotName"), "warehouseCode", str(warehouse, "depotCode"),
                "paymentWays", arr("onlinePay", "cod"), "showLimit", false, "stockChannel", "NORMAL");
    }

    static JsonObject invoice(User u) {
        if (u.invoices.isEmpty()) {
            return null;
        }
        // The checkout offers the user's saved titles to pick from.
        JsonObject invoice = u.invoices.get(0).deepCopy();
        invoice.addProperty("showInvoiceButton", true);
        return invoice;
    }

    static Object mallPreview(Call c) {
        User u = c.user();
        long depotId = c.ql("depotId");
        JsonObject depot = c.shop.depot(depotId);
        JsonObject warehouse = c.shop.warehouse(c.ql("cityId"));
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> fromDepot = new ArrayList<>();
        List<JsonObject> fromWarehouse = new ArrayList<>();
        for (JsonElement e : c.a("selfSupportProducts")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject p = c.shop.productByCode(str(x, "productCode"));
            int qty = (int) lng(x, "quantity");
            boolean near = depot != null && c.shop.depotStock(p, depotId) >= qty;
            JsonObject l = line(c.shop, p, qty, near ? depotId : 0);
            (near ? fromDepot : fromWarehouse).add(l);
            all.add(l);
        }
        JsonArray depots = new JsonArray();
        for (int i = 0; i < 2; i++) {
            List<JsonObject> lines = i == 0 ? fromDepot : fromWarehouse;
            if (lines.isEmpty()) continue;
            JsonArray products = new JsonArray();
            for (JsonObject l : lines) products.add(orderProduct(l));
            JsonObject from = i == 0 ? depot : warehouse;
            depots.add(o("depotName", str(from, "depotName"), "depotCode", str(from, "depotCode"),
                    "warehouseName", str(warehouse, "depotName"), "warehouseCode", str(warehouse, "depotCode"),
                    "depotType", i == 0 ? "DEPOT" : "WAREHOUSE", "promotions", arr(), "products", products,
                    "appointmentDelivery", appointment(c.shop), "deliveriesTime", deliveries(), "stockChannel", "NORMAL",
                    "emallDeliversTime", i == 0 ? "预计" + lng(depot, "predictTime") + "分钟送达" : "预计2天内送达"));
        }
        JsonArray vendorInfos = new JsonArray();
        long vendorGoods = 0;
        int qty = 0;
        for (JsonElement e : c.a("vendorOrders")) {
            JsonObject vo = e.getAsJsonObject();
            JsonObject v = c.shop.vendor(str(vo, "vendorId"), u);
            List<JsonObject> lines = new ArrayList<>();
            JsonArray products = new JsonArray();
            for (JsonElement x : vo.getAsJsonArray("products")) {
                JsonObject l = line(c.shop, c.shop.productByCode(str(x.getAsJsonObject(), "productCode")), (int) lng(x.getAsJsonObject(), "quantity"), 0);
                lines.add(l);
                all.add(l);
                products.add(orderProduct(l));
                qty += lng(l, "quantity");
            }
            vendorGoods += goods(lines);
            vendorInfos.add(o("vendorId", str(v, "vendorId"), "vendorName", str(v, "vendorName"), "vendorLogo", str(v, "logo"),
                    "deliveryTime", "预计3天内送达", "freightAmount", 0, "freightAmountLimit", 0, "products", products,
                    "coupons", arr(), "totalQuantity", lines.stream().mapToLong(l -> lng(l, "quantity")).sum(),
                    "totalProductAmount", goods(lines)));
        }
        List<JsonObject> selfLines = new ArrayList<>(fromDepot);
        selfLines.addAll(fromWarehouse);
        List<JsonObject> self = usable(c.shop, u, selfLines, "mall", true);
        List<JsonObject> platform = usable(c.shop, u, all, "mall", false);
        JsonObject selfChosen = chosen(self, c.l("selfSupportCouponCodeId"), c.b("useSelfSupportCoupon"));
        JsonObject platformChosen = chosen(platform, c.l("platformCouponCodeId"), c.b("usePlatformCoupon"));
        long selfGoods = goods(selfLines);
        long freight = freight(c.shop, selfGoods);
        int selfQty = 0;
        for (JsonObject l : selfLines) selfQty += lng(l, "quantity");
        JsonObject selfInfo = o("paymentWays", arr("onlinePay", "cod"), "freightAmount", freight,
                "freightAmountLimit", lng(c.shop.seed.getAsJsonObject("freight"), "freeLimit"), "showLimit", false,
                "depots", depots, "coupons", orderCoupons(c.shop, self),
                "chooseCoupon", selfChosen == null ? null : orderCoupon(c.shop, selfChosen),
                "totalQuantity", selfQty, "totalProductAmount", selfGoods, "notHaveGiftOrderPros", arr());
        return o("vendorInfos", vendorInfos, "selfSupportInfo", selfLines.isEmpty() ? null : selfInfo, "address", defaultAddress(c, u, c.l("addressId")),
                "totalAmount", Math.max(0, selfGoods + vendorGoods + freight - couponAmount(c.shop, selfChosen, platformChosen)),
                "chooseCoupon", platformChosen == null ? null : orderCoupon(c.shop, platformChosen),
                "coupons", orderCoupons(c.shop, platform), "totalQuantity", qty + selfQty, "invoice", invoice(u));
    }

    /** The older preview shape (OrderPreviewInfo), for the preview calls that send purchasedProducts. */
    static Object legacyPreview(Call c, List<JsonObject> lines, long depotId) {
        User u = c.user();
        JsonArray items = new JsonArray();
        int qty = 0;
        for (JsonObject l : lines) {
            items.add(o("id", lng(l, "productId"), "productId", lng(l, "productId"), "logo", str(l, "logo"), "name", str(l, "name"),
                    "finalPrice", lng(l, "finalPrice"), "quantity", lng(l, "quantity"), "purchaseQuantity", lng(l, "quantity"),
                    "stockQuantity", lng(l, "stock"), "isReturns", true));
            qty += lng(l, "quantity");
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject code : usable(c.shop, u, lines, "mall", false)) {
            coupons.add(c.shop.couponInfo(c.shop.coupon(lng(code, "couponId")), code, u));
        }
        JsonObject depot = c.shop.depot(depotId);
        long goods = goods(lines);
        return o("orderName", lines.isEmpty() ? "" : str(lines.get(0), "name"), "quantity", qty, "amount", goods,
                "freight", freight(c.shop, goods), "couponsCount", coupons.size(), "coupons", coupons,
                "paymentTypes", arr("alipay", "wechatpay", "balance", "cod"), "invoice", invoice(u),
                "balance", lng(u.info, "walletRemainAmount"), "valid", true, "items", items,
                "address", defaultAddress(c, u, c.l("shippingAddressId")), "defaultAddress", defaultAddress(c, u, 0),
                "promotions", arr(), "expire", PAY_TIME, "depotId", depotId, "depotName", str(depot, "depotName"),
                "deliveriesTime", deliveries(), "whiteBarPeriods", c.shop.seed.get("whiteBarPeriods"),
                "appointmentDelivery", appointment(c.shop));
    }

    static JsonObject seckill(Shop shop, long id) {
        for (JsonObject sk : shop.list("seckills")) {
            if (lng(sk, "id") == id || lng(sk, "seckillProductId") == id || lng(sk, "productId") == id) return sk;
        }
        throw new Fail(2001, "秒杀商品不存在");
    }

    static Object ordringMall(Call c) {
        User u = c.user();
        List<JsonObject> lines = new ArrayList<>();
        boolean cod = false;
        JsonObject depot = null;
        for (JsonElement e : c.a("selfSupportOrders")) {
            JsonObject so = e.getAsJsonObject();
            JsonObject from = "DEPOT".equals(str(so, "depotType")) ? c.shop.depotByCode(str(so, "depotCode")) : null;
            depot = from != null ? from : depot;
            cod |= "cod".equals(str(so, "paymentWay"));
            for (JsonElement x : so.getAsJsonArray("products")) {
                lines.add(line(c.shop, c.shop.productByCode(str(x.getAsJsonObject(), "productCode")),
                        (int) lng(x.getAsJsonObject(), "quantity"), from == null ? 0 : lng(from, "depotId")));
            }
        }
        for (JsonElement e : c.a("vendorOrders")) {
            JsonObject vo = e.getAsJsonObject();
            cod |= "cod".equals(str(vo, "paymentWay"));
            for (JsonElement x : vo.getAsJsonArray("products")) {
                lines.add(line(c.shop, c.shop.productByCode(str(x.getAsJsonObject(), "productCode")), (int) lng(x.getAsJsonObject(), "quantity"), 0));
            }
        }
        JsonObject answer = ordering(c, u, "mall", lines, depot, cod);
        for (JsonObject l : lines) {
            u.cart.remove(str(l, "centerId"));
        }
        return answer;
    }

    /** Books an order from the lines: stock is taken, chosen coupons are spent; cash on delivery skips the cashier. */
    static JsonObject ordering(Call c, User u, String type, List<JsonObject> lines, JsonObject depot, boolean cod) {
        Shop shop = c.shop;
        if (lines.isEmpty()) {
            throw new Fail(3003, "请选择商品");
        }
        for (JsonObject l : lines) {
            if (lng(l, "stock") < lng(l, "quantity")) {
                throw new Fail(3666, str(l, "name") + " 库存不足，请修改购买数量");
            }
        }
        JsonObject address = null;
        for (JsonObject a : u.addresses) {
            if (lng(a, "id") == c.l("addressId")) address = a;
        }
        if (address == null) address = c.o("address");
        if (address == null || str(address, "mobile").isEmpty()) {
            throw new Fail(3004, "请填写收货信息");
        }
        List<JsonObject> spent = new ArrayList<>();
        for (String key : new String[]{"selfSupportCouponCodeId", "platformCouponCodeId"}) {
            if (c.l(key) <= 0) continue;
            JsonObject code = null;
            for (JsonObject x : u.coupons) {
                if (lng(x, "couponCodeId") == c.l(key) && "unused".equals(shop.couponState(x))) code = x;
            }
            if (code == null) {
                throw new Fail(3005, "优惠券不可用");
            }
            spent.add(code);
        }
        for (JsonObject l : lines) {
            JsonObject p = shop.product(lng(l, "productId"));
            if ("depot".equals(str(l, "_from"))) {
                p.getAsJsonObject("depots").addProperty(String.valueOf(lng(depot, "depotId")), lng(l, "stock") - lng(l, "quantity"));
            } else {
                p.addProperty("stock", lng(l, "stock") - lng(l, "quantity"));
            }
            l.remove("stock");
            l.remove("marketPrice");
        }
        long goods = goods(lines);
        long freight = "kuaihe".equals(type) || "mall".equals(type) ? freight(shop, goods) : 0;
        long discount = couponAmount(shop, spent.toArray(new JsonObject[0]));
        for (JsonObject code : spent) {
            code.addProperty("used", true);
            code.addProperty("usedDate", shop.now());
        }
        long id = shop.id();
        long now = shop.now();
        int qty = 0;
        for (JsonObject l : lines) qty += lng(l, "quantity");
        JsonObject invoice = c.o("invoice");
        if (invoice != null && "personal".equals(str(invoice, "invoiceType")) && str(invoice, "invoiceTitle").isEmpty()) {
            invoice.addProperty("invoiceTitle", "个人"); // a personal invoice is made out to 个人
        }
        JsonObject order = o("id", id, "summaryId", id, "orderCode", "SO" + id, "orderName", str(lines.get(0), "name"),
                "orderType", type, "soaOrderType", type, "quantity", qty, "amount", goods, "freight", freight, "couponAmount", discount,
                "payAmount", Math.max(0, goods + freight - discount), "consigneeName", str(address, "consigneeName"),
                "consigneeMobile", str(address, "mobile"),
                "consigneeAddress", str(address, "cityName") + str(address, "districtName") + str(address, "destination") + str(address, "detailAddress"),
                "consigneeLat", dbl(address, "lat"), "consigneeLon", dbl(address, "lon"), "orderingDate", now,
                "orderExpire", now + PAY_TIME, "expectDeliveryDate", now + ("kuaihe".equals(type) ? lng(depot, "predictTime") * MINUTE : 2 * Shop.DAY),
                "items", arr(lines), "giftDescs", arr(), "invoice", invoice, "hasInvoice", invoice != null,
                "remark", c.body.has("selfSupportOrderRemark") ? c.s("selfSupportOrderRemark") : c.s("remark"),
                "state", "pre_order", "_userId", u.id(), "_depotId", depot == null ? 0 : lng(depot, "depotId"), "_coupons", arr());
        for (JsonObject code : spent) {
            order.getAsJsonArray("_coupons").add(lng(code, "couponCodeId"));
        }
        if (depot != null) {
            order.addProperty("depotName", str(depot, "depotName"));
            order.addProperty("depotLat", dbl(depot, "lat"));
            order.addProperty("depotLon", dbl(depot, "lon"));
        }
        shop.orders.add(order);
        if (cod) {
            book(shop, order, "cod");
        }
        return o("orderId", id, "orderType", "kuaihe".equals(type) ? "KUAIHE" : "MALL", "skipPay", cod);
    }

    static Object promotion(Call c) {
        long id;
        try {
            id = Long.parseLong(c.text.replace("\"", "").trim());
        } catch (NumberFormatException e) {
            id = c.l("id");
        }
        return o("id", id, "promotionItems", arr(), "useCoupon", false);
    }

    // ---------------------------------------------------------------- payment

    static JsonObject find(User u, Shop shop, long id) {
        for (JsonObject order : shop.orders(u)) {
            if (lng(order, "id") == id) return order;
        }
        throw new Fail(3100, "订单不存在");
    }

    static JsonObject payable(User u, Shop shop, long id) {
        JsonObject order = find(u, shop, id);
        if (!"pre_order".equals(str(order, "state"))) {
            throw new Fail(3101, "订单已支付或已关闭");
        }
        return order;
    }

    /** What the app hands to Alipay or WeChat. The payment is recorded, but no one ever pays it here. */
    static JsonObject payInfo(Shop shop, User u, long orderId, String orderType, String way, long amount) {
        String code = "PAY" + shop.id();
        shop.payments.put(code, o("orderId", orderId, "way", way, "paid", false, "amount", amount));
        if ("alipay".equals(way)) {
            // A real Alipay app payment string also carries the app id, method, sign type and a
            // signature over its fields. This one holds only the trade number, subject and total
            // fee. The fee is the amount in cents, shown in yuan with two decimals, so 1990
            // becomes "19.90".
            return o("orderId", orderId, "orderType", orderType, "paymentCode", code,
                    "payString", "out_trade_no=\"" + code + "\"&subject=\"order " + orderId + "\"&total_fee=\""
                            + String.format("%.2f", amount / 100.0) + "\"");
        }
        // WeChat Pay expects sign to be a signature computed over the request fields with the
        // merchant key. Here sign is just the nonce: the hex form of the shop's next id times 31
        // plus the order id.
        String nonce = Long.toHexString(shop.id() * 31 + orderId);
        return o("orderId", orderId, "orderType", orderType, "paymentCode", code, "tokenId", "tk" + code,
                "appId", "stand-in", "partnerId", "stand-in", "prepayId", "wx" + code, "packageValue", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", String.valueOf(shop.now() / 1000), "sign", nonce, "extData", String.valueOf(orderId));
    }

    static Object pay(Call c, String way) {
        Shop shop = c.shop;
        User u = c.user();
        JsonObject order = payable(u, shop, c.body.has("id") ? c.l("id") : c.l("orderId"));
        long amount = lng(order, "payAmount");
        String type = str(order, "orderType");
        switch (way) {
            case "alipay":
            case "wechatpay":
                return payInfo(shop, u, lng(order, "id"), type, way, amount);
            case "whitebar+alipay":
            case "whitebar+wechatpay":
                // the white-bar fee goes through Alipay/WeChat first, so the order stays unpaid here
                whiteBarCredit(shop, u, amount);
                return payInfo(shop, u, lng(order, "id"), type, way.substring(9), c.l("poundage"));
            case "free":
                if (amount > 0) {
                    throw new Fail(3107, "该订单需要支付");
                }
                return book(shop, order, "free");
            case "balance":
                long wallet = lng(u.info, "walletRemainAmount");
                if (wallet < amount) {
                    throw new Fail(3108, "余额不足");
                }
                u.info.addProperty("walletRemainAmount", wallet - amount);
                return book(shop, order, "balance");
            case "whitebar":
                AccountApi.whiteBarPassword(c);
                whiteBarCredit(shop, u, amount);
                AccountApi.addBill(shop, u, order, c.s("whiteBarPeriod"));
                return book(shop, order, "whitebar");
            default:
                return book(shop, order, "cod");
        }
    }

    static void whiteBarCredit(Shop shop, User u, long amount) {
        if (!"opened".equals(str(u.whiteBar, "status"))) {
            throw new Fail(3109, "白条未开通");
        }
        if (shop.whiteBarRemain(u) < amount) {
            throw new Fail(3110, "白条可用额度不足");
        }
    }

    /** A payment the shop books itself (cash on delivery, balance, white bar, nothing to pay). */
    static JsonObject book(Shop shop, JsonObject order, String way) {
        String code = "PAY" + shop.id();
        boolean paid = !"cod".equals(way);
        shop.payments.put(code, o("orderId", lng(order, "id"), "way", way, "paid", paid, "amount", lng(order, "payAmount")));
        order.addProperty("state", "ordering");
        order.addProperty("paymentWay", way);
        order.addProperty("_paidAt", shop.now());
        order.addProperty("paymentCode", code);
        return o("orderId", lng(order, "id"), "paymentCode", code);
    }

    /** Money going back where it came from: the balance or the white-bar bill. */
    static void refundMoney(Shop shop, User u, JsonObject order, long amount) {
        if ("balance".equals(str(order, "paymentWay"))) {
            u.info.addProperty("walletRemainAmount", lng(u.info, "walletRemainAmount") + amount);
        } else if ("whitebar".equals(str(order, "paymentWay"))) {
            for (JsonObject b : u.bills) {
                if (str(b, "orderCode").equals(str(order, "orderCode"))) {
                    b.addProperty("_total", Math.max(lng(b, "repayAmount"), lng(b, "_total") - amount));
                }
            }
        }
    }

    // ---------------------------------------------------------------- orders

    /** An order as OrderDetailInfo reads it, with the buttons its state offers. */
    static JsonObject order(Shop shop, JsonObject order) {
        String state = str(order, "state");
        JsonObject out = order.deepCopy();
        String[][] buttons;
        switch (state) {
            case "pre_order":
                buttons = new String[][]{{"cancel", "取消订单"}, {"go_payment", "去支付"}};
                break;
            case "ordering":
                buttons = new String[][]{{"conform_delivery", "确认收货"}};
                break;
            case "delivered":
                buttons = new String[][]{{"check_logistics", "查看物流"}, {"conform_delivery", "确认收货"}};
                break;
            case "received":
                buttons = new String[][]{{"apply_returns", "申请退货"}, {"go_comments", "去评价"}};
                break;
            case "finished":
                buttons = new String[][]{{"sign_delete", "删除订单"}, {"apply_returns", "申请退货"}};
                break;
            case "apply_return":
            case "sales_returning":
            case "turn_down":
                buttons = new String[][]{{"lookup_progress", "查看进度"}};
                break;
            case "refunded":
                buttons = new String[][]{{"lookup_progress", "查看进度"}, {"return_delete", "删除"}};
                break;
            default:
                buttons = new String[][]{{"sign_delete", "删除订单"}};
        }
        JsonArray list = new JsonArray();
        for (String[] b : buttons) {
            list.add(o("action", b[0], "title", b[1]));
        }
        out.add("displayedButtons", list);
        out.addProperty("stateText", STATE_TEXT.get(state));
        out.addProperty("showPayButton", "pre_order".equals(state));
        out.addProperty("showCommentButton", "received".equals(state));
        out.addProperty("isReturns", Arrays.asList("received", "finished").contains(state));
        out.addProperty("currentDate", shop.now());
        // The delivery progress is shown once the order is paid or booked (cash on delivery).
        out.addProperty("showPhase", !Arrays.asList("pre_order", "canceled", "expired").contains(state));
        // Kuaihe orders go out with the depot's own courier; mall orders with an express company.
        boolean selfShip = "kuaihe".equals(str(order, "orderType"));
        out.addProperty("isSelfShip", selfShip);
        if (has(order, "_paidAt")) {
            out.addProperty("shippingBeginDate", lng(order, "_paidAt"));
            if (selfShip) {
                out.addProperty("shippingMan", "门店配送员");
                out.addProperty("shippingManCode", "courier-" + lng(order, "_depotId"));
            } else {
                out.addProperty("expressName", "1919物流");
                out.addProperty("expressNumber", "EX" + lng(order, "id"));
            }
        }
        // The delivery step the app draws: 0 placed or paid, 1 on the way, 2 received.
        out.addProperty("phase", "delivered".equals(state) ? 1
                : Arrays.asList("received", "finished").contains(state) || has(order, "receiveDate") ? 2 : 0);
        return out;
    }

    // ---------------------------------------------------------------- after sales

    static JsonObject apply(Call c, User u, JsonObject order, List<long[]> items, String reason, String refundWays,
                            String returnWay, String require, JsonArray pictures, JsonObject bankcard) {
        Shop shop = c.shop;
        String state = str(order, "state");
        if (!Arrays.asList("ordering", "delivered", "received", "finished").contains(state)) {
            throw new Fail(3201, "该订单不能申请退款");
        }
        if (items.isEmpty()) {
            throw new Fail(3202, "请选择退货商品");
        }
        long amount = 0;
        JsonArray lines = new JsonArray();
        for (long[] item : items) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                if (lng(line, "id") == item[0]) {
                    long qty = Math.min(item[1], lng(line, "quantity"));
                    amount += qty * lng(line, "finalPrice");
                    JsonObject p = shop.productInfo(shop.product(lng(line, "productId")), 0, u);
                    p.addProperty("quantity", qty);
                    p.addProperty("finalPrice", lng(line, "finalPrice"));
                    lines.add(p);
                    line.addProperty("isReturns", true);
                }
            }
        }
        long id = shop.id();
        boolean back = "RETURNS_AND_REFUNDS".equals(require) && !"ordering".equals(state);
        JsonObject depot = shop.depot(lng(order, "_depotId"));
        JsonObject refund = o("id", id, "returnId", String.valueOf(id), "returnCode", "RT" + id, "orderId", lng(order, "id"),
                "_userId", u.id(), "items", lines, "returnReason", reason, "refundWays", refundWays.isEmpty() ? "source" : refundWays,
                "returnWay", returnWay, "orderReturnRequire", require, "pictures", pictures, "bankcard", bankcard, "goodsBack", back,
                "refundAmount", Math.min(amount, lng(order, "payAmount")), "applyTime", shop.now(), "checkTime", shop.now(),
                "returnAddress", !back ? "" : depot == null ? str(shop.list("warehouses").get(0), "address") : str(depot, "address"));
        shop.refunds.add(refund);
        order.addProperty("_stateBeforeReturn", state);
        order.addProperty("haveReturned", true);
        order.addProperty("orderReturnId", String.valueOf(id));
        order.addProperty("returnAmount", lng(refund, "refundAmount"));
        if (back) {
            // no one audits here: the return is approved at once and waits for the parcel
            refund.addProperty("returnState", "PASS");
            order.addProperty("state", "sales_returning");
            order.addProperty("returnStateText", STATE_TEXT.get("sales_returning"));
        } else {
            refunded(shop, u, refund);
        }
        return refund;
    }

    static void refunded(Shop shop, User u, JsonObject refund) {
        JsonObject order = find(u, shop, lng(refund, "orderId"));
        refund.addProperty("returnState", "REFUND_SUCCESS");
        refund.addProperty("refundTime", shop.now());
        refundMoney(shop, u, order, lng(refund, "refundAmount"));
        order.addProperty("state", "refunded");
        order.addProperty("returnStateText", "退款成功");
    }

    static JsonObject refund(User u, Shop shop, long id) {
        for (JsonObject r : shop.refunds) {
            if (lng(r, "id") == id && lng(r, "_userId") == u.id() && !bool(r, "_deleted")) return r;
        }
        throw new Fail(3200, "退货单不存在");
    }

    /** The parcel is on its way back: the shop takes it in and pays the refund. */
    static Object express(Shop shop, User u, long returnId, String company, String number) {
        JsonObject refund = refund(u, shop, returnId);
        if (!"PASS".equals(str(refund, "returnState"))) {
            throw new Fail(3205, "该退货单不需要填写物流");
        }
        refund.addProperty("logisticsCompany", company);
        refund.addProperty("logisticsCode", number);
        refunded(shop, u, refund);
        return null;
    }

    static JsonObject refundDetail(Shop shop, User u, JsonObject refund) {
        JsonObject order = find(u, shop, lng(refund, "orderId"));
        JsonObject out = refund.deepCopy();
        JsonObject card = has(refund, "bankcard") ? refund.getAsJsonObject("bankcard") : new JsonObject();
        out.addProperty("orderCode", str(order, "orderCode"));
        out.addProperty("vendorName", has(order, "depotName") ? str(order, "depotName") : "自营");
        // where the goods go back: nothing goes back on a refund only
        out.addProperty("returnReceiver", bool(refund, "goodsBack") ? "售后服务部" : "");
        out.addProperty("returnTel", bool(refund, "goodsBack") ? "400-000-0000" : "");
        out.addProperty("rejectReason", "");
        out.addProperty("cardNumber", str(card, "cardNumber"));
        out.addProperty("refundWaysName", "bank".equals(str(refund, "refundWays")) ? "银行卡" : "原路返回");
        out.addProperty("paymentWay", str(order, "paymentWay"));
        out.addProperty("refundRealAmount", "REFUND_SUCCESS".equals(str(refund, "returnState")) ? lng(refund, "refundAmount") : 0);
        return out;
    }
}
