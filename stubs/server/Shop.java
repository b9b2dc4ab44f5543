// Stands in for the shop backend's data: the in-memory state seeded from stubs/server/shop.json, rendered in the shapes the app's entities read.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the shop's state in memory, built from a seed object: the constructor indexes products by
 * id, files seed comments, and turns each seed user into a User whose addresses, invoices and
 * bills take ids from the shared id() counter and whose listed coupons are issued, then strips
 * these and whiteBar from its info. Fields are read through str, lng, dbl and bool, which yield
 * "", 0 or false for missing or null keys. orders(User) runs expire on each order it lists: an
 * unpaid one past orderExpire is closed and release restores its stock, flash-sale count and
 * coupons, and a paid one is marked delivered after DISPATCH_TIME.
 */
final class Shop {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    /** Unpaid orders expire after this long. */
    static final long PAY_TIME = 30 * MINUTE;
    /** Booked orders wait this long for a rider, then count as out for delivery. */
    static final long DISPATCH_TIME = 2 * MINUTE;
    private static final byte[] AES_KEY = "1919eshopaeskey!".getBytes(StandardCharsets.UTF_8);

    /** A failed call: the app shows msg for codes of 600 and above; 1909/1919 log the user out. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One account and everything the shop keeps for it. */
    static final class User {
        final JsonObject info;
        final Set<String> tokens = new HashSet<>();
        final LinkedHashMap<String, Integer> cart = new LinkedHashMap<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> labels = new ArrayList<>();
        final List<JsonObject> invoices = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> bills = new ArrayList<>();
        final LinkedHashSet<Long> favourites = new LinkedHashSet<>();
        final LinkedHashSet<String> favouriteVendors = new LinkedHashSet<>();
        final LinkedList<Long> footprints = new LinkedList<>();
        final Set<String> packages = new HashSet<>();
        JsonObject whiteBar = new JsonObject();
        JsonObject bankcard;

        User(JsonObject info) {
            this.info = info;
        }

        long id() {
            return lng(info, "userId");
        }
    }

    final JsonObject seed;
    final long now0 = System.currentTimeMillis();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final Map<Long, List<JsonObject>> comments = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private long nextId = 100000;

