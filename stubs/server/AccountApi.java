// Stands in for the backend's account calls: SMS codes, sign-in, profile, addresses, invoices, bank card, wallet, white bar and messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import server.Shop.Fail;
import server.Shop.User;
import server.ShopServer.Call;

import static server.Shop.DAY;
import static server.Shop.aes;
import static server.Shop.bool;
import static server.Shop.dbl;
import static server.Shop.has;
import static server.Shop.lng;
import static server.Shop.o;
import static server.Shop.str;

final class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.on("/sms/send", AccountApi::sms);
        s.on("/user/register", c -> {
            String mobile = c.s("mobile");
            checkSms(c, mobile);
            if (c.shop.userByName(mobile) != null) {
                throw new Fail(1003, "该手机号已注册");
            }
            User u = newUser(c.shop, mobile);
            JsonObject info = c.shop.login(u);
            info.addProperty("defaultPassword", str(u.info, "password"));
            return info;
        });
        s.on("/user/login", c -> {
            User u = c.shop.userByName(c.s("username"));
            if (u == null || !str(u.info, "password").equals(aes(c.s("password")))) {
                throw new Fail(1001, "用户名或密码错误");
            }
            return c.shop.login(u);
        });
        s.on("/user/login/quick", c -> {
            String mobile = c.s("mobile");
            checkSms(c, mobile);
            User u = c.shop.userByName(mobile);
            return c.shop.login(u != null ? u : newUser(c.shop, mobile));
        });
        s.on("/user/login/gesture", c -> {
            User u = c.shop.userByName(c.s("username"));
            if (u == null || !has(u.info, "handsPassword") || !str(u.info, "handsPassword").equals(c.s("password"))) {
                throw new Fail(1001, "手势密码错误");
            }
            return c.shop.login(u);
        });
        s.on("/user/autoLogin", c -> session(c, c.user()));
        s.on("/user/info", c -> session(c, c.user()));
        s.on("/user/logout", c -> {
            User u = c.optUser();
            if (u != null) {
                u.tokens.remove(c.q("authToken"));
            }
            return null;
        });
        s.on("/user/password/reset", c -> {
            User u = c.shop.userByName(c.s("username"));
            checkSms(c, c.s("username"));
            if (u == null) {
                throw new Fail(1004, "该手机号未注册");
            }
            u.info.addProperty("password", aes(c.s("newPassword")));
            return null;
        });
        s.on("/user/password/change", c -> {
            User u = c.user();
            if (!str(u.info, "password").equals(aes(c.s("oldPassword")))) {
                throw new Fail(1001, "原密码错误");
            }
            u.info.addProperty("password", aes(c.s("newPassword")));
            return null;
        });
        s.on("/user/password/verify", c -> {
            if (!str(c.user().info, "password").equals(c.s("password"))) {
                throw new Fail(1001, "密码错误");
            }
            return null;
        });
        s.on("/user/handsPassword/set", c -> {
            User u = c.user();
            if (!str(u.info, "password").equals(c.s("password"))) {
                throw new Fail(1001, "密码错误");
            }
            u.info.addProperty("handsPassword", c.s("handsPassword"));
            return null;
        });
        s.on("/user/info/update", AccountApi::updateInfo);
        s.on("/user/avatar/update", AccountApi::updateInfo);
        s.on("/user/bankcard/info", c -> {
            User u = c.user();
            return u.bankcard != null ? u.bankcard : new JsonObject();
        });
        s.on("/user/bankcard/update", c -> {
            c.user().bankcard = c.body;
            return null;
        });
        s.on("/user/im/token", c -> o("token", "im-" + c.user().id(), "userId", String.valueOf(c.user().id())));
        s.on("/message/drink/list", c -> c.shop.seed.get("messages"));

        // addresses: one book per user, answered as AddressInfo and AddressNewInfo alike
        s.on("/user/address/list", c -> addresses(c.shop, c.user()));
        s.on("/drink/address/list", c -> addresses(c.shop, c.user()));
        s.on("/pi/receiver/address", c -> addresses(c.shop, c.user()));
        s.on("/user/address/save", c -> {
            saveAddress(c.shop, c.user(), c.body);
            return addresses(c.shop, c.user());
        });
        s.on("/drink/add/address", c -> {
            saveAddress(c.shop, c.user(), c.body);
            return addresses(c.shop, c.user());
        });
        s.on("/pi/receiver/address/update", c -> {
            saveAddress(c.shop, c.user(), c.body);
            return addresses(c.shop, c.user());
        });
        s.on("/user/address/delete", AccountApi::deleteAddress);
        s.on("/drink/delete/address", AccountApi::deleteAddress);
        s.on("/pi/receiver/address/delete", AccountApi::deleteAddress);
        s.on("/user/address/setDefault", c -> {
            User u = c.user();
            for (JsonObject a : u.addresses) {
                a.addProperty("isDefault", lng(a, "id") == c.l("id"));
            }
            return addresses(c.shop, u);
        });
        s.on("/user/address/default", c -> {
            List<JsonElement> list = addresses(c.shop, c.user());
            return list.isEmpty() ? null : list.get(0);
        });
        s.on("/pi/receiver/check", c -> address(c.shop, findAddress(c.user(), c.l("id"))));
        s.on("/drink/save/company", c -> labelled(c, "COMPANY", "公司"));
        s.on("/drink/save/family", c -> labelled(c, "HOME", "家"));
        s.on("/drink/check/exist", c -> {
            User u = c.user();
            return o("homeAddressIsExist", byLabel(u, "HOME") != null, "companyAddressIsExist", byLabel(u, "COMPANY") != null);
        });
        s.on("/drink/address/type", c -> {
            User u = c.user();
            JsonObject home = byLabel(u, "HOME");
            JsonObject company = byLabel(u, "COMPANY");
            JsonArray history = new JsonArray();
            for (JsonObject a : u.addresses) {
                if (a != home && a != company) history.add(address(c.shop, a));
            }
            return o("familyAddress1", home == null ? null : address(c.shop, home),
                    "companyAddress1", company == null ? null : address(c.shop, company), "historyAddress", history);
        });
        s.on("/pi/receiver/tag/list", c -> c.user().labels);
        s.on("/pi/receiver/tag/update", c -> {
            User u = c.user();
            JsonObject label = null;
            for (JsonObject l : u.labels) {
                if (lng(l, "id") == c.l("id")) label = l;
            }
            if (label == null) {
                label = o("id", c.shop.id());
                u.labels.add(label);
            }
            label.addProperty("labelName", c.s("labelName"));
            label.addProperty("labelType", c.body.has("labelType") ? c.s("labelType") : "CUSTOM");
            return u.labels;
        });
        s.on("/pi/receiver/tag/delete", c -> {
            User u = c.user();
            u.labels.removeIf(l -> lng(l, "id") == c.l("id"));
            return u.labels;
        });

        // invoices
        s.on("/app/getinvoicelist", c -> c.user().invoices);
        s.on("/app/saveinvoice", c -> {
            User u = c.user();
            JsonObject invoice = null;
            for (JsonObject i : u.invoices) {
                if (lng(i, "id") == c.l("id")) invoice = i;
            }
            if (invoice == null) {
                invoice = o("id", c.shop.id());
                u.invoices.add(invoice);
            }
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (!e.getKey().equals("id")) invoice.add(e.getKey(), e.getValue());
            }
            return u.invoices;
        });
        s.on("/app/delinvoice", c -> {
            c.user().invoices.removeIf(i -> lng(i, "id") == c.l("id"));
            return null;
        });

        // wallet recharge: the recharge order comes from the wallet web page; its payment stays with Alipay/WeChat
        s.on("/wallet/recharge/alipay", c -> OrderApi.payInfo(c.shop, c.user(), c.l("walletRechargeId"), "wallet", "alipay", 0));
        s.on("/wallet/recharge/weixin", c -> OrderApi.payInfo(c.shop, c.user(), c.l("id"), "wallet", "wechatpay", 0));
        // In this stub every recharge query comes back unpaid, whatever happened with Alipay or
        // WeChat Pay. A paid recharge never shows as paid through this route.
        s.on("/wallet/recharge/query", c -> {
            c.user();
            return o("orderId", c.l("orderId"), "success", false, "paid", false, "message", "未支付");
        });

        // white bar (consumer credit)
        s.on("/whitebar/account/status", c -> {
            User u = c.user();
            return o("accountStatus", str(u.whiteBar, "status"), "havePassword", has(u.whiteBar, "password"));
        });
        s.on("/whitebar/open/status", c -> {
            User u = c.user();
            JsonObject info = c.shop.seed.getAsJsonObject("whiteBarOptions").deepCopy();
            info.addProperty("existBaseInfo", has(u.whiteBar, "baseInfo"));
            info.addProperty("existCardInfo", has(u.whiteBar, "cardInfo"));
            info.add("baseInfo", u.whiteBar.get("baseInfo"));
            info.add("cardInfo", u.whiteBar.get("cardInfo"));
            info.addProperty("birtDate", lng(u.info, "birthday"));
            return info;
        });
        s.on("/whitebar/open/bankcard", c -> {
            c.user().whiteBar.add("cardInfo", c.body);
            return null;
        });
        s.on("/whitebar/open/baseInfo", c -> {
            c.user().whiteBar.add("baseInfo", c.body);
            return null;
        });
        s.on("/whitebar/open/submit", c -> {
            User u = c.user();
            if (!has(u.whiteBar, "baseInfo") || !has(u.whiteBar, "cardInfo")) {
                throw new Fail(1101, "请先完善开通资料");
            }
            // no one reviews here: a complete application is granted at once
            u.whiteBar.addProperty("status", "opened");
            return null;
        });
        s.on("/whitebar/open/password", c -> {
            c.user().whiteBar.addProperty("password", c.s("password"));
            return null;
        });
        s.on("/whitebar/password/reset", c -> {
            User u = c.user();
            checkSms(c, c.s("username"));
            u.whiteBar.addProperty("password", c.s("newPassword"));
            return null;
        });
        s.on("/whitebar/account/info", c -> {
            User u = c.user();
            JsonObject all = bills(u);
            long owed = c.shop.whiteBarOwed(u);
            JsonObject card = has(u.whiteBar, "cardInfo") ? u.whiteBar.getAsJsonObject("cardInfo") : new JsonObject();
            return o("remainAmount", owed, "haveOverdue", false, "nowPeriodRepayAmount", lng(all, "nowPeriodRepayAmount"),
                    "totalAmount", lng(u.whiteBar, "limit"), "billNumber", lng(all, "billNumber"), "repayDate", lng(all, "repayDate"),
                    "repaySatus", owed == 0 ? "have_repay" : lng(all, "nowPeriodRepayAmount") == 0 ? "repaying" : "not_repay",
                    "accountInfo", o("userName", str(card, "userName"), "cardNo", str(card, "cardNo"),
                            "reservedPhone", str(card, "reservedPhone"), "status", "opened".equals(str(u.whiteBar, "status")) ? "已开通" : str(u.whiteBar, "status")));
        });
        s.on("/whitebar/bill/all", c -> bills(c.user()));
        s.on("/whitebar/bill/detail", c -> bill(findBill(c.user(), c.l("id"))));
        s.on("/whitebar/repay/advance/trial", c -> {
            JsonObject b = bill(findBill(c.user(), c.l("id")));
            b.addProperty("nowPeriodRepayAmount", lng(b, "_owed"));
            // The app repays the trial's repayAmount: all that the bill still owes.
            b.addProperty("repayAmount", lng(b, "_owed"));
            return b;
        });
        s.on("/whitebar/repay/advance/list", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject b : c.user().bills) {
                JsonObject detail = bill(b);
                if (!bool(detail, "haveSettle")) {
                    items.add(o("id", lng(b, "id"), "name", str(b, "name"), "orderingDate", lng(b, "orderingDate"),
                            "remainPeriod", lng(detail, "remainPeriod")));
                }
            }
            return o("billNumber", items.size(), "billInfos", items);
        });
        s.on("/whitebar/repay", c -> {
            User u = whiteBarPassword(c);
            long amount = c.l("repayAmount");
            for (JsonObject b : u.bills) {
                long due = lng(bill(b), "nowPeriodRepayAmount");
                long pay = Math.min(amount, due);
                b.addProperty("repayAmount", lng(b, "repayAmount") + pay);
                amount -= pay;
            }
            return true;
        });
        s.on("/whitebar/repay/advance", c -> {
            User u = whiteBarPassword(c);
            JsonObject b = findBill(u, c.l("id"));
            b.addProperty("repayAmount", lng(b, "_total"));
            return true;
        });
    }

    static Object sms(Call c) {
        String mobile = c.s("username");
        String action = c.s("action");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(1006, "请输入正确的手机号");
        }
        User u = c.shop.userByName(mobile);
        if ("REGISTER".equals(action) && u != null) {
            throw new Fail(1003, "该手机号已注册");
        }
        if (u == null && ("FORGOT_PASSWORD".equals(action) || "WHITEBAR_RESET_PASSWORD".equals(action))) {
            throw new Fail(1004, "该手机号未注册");
        }
        // No text message is sent here: the six-digit code is only printed to standard output and
        // kept in smsCodes until checkSms consumes it. A real SMS service delivers it to the
        // phone.
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.shop.smsCodes.put(mobile, code);
        System.out.println("[ShopServer] SMS " + action + " to " + mobile + ": " + code);
        return null;
    }

    static void checkSms(Call c, String mobile) {
        String code = c.s("smsCode");
        if (code.isEmpty() || !code.equals(c.shop.smsCodes.get(mobile))) {
            throw new Fail(1005, "验证码错误");
        }
        c.shop.smsCodes.remove(mobile);
    }

    static User newUser(Shop shop, String mobile) {
        return shop.addUser(o("userId", shop.id(), "memberId", shop.id(), "username", mobile, "mobile", mobile,
                "password", Long.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36), "nickname", "用户" + mobile.substring(7),
                "level", 1, "levelText", "普通会员", "avatar", "/img/avatar.png", "walletRemainAmount", 0));
    }

    static JsonObject session(Call c, User u) {
        JsonObject info = c.shop.userInfo(u);
        info.addProperty("authToken", c.q("authToken"));
        info.addProperty("token", c.q("authToken"));
        JsonArray recommended = new JsonArray();
        for (JsonObject p : c.shop.products.values()) {
            if (p.has("saleTag") && recommended.size() < 4) recommended.add(c.shop.productInfo(p, 0, u));
        }
        info.add("recommended", recommended);
        return info;
    }

    static Object updateInfo(Call c) {
        User u = c.user();
        if (c.body.has("nickname")) u.info.addProperty("nickname", c.s("nickname"));
        String sex = c.body.has("sex") ? c.s("sex") : c.s("gender");
        if (!sex.isEmpty()) u.info.addProperty("sex", sex);
        if (c.body.has("image")) u.info.addProperty("avatar", c.s("image"));
        if (c.body.has("enableHandsPassword") && !c.b("enableHandsPassword")) u.info.remove("handsPassword");
        if (c.body.has("birthday")) {
            String birthday = c.s("birthday");
            try {
                u.info.addProperty("birthday", birthday.matches("-?\\d+") ? Long.parseLong(birthday)
                        : LocalDate.parse(birthday.substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            } catch (RuntimeException e) {
                throw new Fail(1007, "生日格式不正确");
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- addresses

    static List<JsonElement> addresses(Shop shop, User u) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject a : u.addresses) {
            if (bool(a, "isDefault")) list.add(0, address(shop, a));
            else list.add(address(shop, a));
        }
        return list;
    }

    /** An address under the names that AddressInfo and AddressNewInfo use, with its delivery reach. */
    static JsonObject address(Shop shop, JsonObject a) {
        JsonObject out = a.deepCopy();
        out.addProperty("province", lng(a, "provinceId"));
        out.addProperty("provinceText", str(a, "provinceName"));
        out.addProperty("cityText", str(a, "cityName"));
        out.addProperty("district", lng(a, "districtId"));
        out.addProperty("districtText", str(a, "districtName"));
        out.addProperty("male", !"FEMALE".equals(str(a, "sex")));
        boolean reach = !shop.depotsNear(dbl(a, "lat"), dbl(a, "lon")).isEmpty();
        out.addProperty("haveStore", reach);
        out.addProperty("isShow", !bool(a, "isDefault"));
        return out;
    }

    static JsonObject saveAddress(Shop shop, User u, JsonObject in) {
        JsonObject a = null;
        for (JsonObject x : u.addresses) {
            if (lng(x, "id") == lng(in, "id") && lng(in, "id") > 0) a = x;
        }
        if (a == null) {
            a = o("id", shop.id());
            u.addresses.add(a);
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("id")) a.add(e.getKey(), e.getValue());
        }
        alias(a, "provinceId", "province");
        alias(a, "provinceName", "provinceText");
        alias(a, "cityName", "cityText");
        alias(a, "districtId", "district");
        alias(a, "districtName", "districtText");
        if (in.has("male") && !in.has("sex")) a.addProperty("sex", bool(in, "male") ? "MALE" : "FEMALE");
        JsonObject city = shop.city(lng(a, "cityId") > 0 ? str(a, "cityId") : str(a, "cityName"));
        if (city == null) city = shop.cityAt(dbl(a, "lat"), dbl(a, "lon"));
        a.addProperty("cityId", lng(city, "cityId"));
        a.addProperty("cityName", str(city, "cityName"));
        a.addProperty("provinceId", lng(city, "provinceId"));
        a.addProperty("provinceName", str(city, "provinceName"));
        JsonObject district = shop.district(city, lng(a, "districtId") > 0 ? str(a, "districtId") : str(a, "districtName"));
        if (district != null) {
            a.addProperty("districtId", lng(district, "districtId"));
            a.addProperty("districtName", str(district, "districtName"));
        }
        if (dbl(a, "lat") == 0 && dbl(a, "lon") == 0) {
            JsonObject at = district != null ? district : city;
            a.addProperty("lat", dbl(at, "lat"));
            a.addProperty("lon", dbl(at, "lon"));
        }
        if (u.addresses.size() == 1 || bool(in, "isDefault")) {
            for (JsonObject x : u.addresses) x.addProperty("isDefault", x == a);
        }
        return a;
    }

    private static void alias(JsonObject a, String name, String other) {
        if ((!has(a, name) || str(a, name).isEmpty() || "0".equals(str(a, name))) && has(a, other)) {
            a.add(name, a.get(other));
        }
    }

    static JsonObject findAddress(User u, long id) {
        for (JsonObject a : u.addresses) {
            if (lng(a, "id") == id) return a;
        }
        throw new Fail(1201, "收货地址不存在");
    }

    static Object deleteAddress(Call c) {
        User u = c.user();
        u.addresses.remove(findAddress(u, c.l("id")));
        if (!u.addresses.isEmpty() && u.addresses.stream().noneMatch(a -> bool(a, "isDefault"))) {
            u.addresses.get(0).addProperty("isDefault", true);
        }
        return addresses(c.shop, u);
    }

    static JsonObject byLabel(User u, String type) {
        for (JsonObject a : u.addresses) {
            if (type.equals(str(a, "labelType"))) return a;
        }
        return null;
    }

    static Object labelled(Call c, String type, String name) {
        User u = c.user();
        JsonObject in = c.body.deepCopy();
        JsonObject old = byLabel(u, type);
        if (!in.has("id") && old != null) in.addProperty("id", lng(old, "id"));
        in.addProperty("labelType", type);
        in.addProperty("labelName", name);
        saveAddress(c.shop, u, in);
        return null;
    }

    // ---------------------------------------------------------------- white bar

    /** A white-bar bill for a paid order: the order's amount and fee, repaid in monthly periods. */
    static void addBill(Shop shop, User u, JsonObject order, String periodKey) {
        JsonObject period = shop.find("whiteBarPeriods", "key", periodKey);
        if (period == null) period = shop.list("whiteBarPeriods").get(0);
        long amount = lng(order, "payAmount");
        long fee = Shop.whiteBarFee(period, amount);
        u.bills.add(o("id", shop.id(), "name", str(order, "orderName"), "orderCode", str(order, "orderCode"),
                "orderingDate", shop.now(), "orderAmount", amount, "_total", amount + fee, "totalPeriod", lng(period, "period"),
                "repayAmount", 0, "orderInfos", order.get("items")));
    }

    static JsonObject bill(JsonObject b) {
        JsonObject out = b.deepCopy();
        long total = lng(b, "_total");
        long periods = Math.max(1, lng(b, "totalPeriod"));
        long per = (total + periods - 1) / periods;
        long paid = lng(b, "repayAmount");
        long paidPeriods = Math.min(periods, per == 0 ? periods : paid / per);
        long owed = total - paid;
        long due = owed <= 0 ? 0 : Math.min(owed, per * (paidPeriods + 1) - paid);
        JsonArray past = new JsonArray();
        for (int i = 1; i <= paidPeriods; i++) {
            past.add(o("repayDate", lng(b, "orderingDate") + i * 30 * DAY, "haveSettle", true, "repayAmount", per));
        }
        out.addProperty("_owed", owed);
        out.addProperty("haveSettle", owed <= 0);
        out.addProperty("remainPeriod", periods - paidPeriods);
        out.addProperty("nowRepayPeriod", Math.min(periods, paidPeriods + 1));
        out.addProperty("nowPeriodRepayAmount", due);
        out.addProperty("nowPeriodNotRepayAmount", due);
        out.addProperty("repayDate", lng(b, "orderingDate") + Math.min(periods, paidPeriods + 1) * 30 * DAY);
        out.add("pastPeriodInfos", past);
        return out;
    }

    static JsonObject bills(User u) {
        JsonArray open = new JsonArray();
        long owed = 0;
        long now = 0;
        long date = 0;
        for (JsonObject b : u.bills) {
            JsonObject detail = bill(b);
            if (!bool(detail, "haveSettle")) {
                open.add(detail);
                owed += lng(detail, "_owed");
                now += lng(detail, "nowPeriodRepayAmount");
                date = date == 0 ? lng(detail, "repayDate") : Math.min(date, lng(detail, "repayDate"));
            }
        }
        return o("remainAmount", owed, "notRepayAmount", owed, "nowPeriodRepayAmount", now, "repayDate", date,
                "billNumber", open.size(), "noRepayInfo", open);
    }

    static JsonObject findBill(User u, long id) {
        for (JsonObject b : u.bills) {
            if (lng(b, "id") == id) return b;
        }
        throw new Fail(1102, "账单不存在");
    }

    static User whiteBarPassword(Call c) {
        User u = c.user();
        if (!str(u.whiteBar, "password").equals(aes(c.s("password")))) {
            throw new Fail(1103, "支付密码错误");
        }
        return u;
    }
}
