/*
 * Keeps a per-user shopping cart in the local greenDAO database and wraps each read or write in an
 * RxJava Observable whose work runs only when subscribed, so the thread depends on the caller's
 * scheduler. Every query filters by the current user id, read at subscribe time. Methods that
 * change a count post a CartAddEvent with the product id and new count on the default EventBus
 * before emitting the row, so listeners stay in sync with storage. The two network methods turn
 * ProductInfo lists into request bodies for limit checks and gift lookups.
 */
package com.b2c1919.app.model;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.OrderCartBean;
import com.b2c1919.app.dao.OrderCartBeanDao;
import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.model.db.DatabaseLoader;
import com.b2c1919.app.model.entity.CartGiftInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.Lists;
import com.biz.util.Maps;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static cart operations; the only shared state is the database session and
 * the user singleton.
 */
public class OrderCartModel {
    /**
     * Upper limit applied by setCart only; the add methods do not cap the count.
     */
    public static final int MAX_COUNT = 99;

    /**
     * 添加到购物车
     */
    public static Observable<OrderCartBean> addCart(final long productId, final int addCount) {
        // Only acts on an existing row for this product and user; a product not yet in the cart
        // gets no row and no emission here.
        return Observable.create(new ObservableOnSubscribe<OrderCartBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderCartBean> e) throws Exception {
                OrderCartBeanDao cartDao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                OrderCartBean bean = cartDao.queryBuilder().where(OrderCartBeanDao.Properties.ProductId.eq(productId), OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId())).unique();
                if (bean != null) {
                    // A null stored count is treated as 0, so adding 3 to such a row gives 3.
                    int count = bean.getCount() != null ? bean.getCount() : 0;
                    bean.setCount(count + addCount);
                    cartDao.insertOrReplace(bean);
                    EventBus.getDefault().post(new CartAddEvent(bean.getProductId(), bean.getCount()));
                    e.onNext(bean);
                    e.onComplete();
                }
            }
        });
    }

    /**
     * 从购物车减少
     */
    public static Observable<OrderCartBean> decreaseCart(final long productId, final int addCount) {
        return Observable.create(new ObservableOnSubscribe<OrderCartBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderCartBean> e) throws Exception {
                OrderCartBeanDao cartDao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                OrderCartBean bean = cartDao.queryBuilder().where(OrderCartBeanDao.Properties.ProductId.eq(productId), OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId())).unique();
                if (bean != null) {
                    int count = bean.getCount() != null ? bean.getCount() : 0;
                    // Clamp example: stored 2, addCount 5 gives 2 - 5 = -3, below 1, so the count
                    // is set to 1 instead.
                    if (count - addCount < 1) {
                        bean.setCount(1);
                    } else {
                        bean.setCount(count - addCount);
                    }
                    cartDao.insertOrReplace(bean);
                    EventBus.getDefault().post(new CartAddEvent(bean.getProductId(), bean.getCount()));
                    e.onNext(bean);
                    e.onComplete();
                }
            }
        });
    }

    /**
     * 设置购物车
     */
    public static Observable<OrderCartBean> setCart(final long productId, final int count) {
        return setCart(productId, count, null);
    }

    /**
     * The tag overwrites an existing row's tag only when non-empty, but a newly created row always
     * takes the tag, even null.
     */
    public static Observable<OrderCartBean> setCart(final long productId, final int count, final String tag) {
        return Observable.create(new ObservableOnSubscribe<OrderCartBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderCartBean> e) throws Exception {
                // Caps the stored count: 150 becomes 99, 40 stays 40. The zero check below uses
                // the raw count.
                int lastCount = count >= MAX_COUNT ? MAX_COUNT : count;
                OrderCartBeanDao dao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                // Ascending by Ts, so if duplicate rows exist the oldest is the one updated below.
                List<OrderCartBean> cacheList = dao.queryBuilder()
                        .where(OrderCartBeanDao.Properties.ProductId.eq(productId), OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                        .orderAsc(OrderCartBeanDao.Properties.Ts)
                        .list();
                OrderCartBean bean = null;
                // Zero or a negative count removes every matching row; the bean built afterwards
                // is never saved and only carries count 0 to the event and the subscriber.
                if (count <= 0) {
                    dao.deleteInTx(cacheList);
                    bean = new OrderCartBean();
                    bean.setCount(0);
                    // Id and Ts both come from the current time in milliseconds, so the id is
                    // unique only if two rows are not created in the same millisecond.
                    bean.setId(System.currentTimeMillis());
                    bean.setTs(System.currentTimeMillis());
                    bean.setProductId(productId);
                    bean.setTag(tag);
                    bean.setUserId(UserModel.getInstance().getUserId());
                } else {
                    if (cacheList != null && cacheList.size() > 0) {
                        bean = cacheList.get(0);
                        bean.setCount(lastCount);
                        if (!TextUtils.isEmpty(tag))
                            bean.setTag(tag);
                        dao.update(bean);
                    } else {
                        bean = new OrderCartBean();
                        bean.setCount(lastCount);
                        bean.setId(System.currentTimeMillis());
                        bean.setTs(System.currentTimeMillis());
                        bean.setProductId(productId);
                        bean.setTag(tag);
                        bean.setUserId(UserModel.getInstance().getUserId());
                        dao.insertOrReplace(bean);
                    }
                }
                // Posted for every path, including removal, where the event count is 0.
                EventBus.getDefault().post(new CartAddEvent(bean.getProductId(), bean.getCount()));
                e.onNext(bean);
                e.onComplete();
            }
        });
    }

    /**
     * 清空购物车
     */
    public static Observable<Boolean> clearCart() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                OrderCartBeanDao dao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                List<OrderCartBean> cacheList = dao.queryBuilder()
                        .where(OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                        .orderAsc(OrderCartBeanDao.Properties.Ts)
                        .list();
                if (cacheList != null && cacheList.size() > 0) {
                    dao.deleteInTx(cacheList);
                }
                e.onNext(true);
                e.onComplete();
            }
        });

    }

    /**
     * 获取购物车
     */
    public static Observable<List<OrderCartBean>> getCart() {
        return Observable.create(new ObservableOnSubscribe<List<OrderCartBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OrderCartBean>> e) throws Exception {
                List<OrderCartBean> list = DatabaseLoader.getDaoSession().getOrderCartBeanDao().queryBuilder()
                        .where(OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                        .orderDesc(OrderCartBeanDao.Properties.Ts)
                        .list();
                if (list == null) {
                    list = Lists.newArrayList();
                }
                e.onNext(list);
                e.onComplete();
            }
        });
    }

    /**
     * 获取购物车中该产品，没有则新建数量为0的条目
     */
    public static Observable<OrderCartBean> getCart(final long productId) {
        return Observable.create(new ObservableOnSubscribe<OrderCartBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderCartBean> e) throws Exception {
                OrderCartBeanDao cartDao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                List<OrderCartBean> list = cartDao.queryBuilder().where(OrderCartBeanDao.Properties.ProductId.eq(productId), OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId())).orderAsc(OrderCartBeanDao.Properties.Ts).list();
                if (list == null) {
                    list = Lists.newArrayList();
                }
                OrderCartBean bean = null;
                if (list.size() > 0) {
                    // With duplicates the oldest row is returned, matching the choice in setCart.
                    bean = list.get(0);
                } else {
                    bean = new OrderCartBean();
                    bean.setId(System.currentTimeMillis());
                    bean.setProductId(productId);
                    bean.setUserId(UserModel.getInstance().getUserId());
                    bean.setCount(0);
                    bean.setTs(System.currentTimeMillis());
                    cartDao.insertOrReplace(bean);
                }
                e.onNext(bean);
                e.onComplete();
            }
        });
    }

    /**
     * 添加该ID到购物车中
     */
    public static Observable<OrderCartBean> addCart(final long productId, final String tag) {
        return Observable.create(new ObservableOnSubscribe<OrderCartBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderCartBean> e) throws Exception {
                OrderCartBeanDao cartDao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                List<OrderCartBean> list = cartDao.queryBuilder().where(OrderCartBeanDao.Properties.ProductId.eq(productId), OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId())).orderAsc(OrderCartBeanDao.Properties.Ts).list();
                if (list == null) {
                    list = Lists.newArrayList();
                }
                OrderCartBean bean = null;
                if (list.size() > 0) {
                    bean = list.get(0);
                } else {
                    bean = new OrderCartBean();
                    bean.setId(System.currentTimeMillis());
                    bean.setProductId(productId);
                    bean.setUserId(UserModel.getInstance().getUserId());
                    bean.setCount(0);
                    bean.setTag(tag);
                    bean.setTs(System.currentTimeMillis());
                }
                bean.setCount(bean.getCount() + 1);
                if (!TextUtils.isEmpty(tag)) {
                    bean.setTag(tag);
                }
                // insertOrReplace covers both cases: it inserts the new bean or overwrites the
                // existing row by id.
                cartDao.insertOrReplace(bean);
                EventBus.getDefault().post(new CartAddEvent(bean.getProductId(), bean.getCount()));
                e.onNext(bean);
                e.onComplete();
            }
        });
    }

    /**
     * 删除该ID从购物车中
     */
    public static Observable<Boolean> deleteCart(final List<ProductInfo> productIds) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                OrderCartBeanDao cartDao = DatabaseLoader.getDaoSession().getOrderCartBeanDao();
                // Loads all of the user's rows and narrows this list in memory, so only one delete
                // transaction is needed.
                List<OrderCartBean> list = cartDao.queryBuilder()
                        .where(OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                        .orderAsc(OrderCartBeanDao.Properties.Ts)
                        .list();
                // 遍历购物车产品，在传过来的productIds中有的就删除，没有的就保留。
                for (int i = list.size() - 1; i >= 0; i--) {
                    // Walking from the end lets remove(i) drop items without shifting the ones not
                    // yet checked.
                    OrderCartBean bean = list.get(i);
                    boolean isHasProduct = false;
                    for (ProductInfo info : productIds) {
                        if (bean.getProductId() == info.id) {
                            isHasProduct = true;
                            break;
                        }
                    }
                    if (!isHasProduct) {
                        list.remove(i);
                    }
                }

                // After filtering, only rows matching a given product remain; an empty match
                // deletes nothing yet still emits true.
                if (list != null && list.size() > 0) {
                    cartDao.deleteInTx(list);
                }
                e.onNext(true);
                e.onComplete();
            }
        });
    }

    /**
     * 获取各个产品id
     */
    public static Observable<List<Long>> getCartIds() {
        // Rows with a count of 0, such as those created by getCart(productId), are filtered out.
        return getCart().map(new Function<List<OrderCartBean>, List<Long>>() {
            @Override
            public List<Long> apply(List<OrderCartBean> list) throws Exception {
                List<Long> productIds = Lists.newArrayList();
                for (OrderCartBean temp : list) {
                    if (temp.getCount() > 0) {
                        productIds.add(temp.getProductId());
                    }
                }
                return productIds;
            }
        });
    }


    /**
     * 获取购物车内产品总数量（包括未选中的）
     */
    public static Observable<Integer> getCartCount() {
        // Sums the counts of all rows, e.g. rows of 2, 0 and 5 give 7; a null count would fail on
        // unboxing.
        return getCart().map(new Function<List<OrderCartBean>, Integer>() {
            @Override
            public Integer apply(List<OrderCartBean> list) throws Exception {
                int sum = 0;
                for (OrderCartBean bean : list) {
                    sum = sum + bean.getCount();
                }
                return sum;
            }
        });
    }

    /**
     * 获取是否限购的商品
     */
    public static Observable<ResponseJson> checkLimitProduct(List<ProductInfo> list) {
        // Each product becomes a map of productId and quantity, with the cart count as the
        // quantity, sent as the products array.
        List<Map> mapList = Lists.newArrayList();
        for (ProductInfo info : list) {
            Map map = Maps.newHashMap();
            map.put("productId", info.id);
            map.put("quantity", info.count);
            mapList.add(map);
        }
        // Posts to the limit-check endpoint for the current user and parses the reply as a plain
        // ResponseJson.
        return HttpRequest.<ResponseJson>builder()
                .addBody("products",mapList)
                .url(R.string.pi_check_limit_product)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType())
                .requestPI();
    }

    /**
     * 请求赠品信息。
     */
    public static Observable<ResponseJson<CartGiftInfo>> getCartGiftObservable(List<ProductInfo> data) {
        List<Map<String, String>> purchasedProducts = new ArrayList<Map<String, String>>();
        for (ProductInfo info : data) {
            Map<String, String> product = new HashMap<String, String>();
            // Quantity adds only the selected parts: areaCount 2 with areaSelected and count 3
            // with isSelected gives 5; with neither selected the product is still sent with 0.
            int quantity = 0;
            if (info.areaSelected) {
                // 选中时加上areaCount的数量
                quantity += info.areaCount;
            }
            if (info.isSelected) {
                quantity += info.count;
            }
            // Id and quantity are sent as strings, unlike the numeric values in checkLimitProduct.
            product.put("id", String.valueOf(info.id));
            product.put("quantity", String.valueOf(quantity));
            purchasedProducts.add(product);
        }
        // Posts the purchased products to the cart activity endpoint and parses the reply's data
        // as CartGiftInfo.
        return HttpRequest.<ResponseJson<CartGiftInfo>>builder()
                .addBody("purchasedProducts", purchasedProducts)
                .url(R.string.pi_query_cart_common_activity)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartGiftInfo>>() {
                }.getType())
                .requestPI();
    }
}
