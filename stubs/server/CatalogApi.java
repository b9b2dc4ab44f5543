// Stands in for the backend's catalogue calls (start-up data, places and depots, products, search, coupons, favourites) and Baidu's place/geocoder web calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Shop.Fail;
import server.Shop.User;
import server.ShopServer.Call;

import static server.Shop.DAY;
import static server.Shop.MINUTE;
import static server.Shop.arr;
import static server.Shop.bool;
import static server.Shop.dbl;
import static server.Shop.has;
import static server.Shop.km;
import static server.Shop.lng;
import static server.Shop.o;
import static server.Shop.page;
import static server.Shop.pageFrom1;
import static server.Shop.str;

final class CatalogApi {

    static void register(ShopServer s) {
        // start-up
        s.on("/app/init", c -> {
            JsonArray categories = categories(c.shop);
            JsonArray ads = ads(c.shop);
            JsonArray brands = new JsonArray();
            for (JsonObject b : c.shop.list("brands")) {
                brands.add(o("title", str(b, "name"), "sourcePath", str(b, "logo"),
                        "url", "shopapp://app.example/b2c1919/search?key=" + str(b, "name"), "mark", str(b, "name")));
            }
            JsonArray tags = new JsonArray();
            for (JsonObject t : c.shop.list("saletags")) {
                tags.add(o("id", lng(t, "id"), "title", str(t, "title")));
            }
            return o("categories", categories, "kuaiheCategories", categories, "saletags", tags, "adList", ads,
                    "brandList", brands, "noticemsg", c.shop.seed.get("notices"),
                    "ossBuckets", arr(o("type", "global", "name", "shop-images")));
        });
        s.on("/app/setting", c -> c.shop.seed.get("upgrade"));
        s.on("/app/upload/get/info", c -> o("accessKeyId", "stand-in", "accessKeySecret", "stand-in",
                "securityToken", "stand-in", "expiration", c.shop.now() + 60 * MINUTE, "bucket", "shop-images", "endpoint", "/img/"));
        s.on("/pi/third/avg/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : c.shop.list("launchAds")) {
                list.add(o("id", lng(a, "id"), "imgUrl", str(a, "imgUrl"), "clickUrl", str(a, "clickUrl"),
                        "stopTime", lng(a, "stopTime")));
            }
            return list;
        });
        s.on("/drink/promotion/popup", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : c.shop.list("ads")) {
                list.add(o("sourcePath", str(a, "sourcePath"), "url", str(a, "url")));
            }
            return list;
        });
        s.on("/app/home/brand", CatalogApi::homeBrand);

        // places and depots
        s.on("/activate", CatalogApi::publicParams);
        s.on("/drink/public/param", CatalogApi::publicParams);
        s.on("/area/city/decode", c -> {
            JsonObject city = c.shop.city(c.s("cityName"));
            if (city == null) {
                throw new Fail(1301, "该城市暂未开通");
            }
            return cityItem(city);
        });
        s.on("/area/district/decode", c -> {
            JsonObject city = c.shop.city(c.s("cityName"));
            if (city == null) {
                throw new Fail(1301, "该城市暂未开通");
            }
            JsonObject district = c.shop.district(city, c.s("districtName"));
            return o("cityId", lng(city, "cityId"), "cityName", str(city, "cityName"), "provinceId", lng(city, "provinceId"),
                    "provinceName", str(city, "provinceName"), "districtId", lng(district, "districtId"),
                    "districtName", district == null ? c.s("districtName") : str(district, "districtName"));
        });
        s.on("/area/provinces", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : c.shop.list("provinces")) {
                list.add(o("id", lng(p, "provinceId"), "name", str(p, "provinceName")));
            }
            return list;
        });
        s.on("/area/cities", c -> cities(c.shop, c.l("provinceId")));
        s.on("/area/districts", c -> districts(c.shop, c.l("cityId")));
        s.on("/area/all", c -> {
            JsonArray provinces = new JsonArray();
            for (JsonObject p : c.shop.list("provinces")) {
                provinces.add(o("id", lng(p, "provinceId"), "name", str(p, "provinceName")));
            }
            return o("provinces", provinces, "cities", cities(c.shop, c.l("provinceId")), "districts", districts(c.shop, c.l("cityId")));
        });
        s.on("/area/city/list", CatalogApi::cityPrefixes);
        s.on("/area/city/prefixes", CatalogApi::cityPrefixes);
        s.on("/area/city/hot", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject city : c.shop.list("cities")) {
                if (bool(city, "isHotCity")) list.add(cityItem(city));
            }
            return list;
        });
        s.on("/api/get/store/near/by/detail", c -> {
            JsonObject d = c.shop.depotByCode(c.s("emallDepotCode"));
            if (d == null) {
                throw new Fail(1401, "门店不存在");
            }
            return store(c, d);
        });
        s.on("/user/coupon/shops", c -> {
            // the stores of the delivery city (when the request names one), nearest to the user first
            List<JsonObject> depots = new ArrayList<>();
            for (JsonObject d : c.shop.list("depots")) {
                if (c.ql("cityId") == 0 || lng(d, "cityId") == c.ql("cityId")) depots.add(d);
            }
            depots.sort(Comparator.comparingDouble(d -> km(c.qd("lat"), c.qd("lon"), dbl(d, "lat"), dbl(d, "lon"))));
            List<JsonElement> stores = new ArrayList<>();
            for (JsonObject d : depots) {
                stores.add(store(c, d));
            }
            return page(stores, c.page(), c.pageSize(10)).get("items");
        });

        // products
        s.on("/api/product/search", c -> page(infos(c, search(c.shop, c.body, 0), 0), c.page(), c.pageSize(20)));
        s.on("/api/product/search/new", c -> page(infos(c, search(c.shop, c.body, 0), 0), c.page(), c.pageSize(20)));
        s.on("/api/product/search/by/coupon", c -> page(infos(c, search(c.shop, c.body, 0), 0), c.page(), c.pageSize(20)));
        s.on("/drink/products/search", c -> {
            long depotId = c.l("depotId");
            return page(infos(c, search(c.shop, c.body, depotId), depotId), c.page(), c.pageSize(20));
        });
        s.on("/api/product/detail", c -> {
            JsonObject p = c.shop.product(c.l("id"));
            footprint(c, p);
            return c.shop.productInfo(p, 0, c.optUser());
        });
        s.on("/drink/product/detail", c -> {
            JsonObject p = c.shop.product(c.l("id"));
            footprint(c, p);
            return c.shop.productInfo(p, c.l("depotId"), c.optUser());
        });
        s.on("/api/product/seckill", c -> {
            for (JsonObject sk : c.shop.list("seckills")) {
                if (lng(sk, "seckillProductId") == c.l("id") || lng(sk, "id") == c.l("id") || lng(sk, "productId") == c.l("id")) {
                    footprint(c, c.shop.product(lng(sk, "productId")));
                    return seckillProduct(c.shop, sk, c.optUser());
                }
            }
            throw new Fail(2001, "秒杀商品不存在");
        });
        s.on("/api/product/fields", c -> {
            JsonObject p = c.shop.product(c.l("id"));
            JsonArray values = new JsonArray();
            JsonArray dictionary = new JsonArray();
            for (JsonObject x : c.shop.products.values()) {
                if (x == p || (p.has("group") && str(p, "group").equals(str(x, "group")))) {
                    values.add(str(x, "spec"));
                    dictionary.add(o("key", str(x, "spec"), "productId", lng(x, "id"), "logo", c.shop.productInfo(x, 0, null).get("logo"),
                            "stock", lng(x, "stock"), "finalPrice", lng(x, "finalPrice")));
                }
            }
            return o("productId", lng(p, "id"), "logo", c.shop.productInfo(p, 0, null).get("logo"), "stock", lng(p, "stock"),
                    "finalPrice", lng(p, "finalPrice"), "fields", arr(o("field", "规格", "values", values)), "dictionary", dictionary);
        });
        s.on("/api/product/recommended", c -> {
            JsonObject p = c.shop.product(c.l("productId"));
            List<JsonObject> list = new ArrayList<>(c.shop.products.values());
            list.remove(p);
            list.sort(Comparator.comparing((JsonObject x) -> lng(x, "categoryId") != lng(p, "categoryId")));
            return infos(c, list.subList(0, Math.min(list.size(), c.pageSize(6))), 0);
        });
        s.on("/product/recommend", c -> {
            List<JsonObject> list = new ArrayList<>(c.shop.products.values());
            list.sort(Comparator.comparingLong((JsonObject x) -> lng(x, "saleVolume")).reversed());
            return page(infos(c, list, 0), c.page(), c.pageSize(10));
        });
        s.on("/api/product/search/list", c -> o("productFilters", filters(c.shop, c.l("categoryId"), 0)));
        s.on("/api/product/filter", c -> o("productFilters", filters(c.shop, c.l("categoryId"), 0)));
        s.on("/api/new/product", c -> o("productFilters", filters(c.shop, c.l("categoryId"), c.l("depotId"))));
        s.on("/api/product/voice/search", c -> {
            JsonObject city = c.shop.city(c.s("cityName"));
            List<JsonObject> near = c.shop.depotsNear(c.d("lat"), c.d("lon"));
            if (near.isEmpty()) {
                throw new Fail(1402, "该地址附近暂无门店");
            }
            JsonObject depot = near.get(0);
            JsonObject q = o("keyword", c.s("keyword"));
            List<JsonElement> items = infos(c, search(c.shop, q, lng(depot, "depotId")), lng(depot, "depotId"));
            if (items.isEmpty()) {
                throw new Fail(1403, "没有找到相关商品");
            }
            // the user's saved address at the point is the one the order goes to (0: the default one)
            long shippingAddressId = 0;
            User u = c.optUser();
            for (JsonObject a : u == null ? new ArrayList<JsonObject>() : u.addresses) {
                if (str(a, "destination").equals(c.s("destination")) && km(dbl(a, "lat"), dbl(a, "lon"), c.d("lat"), c.d("lon")) < 0.05) {
                    shippingAddressId = lng(a, "id");
                }
            }
            return o("quantity", 1, "depotId", lng(depot, "depotId"), "lat", c.d("lat"), "lon", c.d("lon"),
                    "cityName", city == null ? c.s("cityName") : str(city, "cityName"), "cityId", lng(city, "cityId"),
                    "destination", c.s("destination"), "predictTime", lng(depot, "predictTime"), "shippingAddressId", shippingAddressId,
                    "firstResult", items.get(0), "items", arr(items.subList(1, items.size())));
        });
        s.on("/pi/cart/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : c.a("productIds")) {
                JsonObject p = c.shop.products.get(id.getAsLong());
                if (p != null) list.add(p);
            }
            return infos(c, list, 0);
        });
        s.on("/drink/cart/list", c -> {
            long depotId = c.l("deptId");
            JsonObject depot = c.shop.depot(depotId);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : c.a("productIds")) {
                JsonObject p = c.shop.products.get(id.getAsLong());
                if (p != null && p.getAsJsonObject("depots").has(String.valueOf(depotId))) list.add(p);
            }
            return o("products", arr(infos(c, list, depotId)),
                    "arrivedTimeText", depot == null ? "" : "预计" + lng(depot, "predictTime") + "分钟送达");
        });
        s.on("/pi/cart/add", c -> null);
        s.on("/pi/cart/remove", c -> null);
        s.on("/drink/cart/add/event", c -> null);
        s.on("/drink/cart/remove/event", c -> null);
        s.on("/pi/user/comment", c -> {
            JsonObject p = c.shop.product(c.l("productId"));
            JsonObject info = c.shop.productInfo(p, 0, null);
            List<JsonObject> list = c.shop.comments.getOrDefault(lng(p, "id"), new ArrayList<>());
            return o("logo", info.get("logo"), "productName", str(p, "name"), "price", lng(p, "finalPrice"),
                    "evaluationScore", info.get("evaluationScore"), "userEvaluationCount", list.size(),
                    "page", page(list, c.page(), c.pageSize(10)));
        });
        s.on("/api/get/promotion/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : c.shop.products.values()) {
                if ((c.s("saleTagName").isEmpty() || c.s("saleTagName").equals(str(p, "saleTag")))
                        && (c.l("categoryId") == 0 || c.l("categoryId") == lng(p, "categoryId"))) list.add(p);
            }
            JsonObject page = page(infos(c, list, 0), c.page(), c.pageSize(20));
            JsonArray adverts = new JsonArray();
            for (JsonObject a : c.shop.list("ads")) {
                adverts.add(o("imageUrl", str(a, "sourcePath"), "targetSchema", str(a, "url")));
            }
            page.add("advertisements", adverts);
            return page;
        });
        s.on("/api/seckill/list", c -> o("seckillItems", seckillItems(c.shop, c.optUser()), "ads", arr()));
        s.on("/api/drink/search/recommend", c -> c.shop.seed.getAsJsonArray("hotKeys").get(0));
        s.on("/api/mall/search/recommend", c -> c.shop.seed.getAsJsonArray("hotKeys").get(1));
        s.on("/search/hotkey", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement k : c.shop.seed.getAsJsonArray("hotKeys")) {
                list.add(o("label", k.getAsString()));
            }
            return list;
        });
        s.on("/search/suggest", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : search(c.shop, o("keyword", c.s("keyword")), 0)) {
                list.add(str(p, "name"));
            }
            return list;
        });

        // vendors
        s.on("/api/get/shop/detail", c -> {
            JsonObject v = c.shop.vendor(c.s("vendorId"), c.optUser());
            return o("favoriteFlag", v.get("favoriteFlag"), "logo", str(v, "logo"), "appImage", str(v, "logo"),
                    "onSaleQty", v.get("onSaleQty"), "vendorName", str(v, "vendorName"), "vendorId", lng(v, "id"),
                    "vendorIntroduction", str(v, "vendorIntroduction"));
        });
        s.on("/api/add/shop/favor", c -> {
            User u = c.user();
            String vendorId = vendorId(c.shop, c.s("id"));
            if (!u.favouriteVendors.remove(vendorId)) u.favouriteVendors.add(vendorId);
            return null;
        });

        // coupons
        s.on("/pi/user/coupon/category", c -> o("categories", c.shop.seed.get("couponCategories"), "ads", ads(c.shop)));
        s.on("/pi/user/coupon/price", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : c.shop.list("coupons")) {
                if (bool(coupon, "packageOnly") || (c.l("categoryId") > 0 && c.l("categoryId") != lng(coupon, "categoryId"))) continue;
                JsonObject info = c.shop.couponInfo(coupon, null, c.optUser());
                JsonArray logos = new JsonArray();
                for (JsonObject p : search(c.shop, o("couponId", lng(coupon, "couponId")), 0)) {
                    if (logos.size() < 3) logos.add(c.shop.productInfo(p, 0, null).get("logo"));
                }
                list.add(o("couponId", lng(coupon, "couponId"), "couponName", str(coupon, "couponName"), "title", str(coupon, "couponName"),
                        "icon", str(coupon, "icon"), "couponAmount", lng(coupon, "couponAmount"),
                        "totalQuantity", lng(coupon, "totalQuantity"), "receivedQuantity", info.get("receivedQuantity"),
                        "orderAmountLimitDesc", "满" + lng(coupon, "orderAmountLimit") / 100 + "元可用",
                        "couponLimitDesc", str(coupon, "introduction"), "selfSupportDesc", str(coupon, "orderTypeLimitName"),
                        "productLogos", logos, "canReceive", info.get("couldReceive")));
            }
            return list;
        });
        s.on("/coupon/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : c.shop.list("coupons")) {
                if (!bool(coupon, "packageOnly")) list.add(c.shop.couponInfo(coupon, null, c.optUser()));
            }
            return list;
        });
        s.on("/coupon/receive", c -> {
            User u = c.user();
            JsonObject coupon = c.shop.coupon(c.l("couponId"));
            JsonObject info = c.shop.couponInfo(coupon, null, u);
            if (bool(info, "isReceived")) {
                throw new Fail(2102, "您已领取过该优惠券");
            }
            if (!bool(info, "couldReceive")) {
                throw new Fail(2103, "优惠券已领完");
            }
            c.shop.giveCoupon(u, c.l("couponId"));
            return null;
        });
        s.on("/user/coupon/find", c -> {
            User u = c.user();
            String type = c.s("type").toLowerCase();
            String state = type.contains("expire") ? "expired" : type.equals("used") || type.contains("_used") ? "used" : "unused";
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject code : u.coupons) {
                if (state.equals(c.shop.couponState(code))) {
                    list.add(c.shop.couponInfo(c.shop.coupon(lng(code, "couponId")), code, u));
                }
            }
            return page(list, c.page(), c.pageSize(10));
        });
        s.on("/user/coupon/detail", c -> {
            User u = c.user();
            for (JsonObject code : u.coupons) {
                if (lng(code, "couponCodeId") == c.l("couponCodeId")) {
                    return c.shop.couponInfo(c.shop.coupon(lng(code, "couponId")), code, u);
                }
            }
            throw new Fail(2101, "优惠券不存在");
        });
        s.on("/coupon/package/query", c -> {
            JsonObject pkg = c.shop.find("couponPackages", "type", c.s("couponPakageType"));
            if (pkg == null) {
                throw new Fail(2105, "礼包不存在");
            }
            User u = c.optUser();
            boolean can = u == null || !u.packages.contains(str(pkg, "id"));
            JsonArray cases = new JsonArray();
            for (JsonElement id : pkg.getAsJsonArray("coupons")) {
                JsonObject coupon = c.shop.coupon(id.getAsLong());
                cases.add(o("amount", lng(coupon, "couponAmount"), "canReceive", can, "couponName", str(coupon, "couponName"),
                        "couponTitle", "￥" + BigDecimal.valueOf(lng(coupon, "couponAmount"), 2).stripTrailingZeros().toPlainString(),
                        "couponExplain", str(coupon, "introduction"),
                        "orderAmountUseLimits", lng(coupon, "orderAmountLimit")));
            }
            return o("id", str(pkg, "id"), "packageName", str(pkg, "packageName"), "packageText", str(pkg, "packageText"),
                    "pic", str(pkg, "pic"), "enable", true, "canReceive", can, "couponPackageCaseInfoVos", cases);
        });
        s.on("/coupon/package/receive", c -> {
            User u = c.user();
            JsonObject pkg = c.shop.find("couponPackages", "id", c.s("couponPackageId"));
            if (pkg == null) {
                throw new Fail(2105, "礼包不存在");
            }
            if (!u.packages.add(str(pkg, "id"))) {
                throw new Fail(2104, "您已领取过该礼包");
            }
            for (JsonElement id : pkg.getAsJsonArray("coupons")) {
                c.shop.giveCoupon(u, id.getAsLong());
            }
            return null;
        });

        // favourites and footprints
        s.on("/app/favourite/add", c -> {
            User u = c.user();
            long id = lng(c.shop.product(c.l("productId")), "id");
            if (!u.favourites.remove(id)) u.favourites.add(id);
            return null;
        });
        s.on("/app/favourite/clear", c -> {
            c.user().favourites.clear();
            return null;
        });
        s.on("/user/favourite/list", c -> page(infos(c, products(c.shop, c.user().favourites), 0), c.page(), c.pageSize(10)));
        s.on("/app/get/favoritesproducts", c -> pageFrom1(infos(c, products(c.shop, c.user().favourites), 0), c.page(), c.pageSize(10)));
        s.on("/app/del/favoritesproducts", c -> {
            User u = c.user();
            for (JsonElement id : c.a("ids")) {
                u.favourites.remove(Long.parseLong(id.getAsString()));
            }
            return null;
        });
        s.on("/app/get/favoritesshops", c -> {
            User u = c.user();
            List<JsonObject> vendors = new ArrayList<>();
            for (String id : u.favouriteVendors) {
                vendors.add(c.shop.vendor(id, u));
            }
            return pageFrom1(vendors, c.page(), c.pageSize(10));
        });
        s.on("/app/del/favoritesshops", c -> {
            User u = c.user();
            for (JsonElement id : c.a("ids")) {
                u.favouriteVendors.remove(vendorId(c.shop, id.getAsString()));
            }
            return null;
        });
        s.on("/user/footprint/list", c -> page(infos(c, products(c.shop, c.user().footprints), 0), c.page(), c.pageSize(10)));
        s.on("/user/footprint/clear", c -> {
            c.user().footprints.clear();
            return null;
        });

        // Baidu's web calls, answered from the same places
        s.plain("/baidu/place/v2/suggestion", CatalogApi::baiduSuggestion);
        s.plain("/baidu/geocoder/v2/", CatalogApi::baiduGeocoder);
        s.plain("/baidu/place/v2/search", CatalogApi::baiduSearch);
        s.plain("/baidu/trace/v3/track/gettrack", CatalogApi::baiduTrack);
    }

    // ---------------------------------------------------------------- start-up

    static JsonArray categories(Shop shop) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : shop.list("categories")) {
            list.add(o("id", lng(cat, "id"), "title", str(cat, "title"), "name", str(cat, "title"), "logo", str(cat, "logo")));
        }
        return list;
    }

    static JsonArray ads(Shop shop) {
        JsonArray list = new JsonArray();
        for (JsonObject a : shop.list("ads")) {
            list.add(o("title", str(a, "title"), "content", str(a, "title"), "sourcePath", str(a, "sourcePath"),
                    "url", str(a, "url"), "mark", str(a, "mark")));
        }
        return list;
    }

    static Object homeBrand(Call c) {
        User u = c.optUser();
        JsonArray buttons = new JsonArray();
        for (JsonObject cat : c.shop.list("categories")) {
            buttons.add(o("title", str(cat, "title"), "sourcePath", str(cat, "logo"),
                    "url", "shopapp://app.example/b2c1919/tab?index=category&id=" + lng(cat, "id"), "mark", "category"));
        }
        JsonArray ads = ads(c.shop);
        // a brand tab (brandMark: the brand's name) lists that brand's products
        String mark = c.s("brandMark");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject p : c.shop.products.values()) {
            if (mark.isEmpty() || mark.equals(str(p, "brand"))) all.add(p);
        }
        for (JsonObject p : all) {
            if ("热卖".equals(str(p, "saleTag"))) hot.add(p);
        }
        JsonArray seckills = new JsonArray();
        for (JsonObject sk : c.shop.list("seckills")) {
            seckills.add(seckillProduct(c.shop, sk, u));
        }
        return o("infoButtins", buttons, "infoNum", buttons.size(), "isShowInfo", true, "promotions", ads, "seckills", seckills,
                "adAfterSeckill", arr(), "singlePromotion", arr(o("voList", arr(infos(c, hot, 0)), "soaBaseResVo", ads.get(0))),
                "notRecommendPromotion", arr(), "adFullArea", ads.get(0), "adInBrand", ads, "notRecommend4PromotionSlider", arr(),
                "depotId", c.ql("depotId"), "cityId", c.ql("cityId"), "wellChosenGoods", arr(infos(c, hot, 0)),
                "guessLike", arr(infos(c, all, 0)), "addressLat", c.qd("addressLat"), "addressLon", c.qd("addressLon"));
    }

    // ---------------------------------------------------------------- places

    /** The depots that deliver to the point (PublicParams), and the city's central warehouse. */
    static Object publicParams(Call c) {
        double lat = c.d("latitude");
        double lon = c.d("longitude");
        JsonObject city = lat == 0 && lon == 0 ? c.shop.city(c.s("cityId")) : c.shop.cityAt(lat, lon);
        if (city == null) city = c.shop.list("cities").get(0);
        if (lat == 0 && lon == 0) {
            lat = dbl(city, "lat");
            lon = dbl(city, "lon");
        }
        JsonArray near = new JsonArray();
        int order = 0;
        for (JsonObject d : c.shop.depotsNear(lat, lon)) {
            near.add(c.shop.depotBean(d, lat, lon, ++order));
        }
        JsonObject warehouse = c.shop.warehouse(lng(city, "cityId"));
        return o("nearDepots", near, "warehouseDepot", c.shop.depotBean(warehouse, lat, lon, 0),
                "emallDeliversTime", "预计2天内送达", "highlightImage", "/img/depot_on.png",
                "defaultImage", "/img/depot.png", "closeImage", "/img/depot_off.png");
    }

    static JsonObject cityItem(JsonObject city) {
        return o("cityId", lng(city, "cityId"), "cityName", str(city, "cityName"), "provinceId", lng(city, "provinceId"),
                "provinceName", str(city, "provinceName"), "spell", str(city, "spell"), "spellFirst", str(city, "spell").substring(0, 1),
                "prefix", str(city, "prefix"), "isHotCity", bool(city, "isHotCity"));
    }

    static Object cityPrefixes(Call c) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> cities = c.shop.list("cities");
        cities.sort(Comparator.comparing((JsonObject x) -> str(x, "spell")));
        for (JsonObject city : cities) {
            groups.computeIfAbsent(str(city, "prefix"), k -> new JsonArray()).add(cityItem(city));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            list.add(o("prefix", e.getKey(), "cities", e.getValue()));
        }
        return list;
    }

    static JsonArray cities(Shop shop, long provinceId) {
        JsonArray list = new JsonArray();
        for (JsonObject city : shop.list("cities")) {
            if (lng(city, "provinceId") == provinceId) list.add(o("id", lng(city, "cityId"), "name", str(city, "cityName")));
        }
        return list;
    }

    static JsonArray districts(Shop shop, long cityId) {
        JsonArray list = new JsonArray();
        JsonObject city = shop.find("cities", "cityId", cityId);
        if (city != null) {
            for (JsonElement e : city.getAsJsonArray("districts")) {
                list.add(o("id", lng(e.getAsJsonObject(), "districtId"), "name", str(e.getAsJsonObject(), "districtName")));
            }
        }
        return list;
    }

    static JsonObject store(Call c, JsonObject d) {
        List<JsonObject> stocked = new ArrayList<>();
        for (JsonObject p : c.shop.products.values()) {
            if (c.shop.depotStock(p, lng(d, "depotId")) > 0 && stocked.size() < 3) stocked.add(p);
        }
        double lat = c.qd("lat");
        double lon = c.qd("lon");
        return o("emallDepotCode", str(d, "depotCode"), "emallDepotName", str(d, "depotName"), "mainBusiness", d.get("mainBusiness"),
                "startBusinessTime", str(d, "startBusinessTime"), "endBusinessTime", str(d, "endBusinessTime"),
                "distance", lat == 0 && lon == 0 ? "0" : String.valueOf(Math.round(km(lat, lon, dbl(d, "lat"), dbl(d, "lon")) * 10) / 10.0),
                "tel", str(d, "tel"), "depotIco", str(d, "logo"), "depotAddress", str(d, "address"),
                "recommendProducts", arr(infos(c, stocked, lng(d, "depotId"))));
    }

    // ---------------------------------------------------------------- products

    static List<JsonElement> infos(Call c, List<JsonObject> products, long depotId) {
        User u = c.optUser();
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject p : products) {
            list.add(c.shop.productInfo(p, depotId, u));
        }
        return list;
    }

    static List<JsonObject> products(Shop shop, Iterable<Long> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (Long id : ids) {
            if (shop.products.containsKey(id)) list.add(shop.products.get(id));
        }
        return list;
    }

    static void footprint(Call c, JsonObject p) {
        User u = c.optUser();
        if (u != null) {
            u.footprints.remove(Long.valueOf(lng(p, "id")));
            u.footprints.addFirst(lng(p, "id"));
        }
    }

    /** The products that a SearchEntity / DrinkSearchEntity asks for; depotId > 0 keeps the depot's range. */
    static List<JsonObject> search(Shop shop, JsonObject q, long depotId) {
        String keyword = str(q, "keyword").trim();
        JsonObject coupon = lng(q, "couponId") > 0 ? shop.coupon(lng(q, "couponId")) : null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : shop.products.values()) {
            String text = str(p, "name") + str(p, "brand") + str(p, "subHeading")
                    + str(shop.find("categories", "id", lng(p, "categoryId")), "title");
            if ((depotId > 0 && !p.getAsJsonObject("depots").has(String.valueOf(depotId)))
                    || (!keyword.isEmpty() && !text.contains(keyword))
                    || (lng(q, "categoryId") > 0 && lng(q, "categoryId") != lng(p, "categoryId"))
                    || (coupon != null && lng(coupon, "categoryId") > 0 && lng(coupon, "categoryId") != lng(p, "categoryId"))
                    || (!str(q, "vendorId").isEmpty() && !str(q, "vendorId").equals(str(p, "vendorId")))
                    || (!str(q, "vendorType").isEmpty() && !str(q, "vendorType").equals(str(p, "vendorType")))
                    || !fieldsMatch(p, q.get("fields"))) {
                continue;
            }
            list.add(p);
        }
        String sort = str(q, "sort");
        if (sort.contains("salesVolume") || sort.startsWith("SALES_VOLUME")) {
            list.sort(Comparator.comparingLong((JsonObject p) -> lng(p, "saleVolume")).reversed());
        } else if (sort.toLowerCase().contains("desc")) {
            list.sort(Comparator.comparingLong((JsonObject p) -> lng(p, "finalPrice")).reversed());
        } else if (sort.toLowerCase().contains("asc")) {
            list.sort(Comparator.comparingLong((JsonObject p) -> lng(p, "finalPrice")));
        }
        return list;
    }

    private static boolean fieldsMatch(JsonObject p, JsonElement fields) {
        if (fields == null || !fields.isJsonArray()) {
            return true;
        }
        for (JsonElement e : fields.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String field = str(f, "field");
            String value = str(f, "value");
            // The price filter is "min_max" in cents; an empty end is open.
            String[] range = value.split("_", -1);
            if (field.equals("price") && (!range[0].isEmpty() && lng(p, "finalPrice") < Long.parseLong(range[0])
                    || range.length > 1 && !range[1].isEmpty() && lng(p, "finalPrice") > Long.parseLong(range[1]))) {
                return false;
            }
            String have = field.equals("brand") ? str(p, "brand") : field.startsWith("category") ? str(p, "categoryId")
                    : field.equals("saleTag") ? str(p, "saleTag") : null;
            if (have != null && !value.isEmpty() && !("," + value + ",").contains("," + have + ",")) {
                return false;
            }
        }
        return true;
    }

    /** ProductListInfo's filters: the brands on sale in the category (and depot). */
    static JsonArray filters(Shop shop, long categoryId, long depotId) {
        JsonArray items = new JsonArray();
        JsonArray tags = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : search(shop, o("categoryId", categoryId), depotId)) {
            String brand = str(p, "brand");
            if (!seen.contains(brand)) {
                seen.add(brand);
                JsonObject b = shop.find("brands", "name", brand);
                items.add(o("label", brand, "value", brand, "logo", str(b, "logo"), "ordinal", seen.size()));
            }
            String tag = str(p, "saleTag");
            if (!tag.isEmpty() && !seen.contains("#" + tag)) {
                seen.add("#" + tag);
                tags.add(o("label", tag, "value", tag, "ordinal", tags.size() + 1));
            }
        }
        return arr(o("field", "brand", "label", "品牌", "filterItems", items, "hasMore", false, "showImage", true),
                o("field", "saleTag", "label", "标签", "filterItems", tags, "hasMore", false, "showImage", false));
    }

    static JsonObject seckillProduct(Shop shop, JsonObject sk, User u) {
        JsonObject info = shop.productInfo(shop.product(lng(sk, "productId")), 0, u);
        long start = shop.now0 + lng(sk, "startOffsetMinutes") * MINUTE;
        long end = start + lng(sk, "durationMinutes") * MINUTE;
        long now = shop.now();
        long sold = lng(sk, "_sold");
        info.addProperty("productType", "KILL");
        info.addProperty("seckillProductId", lng(sk, "seckillProductId"));
        for (String price : new String[]{"finalPrice", "price", "depotFinalPrice", "saleAreaFinalPrice"}) {
            info.addProperty(price, lng(sk, "seckillPrice"));
        }
        info.addProperty("total", lng(sk, "total"));
        info.addProperty("preNum", lng(sk, "preNum"));
        info.addProperty("residue", lng(sk, "total") - sold);
        info.addProperty("seckilled", sold);
        info.addProperty("startDate", start);
        info.addProperty("endDate", end);
        info.addProperty("residueTime", Math.max(0, start - now));
        info.addProperty("residueEnd", Math.max(0, end - now));
        info.addProperty("distanceNextStart", Math.max(0, start - now));
        info.addProperty("distanceEnd", Math.max(0, end - now));
        info.addProperty("isCountDownStart", now >= start);
        return info;
    }

    static JsonArray seckillItems(Shop shop, User u) {
        JsonArray items = new JsonArray();
        for (JsonObject sk : shop.list("seckills")) {
            JsonObject p = seckillProduct(shop, sk, u);
            items.add(o("id", lng(sk, "id"), "startDate", p.get("startDate"), "endDate", p.get("endDate"),
                    "residueTime", p.get("residueTime"), "residueEnd", p.get("residueEnd"), "seckillProducts", arr(p)));
        }
        return items;
    }

    static String vendorId(Shop shop, String idOrCode) {
        for (JsonObject v : shop.list("vendors")) {
            if (idOrCode.equals(str(v, "vendorId")) || idOrCode.equals(str(v, "id"))) return str(v, "vendorId");
        }
        throw new Fail(2002, "店铺不存在");
    }

    // ---------------------------------------------------------------- Baidu

    /** The places Baidu would know: the seeded places and the depots. */
    static List<JsonObject> places(Shop shop) {
        List<JsonObject> list = new ArrayList<>(shop.list("places"));
        for (JsonObject d : shop.list("depots")) {
            list.add(o("name", str(d, "depotName"), "address", str(d, "address"), "lat", dbl(d, "lat"), "lon", dbl(d, "lon"),
                    "cityId", lng(d, "cityId"), "districtId", lng(d, "districtId")));
        }
        return list;
    }

    static JsonObject poi(Shop shop, JsonObject place) {
        JsonObject city = shop.find("cities", "cityId", lng(place, "cityId"));
        JsonObject district = shop.district(city, str(place, "districtId"));
        return o("name", str(place, "name"), "address", str(place, "address"), "uid", "uid-" + Math.abs(str(place, "name").hashCode()),
                "location", o("lat", dbl(place, "lat"), "lng", dbl(place, "lon")), "city", str(city, "baiduName"),
                "district", str(district, "districtName"), "business", "", "cityid", String.valueOf(lng(city, "baiduCode")),
                "telephone", "", "street_id", "", "detail", 0);
    }

    static Object baiduSuggestion(Call c) {
        String query = c.q("query");
        JsonObject region = c.shop.city(c.q("region"));
        JsonArray result = new JsonArray();
        // Baidu answers a city's name with the city itself, at its centre, before the places in it.
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject city : c.shop.list("cities")) {
            places.add(o("name", str(city, "baiduName"), "lat", dbl(city, "lat"), "lon", dbl(city, "lon"), "cityId", lng(city, "cityId")));
        }
        places.addAll(places(c.shop));
        for (JsonObject place : places) {
            // Matching is a plain substring test on name plus address. With no region, or a region
            // that is not a known city, places from every city are offered. Baidu's suggestion
            // service requires region and matches more loosely than a substring.
            if ((str(place, "name") + str(place, "address")).contains(query)
                    && (region == null || lng(region, "cityId") == lng(place, "cityId"))) {
                result.add(poi(c.shop, place));
            }
        }
        return o("status", 0, "message", "ok", "result", result);
    }

    static Object baiduSearch(Call c) {
        String[] at = c.q("location").split(",");
        double lat = Double.parseDouble(at[0]);
        double lon = Double.parseDouble(at[1]);
        double radius = c.q("radius").isEmpty() ? 1000 : Double.parseDouble(c.q("radius"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places(c.shop)) {
            if ((str(place, "name") + str(place, "address")).contains(c.q("query"))) found.add(place);
        }
        found.sort(Comparator.comparingDouble(p -> km(lat, lon, dbl(p, "lat"), dbl(p, "lon"))));
        // Every match comes back in one answer, with no page_num or page_size paging. Baidu's
        // place search pages its results, 10 per page by default. The nearest match is also kept
        // even when it lies beyond the radius.
        JsonArray results = new JsonArray();
        for (JsonObject place : found) {
            if (results.size() == 0 || km(lat, lon, dbl(place, "lat"), dbl(place, "lon")) * 1000 <= radius) {
                results.add(poi(c.shop, place));
            }
        }
        return o("status", 0, "message", "ok", "total", results.size(), "results", results);
    }

    /**
     * The history track of a depot's courier ("courier-<depotId>"): one point every 5 s while riding from the
     * depot (when the order is booked) to the consignee (arriving when received, else after 30 minutes).
     */
    static Object baiduTrack(Call c) {
        // Baidu's track service returns the points a device actually reported and rejects spans
        // over 24 hours. This stub accepts any span and makes up points on a straight line. Its
        // answer also leaves out the distance, start_point and end_point fields that Baidu's
        // gettrack answer carries.
        long from = Long.parseLong(c.q("start_time")) * 1000, to = Long.parseLong(c.q("end_time")) * 1000 + 999;
        long depotId = Long.parseLong(c.q("entity_name").replace("courier-", ""));
        List<JsonObject> points = new ArrayList<>();
        JsonObject ride = null;
        for (JsonObject order : c.shop.orders) {
            if (lng(order, "_depotId") == depotId && "kuaihe".equals(str(order, "orderType")) && order.has("_paidAt")
                    && (ride == null || lng(order, "_paidAt") > lng(ride, "_paidAt"))) ride = order;
        }
        if (ride != null) {
            long start = lng(ride, "_paidAt");
            long end = ride.has("receiveDate") ? lng(ride, "receiveDate") : start + 30 * MINUTE;
            long last = Math.min(Math.min(to, end), c.shop.now());
            for (long t = start; t <= last; t += 5000) {
                if (t >= from) points.add(courierAt(ride, start, end, t));
            }
            if (end <= last && end >= from && (end - start) % 5000 != 0) points.add(courierAt(ride, start, end, end));
        }
        int size = (int) Math.max(1, Long.parseLong(c.q("page_size"))), page = (int) Math.max(1, Long.parseLong(c.q("page_index")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(points.size(), page * size); i++) list.add(points.get(i));
        return o("status", 0, "message", "成功", "total", points.size(), "size", list.size(), "points", list);
    }

    static JsonObject courierAt(JsonObject ride, long start, long end, long t) {
        double f = end == start ? 1 : (double) (t - start) / (end - start);
        return o("latitude", dbl(ride, "depotLat") + f * (dbl(ride, "consigneeLat") - dbl(ride, "depotLat")),
                "longitude", dbl(ride, "depotLon") + f * (dbl(ride, "consigneeLon") - dbl(ride, "depotLon")), "loc_time", t / 1000);
    }

    static Object baiduGeocoder(Call c) {
        String[] at = c.q("location").split(",");
        double lat = Double.parseDouble(at[0]);
        double lon = Double.parseDouble(at[1]);
        JsonObject city = c.shop.cityAt(lat, lon);
        List<JsonObject> districts = new ArrayList<>();
        for (JsonElement e : city.getAsJsonArray("districts")) {
            districts.add(e.getAsJsonObject());
        }
        JsonObject district = districts.isEmpty() ? new JsonObject() : c.shop.nearest(districts, lat, lon);
        // Pois are listed on every call and cover every place in the city, nearest first, however
        // far away. Baidu's reverse geocoder lists pois only when the request asks for them, and
        // only within its radius.
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : places(c.shop)) {
            if (lng(place, "cityId") == lng(city, "cityId")) near.add(place);
        }
        near.sort(Comparator.comparingDouble(p -> km(lat, lon, dbl(p, "lat"), dbl(p, "lon"))));
        JsonArray pois = new JsonArray();
        for (JsonObject place : near) {
            pois.add(o("name", str(place, "name"), "addr", str(place, "address"), "uid", "uid-" + Math.abs(str(place, "name").hashCode()),
                    "point", o("x", dbl(place, "lon"), "y", dbl(place, "lat")), "poiType", "地名", "tag", "地名",
                    "distance", String.valueOf(Math.round(km(lat, lon, dbl(place, "lat"), dbl(place, "lon")) * 1000)),
                    "direction", "附近", "tel", "", "zip", "", "cp", ""));
        }
        JsonObject first = near.isEmpty() ? null : near.get(0);
        String street = first == null ? "" : str(first, "name");
        String address = str(city, "provinceName") + str(city, "baiduName") + str(district, "districtName") + street;
        return o("status", 0, "message", "ok", "result", o("location", o("lat", lat, "lng", lon), "formatted_address", address,
                "business", street, "sematic_description", first == null ? "" : str(first, "name") + "附近",
                "cityCode", lng(city, "baiduCode"), "poiRegions", arr(), "pois", pois,
                "addressComponent", o("country", "中国", "country_code", 0, "province", str(city, "provinceName"),
                        "city", str(city, "baiduName"), "district", str(district, "districtName"), "street", street,
                        "street_number", "", "adcode", str(district, "districtId"), "direction", "", "distance", "")));
    }
}