    Shop(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(lng(p, "id"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comment(lng(c, "productId"), str(c, "nickname"), (int) lng(c, "score"), str(c, "evaluationContent"),
                    now0 - lng(c, "daysAgo") * DAY, null);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            User user = addUser(u);
            for (JsonElement a : array(u, "addresses")) {
                JsonObject address = a.getAsJsonObject().deepCopy();
                address.addProperty("id", id());
                user.addresses.add(address);
            }
            for (JsonElement i : array(u, "invoices")) {
                JsonObject invoice = i.getAsJsonObject().deepCopy();
                invoice.addProperty("id", id());
                user.invoices.add(invoice);
            }
            for (JsonElement c : array(u, "coupons")) {
                giveCoupon(user, c.getAsLong());
            }
            if (u.has("whiteBar")) {
                user.whiteBar = u.getAsJsonObject("whiteBar");
            }
            for (JsonElement b : array(u, "bills")) {
                JsonObject bill = b.getAsJsonObject().deepCopy();
                bill.addProperty("id", id());
                bill.addProperty("orderingDate", now0);
                user.bills.add(bill);
            }
            for (String k : new String[]{"addresses", "invoices", "coupons", "whiteBar", "bills"}) {
                u.remove(k);
            }
        }
    }

    long id() {
        return ++nextId;
    }

    long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- users

    User addUser(JsonObject info) {
        User user = new User(info);
        for (String[] l : new String[][]{{"HOME", "家"}, {"COMPANY", "公司"}, {"SCHOOL", "学校"}}) {
            user.labels.add(o("id", id(), "labelType", l[0], "labelName", l[1]));
        }
        user.whiteBar = o("status", "not_open", "limit", 500000);
        users.put(user.id(), user);
        return user;
    }

    User userByName(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(str(u.info, "mobile")) || name.equals(str(u.info, "username")))) {
                return u;
            }
        }
        return null;
    }

    /** Opens a session for the user and answers with what UserModel stores (UserInfo). */
    JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(token);
        JsonObject info = userInfo(u);
        info.addProperty("authToken", token);
        info.addProperty("token", token);
        return info;
    }

    JsonObject userInfo(User u) {
        JsonObject info = u.info.deepCopy();
        info.remove("password");
        info.remove("handsPassword");
        // The app takes a positive id as the user id that it sends back (UserInfo.getUserId).
        info.addProperty("id", u.id());
        info.addProperty("enableHandPassword", has(u.info, "handsPassword"));
        int[] counts = new int[5];
        for (JsonObject order : orders(u)) {
            String state = str(order, "state");
            if ("pre_order".equals(state)) counts[0]++;
            if ("ordering".equals(state)) counts[1]++;
            if ("delivered".equals(state)) counts[2]++;
            if ("received".equals(state)) counts[3]++;
            if (state.startsWith("apply_return") || "sales_returning".equals(state)) counts[4]++;
        }
        String[] names = {"orderNoticeWaitingPay", "orderNoticeWaitingDelivery", "orderNoticeWaitingReceived",
                "orderNoticeWaitingComments", "orderNoticeAfterSale"};
        for (int i = 0; i < names.length; i++) {
            info.addProperty(names[i], counts[i]);
        }
        int coupons = 0;
        for (JsonObject c : u.coupons) {
            if ("unused".equals(couponState(c))) coupons++;
        }
        info.addProperty("couponQuantity", coupons);
        String status = str(u.whiteBar, "status");
        info.addProperty("showWhiteBar", true);
        info.addProperty("whiteBarRemainAmount", whiteBarRemain(u));
        info.addProperty("accountStatus", status);
        info.add("noticemsg", seed.get("notices"));
        info.addProperty("remaidNoticeCount", seed.getAsJsonArray("messages").size());
        return info;
    }

    List<JsonObject> orders(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) {
            if (lng(order, "_userId") == u.id() && !bool(order, "_deleted")) {
                expire(order);
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject x) -> lng(x, "orderingDate")).reversed());
        return list;
    }

    /**
     * Time moves orders on: one left unpaid past its time is closed and its goods go back on the shelf;
     * a booked one goes out for delivery.
     */
    void expire(JsonObject order) {
        if ("pre_order".equals(str(order, "state")) && lng(order, "orderExpire") < now()) {
            release(order);
            order.addProperty("state", "expired");
        }
        if ("ordering".equals(str(order, "state")) && now() - lng(order, "_paidAt") > DISPATCH_TIME) {
            order.addProperty("state", "delivered");
        }
    }

    /** A closed order gives back what it took: its goods to the shelf (and the flash sale), its coupons to the user. */
    void release(JsonObject order) {
        long depotId = lng(order, "_depotId");
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = products.get(lng(item, "productId"));
            int qty = (int) lng(item, "quantity");
            if (str(item, "_from").equals("depot")) {
                JsonObject depots = p.getAsJsonObject("depots");
                depots.addProperty(String.valueOf(depotId), depotStock(p, depotId) + qty);
            } else {
                p.addProperty("stock", lng(p, "stock") + qty);
            }
            for (JsonObject sk : list("seckills")) {
                if ("seckill".equals(str(order, "orderType")) && lng(sk, "productId") == lng(p, "id")) {
                    sk.addProperty("_sold", lng(sk, "_sold") - qty);
                }
            }
        }
        for (JsonObject code : users.get(lng(order, "_userId")).coupons) {
            for (JsonElement id : array(order, "_coupons")) {
                if (id.getAsLong() == lng(code, "couponCodeId")) code.addProperty("used", false);
            }
        }
    }

    // ---------------------------------------------------------------- places

    List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject find(String key, String field, Object value) {
        for (JsonObject x : list(key)) {
            JsonElement v = x.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return x;
            }
        }
        return null;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    JsonObject nearest(List<JsonObject> places, double lat, double lon) {
        JsonObject best = null;
        double min = Double.MAX_VALUE;
        for (JsonObject p : places) {
            double d = km(lat, lon, dbl(p, "lat"), dbl(p, "lon"));
            if (d < min) {
                min = d;
                best = p;
            }
        }
        return best;
    }

    /** A city by id, or by a name as Baidu or the app spells it ("成都" / "成都市"), or the first one. */
    JsonObject city(String idOrName) {
        for (JsonObject c : list("cities")) {
            if (idOrName != null && !idOrName.isEmpty() && (idOrName.equals(str(c, "cityId"))
                    || idOrName.startsWith(str(c, "cityName")) || str(c, "baiduName").equals(idOrName))) {
                return c;
            }
        }
        return null;
    }

    JsonObject cityAt(double lat, double lon) {
        return lat == 0 && lon == 0 ? list("cities").get(0) : nearest(list("cities"), lat, lon);
    }

    JsonObject district(JsonObject city, String idOrName) {
        for (JsonElement e : city.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            if (idOrName != null && !idOrName.isEmpty()
                    && (idOrName.equals(str(d, "districtId")) || idOrName.startsWith(str(d, "districtName")))) {
                return d;
            }
        }
        return null;
    }

    JsonObject depot(long depotId) {
        JsonObject d = find("depots", "depotId", depotId);
        return d != null ? d : find("warehouses", "depotId", depotId);
    }

    JsonObject depotByCode(String code) {
        JsonObject d = find("depots", "depotCode", code);
        return d != null ? d : find("warehouses", "depotCode", code);
    }

    JsonObject warehouse(long cityId) {
        JsonObject w = find("warehouses", "cityId", cityId);
        return w != null ? w : list("warehouses").get(0);
    }

    /** A depot as the app's DepotBean reads it, with its distance from the given point. */
    JsonObject depotBean(JsonObject d, double lat, double lon, int order) {
        JsonObject bean = o("depotId", lng(d, "depotId"), "depotCode", str(d, "depotCode"), "depotName", str(d, "depotName"),
                "lat", dbl(d, "lat"), "lon", dbl(d, "lon"), "address", str(d, "address"), "tel", str(d, "tel"),
                "startBusinessTime", str(d, "startBusinessTime"), "endBusinessTime", str(d, "endBusinessTime"),
                "businessStatus", open(d), "predictTime", lng(d, "predictTime"), "period", lng(d, "predictTime"),
                "depotMapOrder", order, "cityId", lng(d, "cityId"), "isSelected", false,
                "distance", lat == 0 && lon == 0 ? 0 : Math.round(km(lat, lon, dbl(d, "lat"), dbl(d, "lon")) * 1000));
        return bean;
    }

    boolean open(JsonObject depot) {
        if (!depot.has("startBusinessTime")) {
            return true;
        }
        LocalTime t = LocalTime.now();
        return !t.isBefore(LocalTime.parse(str(depot, "startBusinessTime")))
                && !t.isAfter(LocalTime.parse(str(depot, "endBusinessTime")));
    }

    /** Depots that deliver to the point, nearest first. */
    List<JsonObject> depotsNear(double lat, double lon) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject d : list("depots")) {
            if (km(lat, lon, dbl(d, "lat"), dbl(d, "lon")) <= dbl(seed, "deliveryRadiusKm")) {
                near.add(d);
            }
        }
        near.sort(Comparator.comparingDouble(d -> km(lat, lon, dbl(d, "lat"), dbl(d, "lon"))));
        return near;
    }

    // ---------------------------------------------------------------- products

    JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) {
            throw new Fail(2001, "商品不存在");
        }
        return p;
    }

    JsonObject productByCode(String code) {
        for (JsonObject p : products.values()) {
            if (str(p, "productCode").equals(code)) {
                return p;
            }
        }
        throw new Fail(2001, "商品不存在");
    }

    int depotStock(JsonObject p, long depotId) {
        JsonElement s = p.getAsJsonObject("depots").get(String.valueOf(depotId));
        return s == null ? 0 : s.getAsInt();
    }

    /** A product as ProductInfo (and DrinkProductInfo) reads it; depotId > 0 gives the depot's stock. */
    JsonObject productInfo(JsonObject p, long depotId, User u) {
        long id = lng(p, "id");
        String logo = "/img/" + str(p, "productCode").toLowerCase() + ".png";
        JsonObject info = o("id", id, "productId", id, "centerId", str(p, "productCode"), "productCode", str(p, "productCode"),
                "name", str(p, "name"), "productName", str(p, "name"), "subHeading", str(p, "subHeading"),
                "logo", logo, "productLogo", logo, "productImages", arr(logo), "productIntroImages", arr(logo),
                "standard", str(p, "spec"), "unit", str(p, "unit"), "finalPrice", lng(p, "finalPrice"),
                "marketPrice", lng(p, "marketPrice"), "price", lng(p, "finalPrice"), "saleVolume", lng(p, "saleVolume"),
                "depotFinalPrice", lng(p, "finalPrice"), "saleAreaFinalPrice", lng(p, "finalPrice"),
                "vendorType", str(p, "vendorType"), "brandStore", str(p, "brand"),
                "saleStatus", "ON_SALE", "productType", depotId > 0 ? "KUAIHE" : "CENTRE", "hasCascade", p.has("group"));
        int national = (int) lng(p, "stock");
        info.addProperty("countryStock", national);
        info.addProperty("nationalStock", national);
        info.addProperty("wareHouseStock", national);
        info.addProperty("provinceStock", national);
        if (depotId > 0) {
            JsonObject depot = depot(depotId);
            int stock = depotStock(p, depotId);
            info.addProperty("stock", stock);
            info.addProperty("depotStock", stock);
            info.addProperty("deptId", depotId);
            info.addProperty("depotId", depotId);
            info.addProperty("canBuy", stock > 0);
            if (depot != null) {
                info.addProperty("depotName", str(depot, "depotName"));
                info.addProperty("depotCode", str(depot, "depotCode"));
                info.addProperty("predictTime", lng(depot, "predictTime"));
                info.addProperty("emallDeliversTime", "预计" + lng(depot, "predictTime") + "分钟送达");
            }
        } else {
            info.addProperty("stock", national);
            info.addProperty("canBuy", national > 0);
            info.addProperty("state", national > 0 ? "onsell" : "out");
            info.addProperty("emallDeliversTime", "预计2天内送达");
        }
        // The detail page prompts "only n left" when little is left.
        int left = info.get("stock").getAsInt();
        info.addProperty("isShowStock", left > 0 && left <= 10);
        info.addProperty("appPromptStock", left);
        if (p.has("saleTag")) {
            JsonObject tag = find("saletags", "title", str(p, "saleTag"));
            info.add("saleTag", o("id", lng(tag, "id"), "name", str(tag, "title")));
        }
        if (p.has("vendorId")) {
            info.add("vendor", vendor(str(p, "vendorId"), u));
            info.addProperty("shopName", str(vendor(str(p, "vendorId"), u), "vendorName"));
        }
        List<JsonObject> list = comments.getOrDefault(id, new ArrayList<>());
        info.addProperty("userEvaluationCount", list.size());
        info.addProperty("evaluationScore", list.isEmpty() ? 5 : Math.round(list.stream().mapToLong(c -> lng(c, "score")).average().orElse(5)));
        if (!list.isEmpty()) {
            info.add("topEvaluation", list.get(0));
        }
        info.add("promotions", new JsonArray());
        info.addProperty("userFavourite", u != null && u.favourites.contains(id));
        info.addProperty("favouriteId", String.valueOf(id));
        return info;
    }

    JsonObject vendor(String vendorId, User u) {
        JsonObject v = find("vendors", "vendorId", vendorId);
        if (v == null) {
            throw new Fail(2002, "店铺不存在");
        }
        JsonObject vendor = v.deepCopy();
        int onSale = 0;
        for (JsonObject p : products.values()) {
            if (vendorId.equals(str(p, "vendorId"))) onSale++;
        }
        vendor.addProperty("onSaleQty", onSale);
        vendor.addProperty("favoriteFlag", u != null && u.favouriteVendors.contains(vendorId));
        vendor.addProperty("createTimestamp", now0 - 365 * DAY);
        vendor.add("ornamentPictures", arr(str(v, "logo")));
        return vendor;
    }

    void comment(long productId, String nickname, int score, String content, long time, JsonArray images) {
        comments.computeIfAbsent(productId, k -> new ArrayList<>()).add(0, o("nickname", nickname, "avatar", "/img/avatar.png",
                "score", score, "evaluationContent", content, "evaluateTime", time,
                "evaluationImages", images == null ? new JsonArray() : images));
    }

    // ---------------------------------------------------------------- coupons

    JsonObject coupon(long couponId) {
        JsonObject c = find("coupons", "couponId", couponId);
        if (c == null) {
            throw new Fail(2101, "优惠券不存在");
        }
        return c;
    }

    int received(long couponId) {
        int n = 0;
        for (User u : users.values()) {
            for (JsonObject c : u.coupons) {
                if (lng(c, "couponId") == couponId) n++;
            }
        }
        return n;
    }

    JsonObject giveCoupon(User u, long couponId) {
        JsonObject c = coupon(couponId);
        JsonObject code = o("couponCodeId", id(), "couponId", couponId, "startDate", now() - MINUTE,
                "endDate", now() + lng(c, "days") * DAY, "used", false);
        u.coupons.add(code);
        return code;
    }

    String couponState(JsonObject code) {
        return bool(code, "used") ? "used" : lng(code, "endDate") < now() ? "expired" : "unused";
    }

    /** A coupon (code) as CouponInfo reads it. */
    JsonObject couponInfo(JsonObject c, JsonObject code, User u) {
        JsonObject info = c.deepCopy();
        long couponId = lng(c, "couponId");
        int received = received(couponId);
        boolean mine = false;
        if (u != null) {
            for (JsonObject x : u.coupons) {
                mine |= lng(x, "couponId") == couponId;
            }
        }
        info.addProperty("deductionAmount", lng(c, "couponAmount"));
        info.addProperty("receivedQuantity", received);
        info.addProperty("total", lng(c, "totalQuantity"));
        info.addProperty("residue", lng(c, "totalQuantity") - received);
        info.addProperty("isReceived", mine);
        info.addProperty("couldReceive", !mine && received < lng(c, "totalQuantity") && !bool(c, "packageOnly"));
        info.addProperty("productLimitName", lng(c, "categoryId") == 0 ? "全部商品"
                : str(find("categories", "id", lng(c, "categoryId")), "title"));
        info.add("limits", o("使用门槛", "满" + lng(c, "orderAmountLimit") / 100 + "元可用",
                "适用范围", str(c, "orderTypeLimitName")));
        if (code != null) {
            for (String k : new String[]{"couponCodeId", "startDate", "endDate", "used"}) {
                info.add(k, code.get(k));
            }
            info.addProperty("usedDate", lng(code, "usedDate"));
            info.addProperty("countDownDays", String.valueOf(Math.max(0, (lng(code, "endDate") - now()) / DAY)));
        } else {
            info.addProperty("startDate", now0 - DAY);
            info.addProperty("endDate", now0 + lng(c, "days") * DAY);
        }
        return info;
    }

    // ---------------------------------------------------------------- white bar

    long whiteBarOwed(User u) {
        long owed = 0;
        for (JsonObject bill : u.bills) {
            owed += lng(bill, "_total") - lng(bill, "repayAmount");
        }
        return owed;
    }

    long whiteBarRemain(User u) {
        return "opened".equals(str(u.whiteBar, "status")) ? lng(u.whiteBar, "limit") - whiteBarOwed(u) : 0;
    }

    /**
     * The white-bar periods for an amount (fen): interest is the monthly rate, poundage the fee's
     * share of the amount, the fee being the interest of equal monthly instalments.
     */
    JsonArray whiteBarPeriods(long amount) {
        JsonArray periods = new JsonArray();
        for (JsonObject p : list("whiteBarPeriods")) {
            JsonObject period = p.deepCopy();
            period.addProperty("poundage", amount <= 0 ? 0 : (double) whiteBarFee(p, amount) / amount);
            periods.add(period);
        }
        return periods;
    }

    /** The fee (fen) of a period on an amount (fen): all instalments, rounded to the fen, less the amount. */
    static long whiteBarFee(JsonObject period, long amount) {
        double rate = dbl(period, "interest");
        long months = lng(period, "period");
        if (rate == 0 || months <= 0) return 0;
        double principal = amount / 100f;
        double factor = Math.pow(1 + rate, months);
        double total = principal * rate * factor / (factor - 1) * months;
        return new BigDecimal(total).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue() - amount;
    }

    // ---------------------------------------------------------------- crypto

    /** Reads a password the app sent through AES.toAesPwd (AES/ECB/PKCS5Padding, Base64). */
    static String aes(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(1002, "密码格式不正确");
        }
    }

    // ---------------------------------------------------------------- json

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    static JsonArray arr(List<?> items) {
        return arr(items.toArray());
    }

    static JsonArray array(JsonObject o, String key) {
        return has(o, key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "";
    }

    static long lng(JsonObject o, String key) {
        if (!has(o, key)) return 0;
        String s = o.get(key).getAsString();
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean bool(JsonObject o, String key) {
        return has(o, key) && o.get(key).getAsString().equals("true");
    }

    static JsonObject parse(String json) {
        JsonElement e = new JsonParser().parse(json);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A page of a list that the app counts from 1 (the favourites). */
    static JsonObject pageFrom1(List<? extends JsonElement> all, int page, int size) {
        JsonObject out = page(all, Math.max(page, 1) - 1, size);
        out.addProperty("page", Math.max(page, 1));
        return out;
    }

    /** One page of a list as PageInfo reads it: pages count from 0, lastFlag is "" on the last page. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        size = size <= 0 ? 20 : size;
        int from = Math.min(Math.max(page, 0) * size, all.size());
        int to = Math.min(from + size, all.size());
        return o("items", arr(all.subList(from, to)), "page", Math.max(page, 0), "total", all.size(),
                "lastFlag", to < all.size() ? String.valueOf(to) : "");
    }
}
